/*
 * Forwards playback lifecycle callbacks across a Binder connection, turning each call into a
 * parcel sent with its own transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends RemoteProxyBase implements CallbackInterface {
    public CallbackProxy(IBinder binder, String descriptor, int interfaceVersion) {
        super(binder, descriptor, interfaceVersion);
    }

    @Override
    public final void onPlay() {
        transact(obtainParcel(), 3);
    }

    /**
     * Only this call carries a payload: the event is written into the parcel before it is sent
     * with code 1.
     */
    @Override
    public final void onCallback(CallbackEvent f) {
        Parcel obtainParcel = obtainParcel();
        ParcelWriter.write(obtainParcel, f);
        transact(obtainParcel, 1);
    }
    @Override
    public final void onPause() {
        transact(obtainParcel(), 2);
    }

    @Override
    public final void onStop() {
        transact(obtainParcel(), 4);
    }

    @Override
    public final void onDestroy() {
        transact(obtainParcel(), 5);
    }
}
