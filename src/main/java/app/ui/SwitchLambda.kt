/*
 * Two-argument callback whose kind selects one of several unrelated jobs. The jobs are setting
 * search fields on a RuleFilterViewModel, storing a fingerprint in settings, forwarding applied
 * snapshot changes to an observer, finding the next delimiter in a character sequence, and
 * checking a coroutine context element against the collector's context. Each kind casts captured
 * to the type it needs, so a mismatch throws. Both delimiter kinds return the match position and
 * length, or null when nothing is found.
 */
package app.ui

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import com.melmenix.resid.android.MyApplication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import app.invite.RuleFilterViewModel

class SwitchLambda(private val captured: Any, private val kind: Int) : Function2<Any?, Any?, Any?> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val isSearching = p1 as Boolean
            val selectedRuleId = p2 as String?
            val vm = captured as RuleFilterViewModel

            vm.isSearching = isSearching
            vm.selectedRuleId = selectedRuleId
            Unit
        }
        1 -> {
            val fp = p1 as String
            val on = p2 as Boolean
            val app = captured as MyApplication
            // The reset key is removed only when on is true, in its own edit before the
            // fingerprint is written; the fingerprint is stored either way. apply updates memory
            // at once and writes to disk in the background.
            if (on) {
                val store = app.container.settingsStore()
                val editor = store.sharedPrefs.edit()
                editor.remove(store.resetKey)
                editor.apply()
            }
            val store = app.container.settingsStore()
            val editor = store.sharedPrefs.edit()
            editor.putString(store.fingerprintKey, fp)
            editor.apply()
            Unit
        }
        2 -> {
            val applied = p1 as Set<*>
            val snapshot = p2 as Snapshot

            (captured as SnapshotStateObserver).notifyChanges(applied as Set<Any>, snapshot)
        }
        3 -> {
            val sequence = p1 as CharSequence
            val startIndex = p2 as Int
            val delimiters = captured as CharArray
            // Finds the first of the captured characters at or after startIndex, case-sensitive,
            // and the match length is always 1. For example, "a,b" with a comma delimiter from
            // index 0 gives (1, 1).
            val index = sequence.indexOfAny(delimiters, startIndex, false)
            if (index < 0) null else Pair(index, 1)
        }
        4 -> {
            val sequence = p1 as CharSequence
            var startIndex = p2 as Int
            @Suppress("UNCHECKED_CAST")
            val delimiters = captured as List<String>
            // A single delimiter needs only indexOf; several delimiters need a scan of every
            // position.
            val found: Pair<Int, String>? = if (delimiters.size == 1) {
                val delimiter = delimiters.single()
                val index = sequence.indexOf(delimiter, startIndex, false)
                if (index >= 0) Pair(index, delimiter) else null
            } else {
                if (startIndex < 0) startIndex = 0

                // First position from startIndex on where any delimiter matches
                var match: Pair<Int, String>? = null
                for (index in startIndex..sequence.length) {
                    val delimiter = if (sequence is String) {
                        delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    } else {
                        delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    }
                    if (delimiter != null) {
                        match = Pair(index, delimiter)
                        break
                    }
                }
                match
            }
            if (found != null) Pair(found.first, found.second.length) else null
        }
        else -> {
            val upstream = p1 as Int
            val contextElement = p2 as CoroutineContext.Element
            val key = contextElement.key
            // captured is the collector's context
            val collect = (captured as CoroutineContext)[key]
            // For any element other than the Job, the emitter's element must be the same object as
            // the collector's. A mismatch returns Int.MIN_VALUE; otherwise the running count goes
            // up by one.
            if (key !== Job) {
                if (contextElement !== collect) Int.MIN_VALUE else upstream + 1
            } else {
                val collectState = collect as Job?
                var emissionParent: Job? = contextElement as Job?
                // Climb through scope coroutines until the collector's job is reached
                while (true) {
                    if (emissionParent == null) {
                        break
                    }
                    if (emissionParent === collectState) break
                    // Only ScopeCoroutine instances may lie between the emitting job and the
                    // collector's job. Any other job ends the climb, and so does reaching null.
                    if (!Class.forName("kotlinx.coroutines.internal.ScopeCoroutine").isInstance(emissionParent)) break
                    emissionParent = emissionParent.parent
                }
                // If the climb did not end on the collector's job, the emission came from another
                // coroutine and is rejected.
                if (emissionParent !== collectState) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of " + emissionParent + ", expected child of " + collectState + ".\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The Job adds to the count only when the collector's context has one.
                if (collectState != null) upstream + 1 else upstream
            }
        }
    }
}
