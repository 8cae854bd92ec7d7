/*
 * Single-method callback interface that hands a HashMap to its implementation.
 */
package unnamed;

import java.util.HashMap;

public interface MapCallback {
    public void handle(HashMap map);
}
