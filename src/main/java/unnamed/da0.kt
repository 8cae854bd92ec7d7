package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers.Default. */
object da0 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
