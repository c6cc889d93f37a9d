/*
 * Wraps SelectImplementation's onAwaitInternalProcessResFunc as a three-argument function
 * reference, shared through one INSTANCE. Invoking it turns the third argument into a result: a
 * CompletedExceptionally value is rethrown as its cause, and any other value is returned as is.
 */
package app.coroutines.internal

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class OnAwaitProcessResFunction(arity:Int, owner: Class<*>, name: String, signature:String, flag: Int)
    : FunctionReferenceImpl(arity, owner, name, signature, flag), Function3<Any?,Any?, Any?, Any?> {
    companion object {
        val INSTANCE = OnAwaitProcessResFunction(3,
            SelectImplementation::class.java,
            "onAwaitInternalProcessResFunc",
            "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
        )
    }

    override fun invoke(p1: Any?, p2: Any?,p3: Any?): Any? {
        val select = p1 as SelectImplementation<Any?>
        if (p3 is CompletedExceptionally)  {
            throw p3.cause;
        }  else {
            return p3
        }
    }

}
