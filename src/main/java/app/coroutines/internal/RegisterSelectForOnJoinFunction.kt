/*
 * Function reference to SelectImplementation's registerSelectForOnJoin, shared as one INSTANCE,
 * that registers a select instance for the job's completion. invoke loops over the job's state. An
 * Incomplete state is started, and once startInternal returns zero or more, a
 * DisposeOnSelectHandler is installed and its handle is passed to the select's
 * disposeOnCompletion. Any other state completes the registration at once.
 */
package app.coroutines.internal

import kotlinx.coroutines.selects.SelectInstance
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class RegisterSelectForOnJoinFunction(arity:Int, owner: Class<*>, name: String, signature:String, flag: Int)
    : FunctionReferenceImpl(arity, owner, name, signature, flag), Function3<Any?, Any?, Any?, Unit> {
    companion object {
        val INSTANCE = app.coroutines.internal.RegisterSelectForOnJoinFunction(3,
            SelectImplementation::class.java,
            "registerSelectForOnJoin",
            "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
        )
    }

    override fun invoke(param1: Any?, param2: Any?, param3: Any?) {
        val job = param1 as SelectImplementation<Any?>
        val clauseObject = param2 as SelectInstance<Any?>
        while (true) {
            val state = job.state
            when(state) {
                is Incomplete -> {
                    // Retries until the job could be started or has completed.
                    if (job.startInternal(state) >=0) {
                        val disposableHandle = CoroutineLauncher.invokeOnCompletion(job,true, DisposeOnSelectHandler(job
                        , clauseObject
                        , 1))
                        clauseObject.disposeOnCompletion(disposableHandle)
                        break
                    }
                }
                else -> {
                    // The select receives Unit whatever the final state holds, exceptional or not,
                    // unlike the onAwait registration, which passes the state on.
                    clauseObject.selectInRegistrationPhase(Unit)
                    break
                }
            }
        }
    }
}
