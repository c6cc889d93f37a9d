/*
 * Registers a select instance for a SelectImplementation's result through a function reference
 * shared as one INSTANCE. invoke loops over the current state. An Incomplete state is started, and
 * once started a completion handler is installed and its handle is passed to the select's
 * disposeOnCompletion. Any other state is handed to the select right away. The loop repeats only
 * while startInternal returns a negative value.
 */
package app.coroutines.internal

import kotlinx.coroutines.selects.SelectInstance
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class OnAwaitRegFunction(arity:Int,owner: Class<*>,name: String,signature:String,flag: Int)
    : FunctionReferenceImpl(arity,owner,name,signature,flag), Function3<Any?, Any?, Any?, Unit> {
    companion object {
        val INSTANCE = OnAwaitRegFunction(3,SelectImplementation::class.java,"onAwaitInternalRegFunc","onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",0)
    }

    override fun invoke(param1: Any?, param2: Any?, param3: Any?) {
        val select = param1 as SelectImplementation<Any?>
        val i = param2 as SelectInstance<Any?>
        while (true) {
            val state = select.state
            when (state) {
                is Incomplete -> {
                    // Retries until the job could be started or has completed.
                    if (select.startInternal(state) >= 0) {
                        val handler = DisposeOnSelectHandler<Any?>(select, i, 0)
                        i.disposeOnCompletion(CoroutineLauncher.invokeOnCompletion(select, true, handler))
                        break
                    }
                }
                else -> {
                    // An exceptional state reaches the select as is; any other state is unboxed by
                    // CoroutineLauncher first.
                    if (state as? CompletedExceptionally != null)
                        i.selectInRegistrationPhase(state)
                    else
                       i.selectInRegistrationPhase(CoroutineLauncher.unboxState(state))
                    break
                }
            }
        }
    }
}
