/*
 * Drives the binder proxies against a local Binder that records each transaction. Every proxy must
 * write the interface token first, and Remote enforces it. Remote then appends the call code and
 * any arguments it knows how to read for that code, so each test compares the recorded list with
 * the calls it made. The converter test checks the choice between a typed proxy and an attached
 * local interface. The last test writes a ParcelPayload, reads its leading ints back, then
 * rebuilds it through CREATOR.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    private static final String DESCRIPTOR = "com.example.IRemote";

    /** The remote side: checks the interface token and keeps each call's code and arguments. */
    private static final class Remote extends Binder {
        final String descriptor;
        final List<Object> calls = new ArrayList<>();
        /**
         * A test that sends a callback binder sets it here first, so onTransact's identity check
         * can match that exact object.
         */
        Binder callback = new Binder();

        Remote(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(descriptor);
            calls.add(code);
            // Code 2 reads three strings, an int, a bundle and a binder, but only when data
            // follows the token; code 1 reads two ints. Any other code, or a code 2 call with
            // nothing after the token, records only its code.
            if (code == 2 && data.dataAvail() > 0) {
                calls.addAll(Arrays.asList(data.readString(), data.readString(), data.readString(), data.readInt()));
                calls.add(data.readBundle(getClass().getClassLoader()).getString("k"));
                calls.add(data.readStrongBinder() == callback);
            } else if (code == 1) {
                calls.addAll(Arrays.asList(data.readInt(), data.readInt()));
            }
            // The reply gets a no-exception header so a proxy that reads the reply sees a normal
            // return.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void callbackProxySendsEachCallsCode() {
        Remote remote = new Remote(DESCRIPTOR);
        CallbackProxy proxy = new CallbackProxy(remote, DESCRIPTOR, 0);
        proxy.onCallback(new CallbackEvent() {
            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeInt(77);
            }
        });
        proxy.onPause();
        proxy.onPlay();
        proxy.onStop();
        proxy.onDestroy();
        // onCallback sends code 1, and Remote reads two ints from it: a 1 written by the proxy
        // before the event, then the event's 77. onPause through onDestroy send codes 2 to 5 with
        // no arguments, so code 2 records only its code.
        assertEquals(Arrays.asList(1, 1, 77, 2, 3, 4, 5), remote.calls);
    }

    @Test
    public void parcelProxySendsBundleAndCallback() {
        Remote remote = new Remote(DESCRIPTOR);
        ResultCallback callback = new ResultCallback();
        remote.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        new ParcelProxy(remote, DESCRIPTOR, 0).sendBundleWithCallback("a", "b", "c", bundle, callback);
        // The 1 read between the strings and the bundle is written by the proxy, and true shows
        // the callback arrived as the same binder object.
        assertEquals(Arrays.asList(2, "a", "b", "c", 1, "v", true), remote.calls);
    }

    @Test
    public void converterReturnsTheTypedProxyOrTheLocalObject() {
        String descriptor = "com.google.android.gms.ads.internal.client.ICorrelationIdProvider";
        Remote remote = new Remote(descriptor);
        // A binder with no local interface attached comes back wrapped in the typed proxy, and a
        // transaction with code 3 sent through it is recorded alone.
        CorrelationIdProviderProxy proxy = (CorrelationIdProviderProxy) new CorrelationIdProviderConverter().asInterface(remote);
        proxy.transact(proxy.obtainParcel(), 3);
        assertEquals(Arrays.asList(3), remote.calls);

        Binder local = new Binder();
        IInterface service = () -> local;
        // Once an interface is attached under the same descriptor, asInterface must return that
        // local object instead of wrapping it.
        local.attachInterface(service, descriptor);
        assertSame(service, new CorrelationIdProviderConverter().asInterface(local));
    }

    @Test
    public void parcelPayloadWritesItsSafeParcelFields() {
        Parcel parcel = Parcel.obtain();
        new ParcelPayload("Signed out", 1, 4, 16).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(0xFFFF0000 | 20293, parcel.readInt());
        int size = parcel.readInt();
        // The second int is the byte count of everything after the first two ints, hence the
        // dataSize minus 8.
        assertEquals(parcel.dataSize() - 8, size);
        assertEquals((4 << 16) | 1, parcel.readInt());
        assertEquals(4, parcel.readInt());
        // Rewinding to position 0 lets CREATOR read the whole payload from its header on, and all
        // four constructor values must come back.
        parcel.setDataPosition(0);
        ParcelPayload copy = ParcelPayload.CREATOR.createFromParcel(parcel);
        assertTrue(copy.message.equals("Signed out") && copy.versionCode == 1 && copy.code == 4 && copy.status == 16);
        parcel.recycle();
    }
}
