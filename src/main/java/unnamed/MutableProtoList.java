/*
 * A list that can produce a mutable copy sized to a requested capacity.
 */
package unnamed;

import java.util.List;

/** A repeated field's list; frozen lists give a mutable copy to change. */
public interface MutableProtoList extends List {
    MutableProtoList mutableCopyWithCapacity(int capacity);
}
