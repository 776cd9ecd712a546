/*
 * Client-side proxy that turns a run call into one blocking binder transaction on the held remote
 * object and reads back a boolean.
 */
package ai.sec.appiron;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.barun.appiron.android.service.IAppIronService;

public class AppIronServiceProxy implements IAppIronService {
    private IBinder remote;

    public AppIronServiceProxy(IBinder binder) {
        super();
        this.remote = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean run() throws RemoteException {
        boolean allowed;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token goes first so the receiving stub can check the descriptor; code
            // 1 with flags 0 makes this a two-way call that waits for the reply.
            data.writeInterfaceToken(this.getInterfaceDescriptor());
            this.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote, so the int below is read only from a
            // normal reply; any nonzero value means true.
            reply.readException();
            allowed = true;
            if(reply.readInt() == 0) {
                allowed = false;
            }
        }
        finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }

        return allowed;
    }

    public String getInterfaceDescriptor() {
        return "com.barun.appiron.android.service.IAppIronService";
    }
}
