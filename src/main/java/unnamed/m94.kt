package unnamed

import kotlin.coroutines.CoroutineContext

/** CoroutineContext.plus. */
object m94 {
    @JvmStatic
    fun c(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
