/*
 * Checks that clearing sign-in state empties the sign-in preferences store and counts one
 * sign-out, and that it refuses to run while any SignInClient is registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInUtilsTest {
    @Test
    public void clearSignInStateClearsTheStoreAndReportsSignOut() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences store = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        store.edit().putString("defaultGoogleSignInAccount", "someone").commit();
        // The counter is static, so the test compares against its value before the call rather
        // than against zero.
        int signOuts = ApiManagerHooks.signOuts;
        SignInUtils.clearSignInState(context);
        assertTrue(store.getAll().isEmpty());
        assertEquals(signOuts + 1, ApiManagerHooks.signOuts);

        SignInClient client = new SignInClient();
        SignInClient.clients.add(client);
        try {
            // With a client registered, the call throws and the counter stays unchanged. The
            // finally block removes the client so other tests see an empty static list.
            assertThrows(UnsupportedOperationException.class, () -> SignInUtils.clearSignInState(context));
            assertEquals(signOuts + 1, ApiManagerHooks.signOuts);
        } finally {
            SignInClient.clients.remove(client);
        }
    }
}
