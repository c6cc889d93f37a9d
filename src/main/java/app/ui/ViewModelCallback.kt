/*
 * Acts as a one-argument function reference whose behaviour is chosen by index, casting the bound
 * receiver and the argument to the types each branch expects. Branches 0 to 2 set string fields on
 * a RuleFilterViewModel. Branches 3 and 4 write a string or a boolean to a PreferenceStore's
 * shared preferences. Branch 6 reads a per-id backup hash. Branches 5 and 7 run suspend work using
 * the argument as the caller's continuation. Any other index passes the argument as a Throwable to
 * the receiver's j method.
 */
package app.ui

import androidx.room.util.DBUtil
import app.invite.RuleFilterViewModel
import app.affiliate.RuleQueries
import app.config.sync.RuleRepository
import app.plan.status.SubscriptionManager
import storage.PreferenceStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The first six parameters go unchanged to FunctionReferenceImpl. receiver is the bound target
 * that each branch casts.
 */
class ViewModelCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Setter and error branches return Unit. Branch 6 returns the stored string or null. Branches
     * 5 and 7 return either the result or the suspension marker.
     */
    override fun invoke(item: Any?): Any? {
        when (index) {
            0 -> {
                val value = item as String
                (receiver as RuleFilterViewModel).selectedRuleName.value = value
            }
            1 -> {
                val value = item as String
                (receiver as RuleFilterViewModel).ruleTitle.value = value
            }
            2 -> {
                val value = item as String
                (receiver as RuleFilterViewModel).ruleDescription.value = value
            }
            3 -> {
                val value = item as String
                val store = receiver as PreferenceStore
                // apply commits the change in memory at once and writes it to disk in the
                // background, so no result is reported here.
                val editor = store.sharedPrefs.edit()
                val key = store.stringKey
                editor.putString(key, value)
                editor.apply()
            }
            4 -> {
                val value = item as Boolean
                val position = receiver as PreferenceStore
                val editor = position.sharedPrefs.edit()
                val key = position.booleanKey
                editor.putBoolean(key, value)
                editor.apply()
            }
            5 -> {
                val repository = receiver as RuleRepository
                // The argument is the caller's continuation of a suspend reference
                @Suppress("UNCHECKED_CAST")
                val continuation = item as Continuation<Any?>
                // startCoroutineUninterceptedOrReturn runs the block on the caller's continuation.
                // If the block suspends, it returns COROUTINE_SUSPENDED and the continuation is
                // resumed later with the result.
                return suspend {
                    DBUtil.performSuspending(repository.ruleDao.database, true, false, RuleQueries(19))
                }.startCoroutineUninterceptedOrReturn(continuation)
            }
            6 -> {
                val id = item as String
                val target = receiver as PreferenceStore
                // For example, the id "42" gives the key "rule_backup_hash_42". A missing key
                // returns the null default.
                val key = "rule_backup_hash_$id"
                return target.sharedPrefs.getString(key, null)
            }
            7 -> {
                val calendar = receiver as SubscriptionManager
                @Suppress("UNCHECKED_CAST")
                val continuation = item as Continuation<Any?>
                return suspend {
                    calendar.refreshUsage()
                }.startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> {
                // Every index outside 0 to 7 falls here, so such an argument must be a Throwable
                // or the cast fails.
                val e = item as Throwable
                (receiver as v4.k0_2).j(e)
            }
        }
        // Reached only by branches 0 to 4 and the error branch. The other branches return earlier.
        return Unit
    }
}
