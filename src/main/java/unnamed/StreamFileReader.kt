package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads [file] through [streamReader]. If the file cannot be opened, it is read again when it exists,
 * otherwise the reader's empty value is returned.
 */
open class StreamFileReader<Type : Any>(val file: File, val streamReader: StreamReader<Type>) : FileReader<Type> {
    val closed = AtomicBoolean(false)

    override suspend fun read(): Type {
        // Reads fail once close has set the flag.
        check(!closed.get()) { "This scope has already been closed." }

        try {
            FileInputStream(file).use { stream ->
                return streamReader.read(stream)
            }
        } catch (_: FileNotFoundException) {
        }

        // A failed first open is retried only if the file exists; a missing file returns the
        // reader's empty value instead of throwing.
        return if (file.exists()) {
            FileInputStream(file).use { stream ->
                return streamReader.read(stream)
            }
        } else streamReader.empty()
    }

    final override fun close() {
        closed.set(true)
    }
}
