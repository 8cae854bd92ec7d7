/*
 * read suspends while parsing; empty gives the fallback value without suspending.
 */
package unnamed

import java.io.InputStream

/** DataStore's Serializer read side: a value from a stream, or the empty value. */
interface StreamReader<T> {
    suspend fun read(input: InputStream): T

    fun empty(): T
}
