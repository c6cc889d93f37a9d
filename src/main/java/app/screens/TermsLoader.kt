/*
 * Suspends to return the whole bundled terms asset as one UTF-8 string.
 */
package app.screens

import android.content.Context
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Reads the bundled terms text from the app assets.
class TermsLoader(private val context: Context, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(p1: CoroutineScope): String {
        // use closes the reader and the asset stream even when reading throws, and a missing asset
        // makes open throw before any reading starts.
        return InputStreamReader(context.assets.open("terms_and_conditions.txt"), Charsets.UTF_8).buffered(8192).use { it.readText() }
    }
}
