// Stand-in for Play services' GoogleApiClient: the set of clients this app has built.
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class SignInClient {
    public static final Set clients = Collections.newSetFromMap(new WeakHashMap());
}
