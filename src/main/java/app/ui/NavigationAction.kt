/*
 * A no-argument callback that asks the navigation controller to finish and passes onDone along.
 * Every mode value, including ones not listed, makes the same call, so mode does not change what
 * happens.
 */
package app.ui

import app.navigation.NavigationCallbacks

class NavigationAction(
    val navigationController: NavigationCallbacks,
    val onDone: () -> Unit,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> navigationController.finish(onDone)
            1 -> navigationController.finish(onDone)
            2 -> navigationController.finish(onDone)
            3 -> navigationController.finish(onDone)
            4 -> navigationController.finish(onDone)
            5 -> navigationController.finish(onDone)
            6 -> navigationController.finish(onDone)
            else -> navigationController.finish(onDone)
        }
    }
}
