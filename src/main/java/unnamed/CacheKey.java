/*
 * Key whose equality and hash both cover the same four fields: sortIndex, name, message and extra.
 * It can be built directly or copied from a CacheKeyReader. The copy path wraps the reader's extra
 * in a new ResponseInfo, or leaves extra null when the reader has none.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey {

    public final int sortIndex;
    public final String name;
    public final String message;
    /**
     * Not final, unlike the other fields. Reassigning it changes hashCode, so a key already stored
     * in a hash-based collection would stop being found.
     */
    public ResponseInfo extra;

    public CacheKey(CacheKeyReader cacheKeyReader) {
        this.sortIndex = cacheKeyReader.sortIndex;
        // The reader's name is cast to String, so a non-String value fails here with a
        // ClassCastException.
        this.name = (String) cacheKeyReader.name;
        this.message = cacheKeyReader.message;
        if (cacheKeyReader.extra != null) {
            this.extra = new ResponseInfo(cacheKeyReader.extra);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        if (this.sortIndex != cacheKey.sortIndex) {
            return false;
        }
        // name and message are compared by calling equals on this key's values, so both must be
        // non-null. extra may be null.
        if (!this.name.equals(cacheKey.name)) {
            return false;
        }
        if (!Objects.equals(this.extra, cacheKey.extra)) {
            return false;
        }
        return this.message.equals(cacheKey.message);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, so equal keys always get equal hashes. A
        // null extra is accepted by Objects.hash.
        Object[] objArr = new Object[4];
        objArr[0] = Integer.valueOf(this.sortIndex);
        objArr[1] = this.name;
        objArr[2] = this.message;
        objArr[3] = this.extra;
        return Objects.hash(objArr);
    }

    public CacheKey(int sortIndex, String name, String message, ResponseInfo extra) {
        this.sortIndex = sortIndex;
        this.name = name;
        this.message = message;
        this.extra = extra;
    }
}
