// Stand-in for the AppIron SDK's service interface (com.barun.appiron.android.service.IAppIronService): an outside
// app-integrity SDK that no registry serves. Only the members that the app calls; the proxy is ai.sec.appiron's.
package com.barun.appiron.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ai.sec.appiron.AppIronServiceProxy;

public interface IAppIronService extends IInterface {
    String DESCRIPTOR = "com.barun.appiron.android.service.IAppIronService";
    int TRANSACTION_RUN = 1;

    boolean run() throws RemoteException;

    abstract class Stub extends Binder implements IAppIronService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppIronService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAppIronService ? (IAppIronService) local : new AppIronServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_RUN) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            boolean result = run();
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
    }
}
