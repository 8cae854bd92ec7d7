/*
 * Checks the billing value types and setup under Robolectric. BillingTypeMap's switch table must
 * give each PlatformBillingChoiceMode, looked up by ordinal, its case number from 1 to 3.
 * ProductInfo reads productId, productType and offerToken from JSON and compares by value.
 * ConnectivityMonitor built with a listener creates two NetworkCallback receivers that point back
 * at it; built with the context alone, it uses the default config and creates none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @Test
    public void billingTypeMapMapsEachMode() {
        // The table is indexed by ordinal, so each mode's case number holds whatever order the
        // enum declares its constants in.
        assertEquals(1, BillingTypeMap.$SwitchMap$unnamed$PlatformBillingChoiceMode[PlatformBillingChoiceMode.ALTERNATIVE_BILLING_ONLY.ordinal()]);
        assertEquals(2, BillingTypeMap.$SwitchMap$unnamed$PlatformBillingChoiceMode[PlatformBillingChoiceMode.USER_CHOICE_BILLING.ordinal()]);
        assertEquals(3, BillingTypeMap.$SwitchMap$unnamed$PlatformBillingChoiceMode[PlatformBillingChoiceMode.PLAY_BILLING_ONLY.ordinal()]);
    }

    @Test
    public void productInfoParsesAndComparesByValue() throws Exception {
        ProductInfo product = new ProductInfo(new JSONObject("{\"productId\":\"pro\",\"productType\":\"subs\",\"offerToken\":\"tok\"}"));
        assertEquals("pro", product.productId);
        assertEquals("subs", product.productType);
        assertEquals("tok", product.offerToken);
        ProductInfo same = new ProductInfo(new JSONObject("{\"productId\":\"pro\",\"productType\":\"subs\",\"offerToken\":\"tok\"}"));
        assertEquals(product, same);
        assertEquals(product.hashCode(), same.hashCode());

        // When offerToken is blank in the JSON, the product stores null instead, and that
        // difference alone makes it unequal to the product that has a token.
        ProductInfo noToken = new ProductInfo(new JSONObject("{\"productId\":\"pro\",\"productType\":\"subs\",\"offerToken\":\"\"}"));
        assertNull(noToken.offerToken);
        assertNotEquals(product, noToken);
        // The library's prefix is empty.
        assertEquals("pro, type: subs, offer token: null}", noToken.toString());
    }

    @Test
    public void connectivityMonitorBuildsItsTwoReceivers() {
        Context context = RuntimeEnvironment.getApplication();
        // Built with a listener, the monitor gets a callback that takes purchase updates and a
        // fallback callback that does not, and both point back at the monitor.
        ConnectivityMonitor monitor = new ConnectivityMonitor(context, DefaultConfig.DEFAULT, (code, purchases) -> { }, null);
        NetworkCallback purchases = (NetworkCallback) monitor.networkCallback;
        NetworkCallback alternative = (NetworkCallback) monitor.fallbackCallback;
        assertTrue(purchases.purchaseUpdates && !alternative.purchaseUpdates);
        assertSame(monitor, purchases.monitor);
        assertSame(monitor, alternative.monitor);

        // The one-argument constructor falls back to DefaultConfig.DEFAULT and leaves both
        // callbacks null.
        ConnectivityMonitor plain = new ConnectivityMonitor(context);
        assertSame(DefaultConfig.DEFAULT, plain.config);
        assertNull(plain.networkCallback);
        assertNull(plain.fallbackCallback);
    }
}
