/*
 * Implements a one-argument function whose behaviour is fixed by an integer kind at construction.
 * Each branch casts both the captured target and the argument to the types that kind expects, so a
 * mismatched pairing fails with ClassCastException.
 */
package app.ui

import android.adservices.measurement.MeasurementManager
import android.content.Context
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

// Runs one of several small lambda bodies, chosen by kind, against the captured target.
class SwitchingLambda(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 indexes the list and returns null. An index outside the list throws
                // IndexOutOfBoundsException.
                val index: Int = p1 as Int
                (target as ArrayList<*>).get(index)
                return null
            }
            2 -> {
                val it: File = p1 as File
                return a0.j0_2((target as CoroutineScope).coroutineContext, it)
            }
            3 -> {
                // Kinds 3 to 5 compare by reference: the target itself prints as "(this)". Any
                // other value uses toString, and a null argument prints as "null".
                return if (p1 === (target as p.d0_2)) "(this)" else p1.toString()
            }
            4 -> {
                return if (p1 === (target as p.T_2)) "(this)" else p1.toString()
            }
            5 -> {
                return if (p1 === (target as p.i0_2)) "(this)" else p1.toString()
            }
            1 -> {
                val cause: Throwable? = p1 as Throwable?
                val store: a0.O_2 = (target as a0.O_2)
                // A null cause skips the first step, but the check on store.j still runs.
                if (cause != null) {
                    store.h.k(a0.a0_2(cause))
                }
                if (store.j.a()) {
                    ((store.j.value) as a0.X_2).close()
                }
                return Unit
            }
            else -> {
                // For any other kind the argument must be a Context, though only the target's
                // Context is used.
                p1 as Context
                return z0.b_2(MeasurementManager.get((target as Context)))
            }
        }
    }
}
