/*
 * Bundles three callback shapes into one (Any?) -> Any? function, with kind selecting how target
 * and source are cast: index-to-item forwarding, file-name signalling over a channel, and settling
 * a future from a Deferred.
 */
package app.ui

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking

class WrappedCallback(
    val kind: Int,
    val target: Any,
    val source: Any
) : (Any?) -> Any? {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg: Any?
    ): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0 and 1 are the same; the ScheduleLambda's return value is returned as
                // this call's result.
                val index = (arg as Number).toInt()
                val item = (source as List<*>)[index]
                (target as ScheduleLambda).invoke(item)
            }
            1 -> {
                val index = (arg as Number).toInt()
                val item = (source as List<*>)[index]
                (target as ScheduleLambda).invoke(item)
            }
            2 -> {
                // This is a case-sensitive match on the bare name, so "a.txt" matches
                // File("dir/a.txt"). trySendBlocking blocks the calling thread while the channel
                // is full.
                if ((arg as String) == (target as File).name) {
                    (source as SendChannel<Unit>).trySendBlocking(Unit)
                }
                Unit
            }
            // Kind 3 was datastore's update actor's completion (it fails the queued updates of its
            // internal message queue); those types are library-internal and nothing here builds it,
            // so it is not kept.
            else -> {
                // Every unmatched kind, 3 included, lands here. A null throwable means the
                // Deferred completed normally, and getCompleted throws unless it has already
                // completed.
                val sScope = arg as Throwable?
                val future = target as CallbackToFutureAdapter.Completer<Any?>
                if (sScope == null) {
                    val result = (source as Deferred<Any?>).getCompleted()
                    future.set(result)
                } else if (sScope is CancellationException) {
                    future.setCancelled()
                } else {
                    future.setException(sScope)
                }
                Unit
            }
        }
    }
}
