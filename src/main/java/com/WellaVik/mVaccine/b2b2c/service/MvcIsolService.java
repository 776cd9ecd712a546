/*
 * A bound Android service whose onBind hands each client the same binder field, an MvcIsolBinder
 * built with this service, so every bound client talks to that one stub instance.
 */
package com.WellaVik.mVaccine.b2b2c.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.WellaVik.mVaccine.b2b2c.IMvcIsolService;
import com.WellaVik.mVaccine.b2b2c.data.CheckRemoteOption;
import com.WellaVik.mVaccine.b2b2c.util.StringHelper;

public final class MvcIsolService extends Service
{
    String[] decodedNames = {CheckRemoteOption.decode(""),
            StringHelper.decode((Object) ""),
            CheckRemoteOption.decode(""),
            StringHelper.decode((Object) "")};
    static final String emptyString = "";

    /**
     * Created once per service instance; it is the IMvcIsolService stub that bound clients call
     * into.
     */
    private final IMvcIsolService.Stub binder = new MvcIsolBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
