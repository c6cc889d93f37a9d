/*
 * Failure outcome of a restore, with its reason echoed by toString.
 */
package app.config.sync

data class FailedResult(val reason: String) : RestoreResult {
    override fun toString(): String = "Failed(reason=$reason)"
}
