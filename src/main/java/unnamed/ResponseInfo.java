/*
 * Summary of an ad response, built either from an AdResponseDetails or directly from given values.
 * The first constructor asks the delegate for the response id and the mediation adapter class
 * name, logging and falling back to null when a RemoteException occurs. It also wraps each adapter
 * response and the loaded one in NotificationRecord, and copies the extras into a new map. equals
 * and hashCode compare the id, class name, adapter list and loaded adapter, but not the extras.
 */
package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ResponseInfo {
    public final String responseId;
    public final String mediationAdapterClassName;
    public final List adapters;
    public final NotificationRecord loadedAdapter;
    public final Map extras;

    public ResponseInfo(AdResponseDetails cexOfferData) {
        // With no delegate, both the id and the class name stay null and nothing is logged.
        String id = null;
        AdResponseSource delegate = cexOfferData.delegate;
        if (delegate != null) {
            try {
                id = delegate.getResponseId();
            } catch (RemoteException e) {
                AdLogger.log("Could not forward getResponseId to ResponseInfo.", e);
                id = null;
            }
        }
        this.responseId = id;
        String mediationAdapterClassName = null;
        if (delegate != null) {
            try {
                mediationAdapterClassName = delegate.getMediationAdapterClassName();
            } catch (RemoteException e2) {
                AdLogger.log("Could not forward getMediationAdapterClassName to ResponseInfo.", e2);
            }
        }
        this.mediationAdapterClassName = mediationAdapterClassName;
        // The adapter list is iterated without a null check, and its order is kept in adapters.
        ArrayList adapterResponses = cexOfferData.adapterResponses;
        ArrayList arrayList = new ArrayList();
        Iterator it = adapterResponses.iterator();
        while (it.hasNext()) {
            arrayList.add(new NotificationRecord((NotificationPayload) it.next()));
        }
        this.adapters = arrayList;
        NotificationPayload notificationPayload = cexOfferData.loadedAdapterResponse;
        // A missing loaded adapter response leaves loadedAdapter null rather than holding an empty
        // record.
        this.loadedAdapter = notificationPayload != null ? new NotificationRecord(notificationPayload) : null;
        HashMap map = new HashMap();
        // Each extra is read back through getString and stored under the same key; when getExtras
        // returns null, the map stays empty.
        if (cexOfferData.getExtras() != null) {
            for (String key : cexOfferData.getExtras().keySet()) {
                map.put(key, cexOfferData.getExtras().getString(key));
            }
        }
        this.extras = map;
    }

    /**
     * Because extras are left out, two instances that differ only in extras are equal; hashCode
     * uses the same four fields, so equal instances hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResponseInfo)) {
            return false;
        }
        ResponseInfo responseInfo = (ResponseInfo) obj;
        return Objects.equals(this.responseId, responseInfo.responseId) && Objects.equals(this.mediationAdapterClassName, responseInfo.mediationAdapterClassName) && Objects.equals(this.adapters, responseInfo.adapters) && Objects.equals(this.loadedAdapter, responseInfo.loadedAdapter);
    }

    @Override
    public final int hashCode() {
        List list = this.adapters;
        NotificationRecord notificationRecord = this.loadedAdapter;
        return Objects.hash(new Object[]{this.responseId, this.mediationAdapterClassName, list, notificationRecord});
    }

    /**
     * The given list and map are stored as passed, so later changes to them show through this
     * object.
     */
    public ResponseInfo(String str, String str2, List list, NotificationRecord notificationRecord, Map map) {
        this.responseId = str;
        this.mediationAdapterClassName = str2;
        this.adapters = list;
        this.loadedAdapter = notificationRecord;
        this.extras = map;
    }
}
