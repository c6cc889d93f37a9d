/*
 * Wraps a no-argument action as a function object whose invoke runs x exactly once for every kind
 * value, since each branch makes the same call.
 */
package app.ui

class CallbackLambda(val kind: Int, val x: () -> Unit) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> x(); 1 -> x(); 2 -> x(); 3 -> x(); 4 -> x()
        5 -> x(); 6 -> x(); 7 -> x(); 8 -> x(); 9 -> x()
        10 -> x(); 11 -> x(); 12 -> x(); 13 -> x(); 14 -> x()
        15 -> x(); 16 -> x(); 17 -> x(); 18 -> x(); 19 -> x()
        else -> x()
    }
}
