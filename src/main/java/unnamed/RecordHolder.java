/*
 * Gives access to a RecordEntry and an expiry value, and reports disabled by default.
 */
package unnamed;

public interface RecordHolder {
    RecordEntry getRecord();
    void setRecord(RecordEntry record);
    long getExpiry();
    default boolean isEnabled() {
        return false;
    }
}
