// Stand-in for Play services' GoogleApiManager: counts the sign-outs reported to it, as no Play services connection is here to end.
package unnamed;

public final class ApiManagerHooks {
    public static int signOuts;

    public static synchronized void onSignedOut() {
        signOuts++;
    }
}
