/*
 * Client-side proxy that sends isMagiskPresent to a remote binder as transaction 1 and reads the
 * int reply as a boolean.
 */
package com.WellaVik.mVaccine.b2b2c;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class IsolServiceProxy implements IMvcIsolService {
    public static IMvcIsolService defaultImpl;
    private IBinder remote;

    @Override
    public boolean isMagiskPresent() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result = false;
        try {
            _data.writeInterfaceToken("com.WellaVik.mVaccine.b2b2c.IMvcIsolService");
            // transact returns false when the remote side doesn't handle the code, and only then,
            // if a default is set, its answer is used instead.
            if (!this.remote.transact(1, _data, _reply, 0) && IMvcIsolService.Stub.getDefaultImpl() != null) {
                return IMvcIsolService.Stub.getDefaultImpl().isMagiskPresent();
            }
            // readException rethrows an exception the service wrote into the reply, and after it
            // any nonzero int means true.
            _reply.readException();
            if (_reply.readInt() != 0) {
                _result = true;
            }
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    IsolServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.WellaVik.mVaccine.b2b2c.IMvcIsolService";
    }
}
