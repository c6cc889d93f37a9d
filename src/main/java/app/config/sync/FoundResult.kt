/*
 * Successful restore outcome holding found JSON text, echoed by toString.
 */
package app.config.sync

data class FoundResult(val json: String) : RestoreResult {
    override fun toString(): String = "Found(json=$json)"
}
