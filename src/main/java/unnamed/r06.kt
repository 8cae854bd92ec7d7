package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** kotlinx.coroutines' SupervisorJob(). */
object r06 {
    @JvmStatic
    fun a(): CompletableJob = SupervisorJob()
}
