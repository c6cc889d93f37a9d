/*
 * Suspends while the given requester scrolls its element into view.
 */
package app.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun bringIntoViewEffect(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
