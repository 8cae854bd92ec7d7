/*
 * Proxy that writes three strings, a Bundle and an optional callback binder into a Parcel, in that
 * order, and sends it through the base class's transact with code 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ParcelProxy extends RemoteProxyBase implements RemoteService {
    public ParcelProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final void sendBundleWithCallback(String str, String str2, String str3, Bundle bundle, ResultCallback resultCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        obtainParcel.writeString(str3);
        int flag = ParcelFlags.value;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        // A null callback is written as a null binder, so the field order stays the same either
        // way.
        if (resultCallback == null) {
            obtainParcel.writeStrongBinder(null);
        } else {
            obtainParcel.writeStrongBinder(resultCallback);
        }
        transact(obtainParcel, 2);
    }
}
