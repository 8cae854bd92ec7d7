/*
 * Copies an AdError's code, domain and message into a value object that compares by content, so
 * two records built from equal errors are equal and hash alike.
 */
package unnamed;

import java.util.Objects;

/** The google_mobile_ads plugin's FlutterAdError: the code, domain and message of an SDK error. */
public final class NotificationActionRecord {
    public final int code;
    public final String domain;
    public final String message;

    /**
     * The int and the two String references are taken at construction, so a later change to the
     * AdError's fields is not seen here.
     */
    public NotificationActionRecord(AdError error) {
        this.code = error.code;
        this.domain = error.domain;
        this.message = error.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationActionRecord)) {
            return false;
        }
        NotificationActionRecord other = (NotificationActionRecord) obj;
        // domain and message may be null, so Objects.equals compares them; hashCode below uses the
        // same three values, keeping equal records in the same hash bucket.
        return code == other.code && Objects.equals(domain, other.domain) && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, domain, message);
    }
}
