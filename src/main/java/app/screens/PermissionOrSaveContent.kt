package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.di.lazy.ComposeUtils
import app.ui.ItemGridContent

// Restart lambda for the permission request (kind 0) or the schedule editor (other kinds).
class PermissionOrSaveContent(private val flags: Int, private val kind: Int, private val items: List<*>, private val onResult: (Any?) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // Setting the low bit marks the restarted call as forced, so it recomposes even if the
            // arguments look unchanged.
            0 -> ComposeUtils.invoke(items, onResult, p1, updateChangedFlags(flags or 0b1))
            else -> ItemGridContent.invoke(items, onResult, p1, updateChangedFlags(flags or 0b1))
        }
    }
}
