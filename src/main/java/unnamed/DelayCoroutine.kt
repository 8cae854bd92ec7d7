/*
 * Suspends for three seconds, and tests whether a value exceeds zero.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun delayCoroutine() {
    delay(3000L)
}

suspend fun isPositive(value: Int): Boolean {
    return value > 0
}
