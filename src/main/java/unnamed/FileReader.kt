/*
 * A suspending read returns the value; being Closeable, the reader is closed once reading is done.
 */
package unnamed

import java.io.Closeable

/** DataStore's ReadScope: reads the file's value until closed. */
interface FileReader<T> : Closeable {
    suspend fun read(): T
}
