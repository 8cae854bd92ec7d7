/*
 * Passes ad load results to a ResultOwner that it holds only through a WeakReference, so a pending
 * callback does not keep the owner alive. If the owner has already been collected, both callbacks
 * do nothing. On failure, the owner's dispatcher gets the owner's cacheKey and a CacheKey wrapping
 * the reader. On success, the owner stores the result, a relay is registered on the result's
 * session when one exists, and the dispatcher is told the ad loaded.
 */
package unnamed;

import android.os.RemoteException;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakCallbackHandler extends BaseCallback {
    public final WeakReference ownerRef;

    public WeakCallbackHandler(ResultOwner resultOwner) {
        super();
        this.ownerRef = new WeakReference<>(resultOwner);
    }

    @Override
    public final void onFailure(CacheKeyReader cacheKeyReader) {
        Reference reference = this.ownerRef;
        if (reference.get() != null) {
            ResultOwner resultOwner = (ResultOwner) reference.get();
            resultOwner.dispatcher.dispatch(resultOwner.cacheKey, new CacheKey(cacheKeyReader));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        LoadResult loadResult = (LoadResult) result;
        Reference reference = this.ownerRef;
        if (reference.get() != null) {
            ResultOwner resultOwner = (ResultOwner) reference.get();
            ResultHolder resultHolder = (ResultHolder) loadResult;
            // The result is stored on the owner before the relay is made, so the owner already
            // holds it when the relay is created.
            resultOwner.result = resultHolder;
            AdLoadListener dispatcher = resultOwner.dispatcher;
            ResultRelay resultRelay = new ResultRelay(dispatcher, resultOwner, 18);
            try {
                ScopedSession scopedSession = resultHolder.session;
                if (scopedSession != null) {
                    scopedSession.registerCallback(new RemoteCallback(resultRelay));
                }
            } catch (RemoteException e) {
                // A failed registration is only logged; the load is still reported as successful
                // below.
                AdLogger.log("#007 Could not call remote method.", e);
            }
            dispatcher.notifyAdLoaded(resultOwner.cacheKey, resultHolder.build());
        }
    }
}
