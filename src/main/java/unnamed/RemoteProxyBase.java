/*
 * Callers obtain a parcel with obtainParcel, write their arguments after the token, then pass it
 * with a transaction code to transact, which recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Play services' binder proxy base: each call's parcel opens with the interface token and goes to the remote binder. */
public class RemoteProxyBase {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public RemoteProxyBase(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The remote side checks this token before reading arguments, so it must be written first.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call, rethrows an exception that the remote side wrote back, and recycles both parcels. */
    public void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            // The data parcel must not be reused after transact, since it is recycled here even
            // when the call fails.
            data.recycle();
            reply.recycle();
        }
    }
}
