/*
 * A stateless singleton function that maps a File to DataStore's single-process coordinator for
 * that file.
 */
package unnamed;

import androidx.datastore.core.InterProcessCoordinator_jvmKt;
import java.io.File;

/** DataStore FileStorage's default coordinator producer: a single-process coordinator for the file. */
public final class DefaultDispatcher implements Transformer {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
    }

    @Override
    public Object invoke(Object file) {
        // The argument must be a File; anything else fails with ClassCastException.
        return InterProcessCoordinator_jvmKt.createSingleProcessCoordinator((File) file);
    }
}
