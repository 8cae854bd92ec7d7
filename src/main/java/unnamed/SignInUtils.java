/*
 * Clears stored sign-in state for a context, then checks SignInClient.clients; with no registered
 * clients it calls ApiManagerHooks.onSignedOut.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInUtils {
   public static final MergedHandle logger = new MergedHandle("GoogleSignInCommon", new String[0]);

   public static void clearSignInState(Context context) {
      // Runs before the client check, so stored state is cleared whether or not clients exist.
      MergedDelegate.fromContext(context).clear();
      Set clients = SignInClient.clients;

      Iterator iterator;
      synchronized (clients) {
         iterator = clients.iterator();
      }

      if (!iterator.hasNext()) {
         ApiManagerHooks.onSignedOut();
      } else {
         ((SignInClient) iterator.next()).getClass();
         ExceptionUtil.failUnsupported();
      }
   }
}
