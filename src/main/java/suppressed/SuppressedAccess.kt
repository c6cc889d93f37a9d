/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed reflectively once; each is null
 * if the runtime lacks it.
 */
package suppressed

import java.lang.reflect.Method

object SuppressedAccess {
    val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
    val getSuppressed: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}
