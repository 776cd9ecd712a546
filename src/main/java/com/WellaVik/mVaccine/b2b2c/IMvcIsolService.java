/*
 * Binder interface with one cross-process call, isMagiskPresent, that returns a boolean. Stub is
 * the service side: it registers itself under a descriptor and answers transaction 1 by calling
 * its own isMagiskPresent and writing 1 or 0. asInterface gives callers the local Stub when the
 * binder lives in the same process, or else an IsolServiceProxy that marshals the call. A default
 * implementation can be installed once for the proxy to fall back on, and Default answers false
 * with no binder.
 */
package com.WellaVik.mVaccine.b2b2c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.WellaVik.mVaccine.b2b2c.util.StringHelper;

public interface IMvcIsolService extends IInterface {
    boolean isMagiskPresent() throws RemoteException;

    abstract class Stub extends Binder implements IMvcIsolService {
        private static final String DESCRIPTOR = "com.WellaVik.mVaccine.b2b2c.IMvcIsolService";
        static final int TRANSACTION_isMagiskPresent = 1;

        public static IMvcIsolService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only for a binder created in this process
            // under the same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IMvcIsolService)) {
                return new IsolServiceProxy(obj);
            }
            return (IMvcIsolService) iin;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is TRANSACTION_isMagiskPresent, the same number the proxy sends.
            if (code == 1) {
                // Rejects a parcel whose interface token differs from this descriptor.
                data.enforceInterface(DESCRIPTOR);
                boolean isMagiskPresent = isMagiskPresent();
                reply.writeNoException();
                reply.writeInt(isMagiskPresent ? 1 : 0);
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Only one default can be set: a second call throws, and passing null returns false with
         * nothing changed.
         */
        public static boolean setDefaultImpl(IMvcIsolService impl) {
            if (IsolServiceProxy.defaultImpl != null) {
                throw new IllegalStateException(StringHelper.decodeString((Object) ""));
            } else if (impl == null) {
                return false;
            } else {
                IsolServiceProxy.defaultImpl = impl;
                return true;
            }
        }

        public static IMvcIsolService getDefaultImpl() {
            return IsolServiceProxy.defaultImpl;
        }
    }

    final class Default implements IMvcIsolService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean isMagiskPresent() throws RemoteException {
            return false;
        }
    }
}
