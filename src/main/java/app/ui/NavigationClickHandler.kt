/*
 * Click callback that navigates through navigationController based on kind: kind 2 goes to
 * TransferTab, and every other value, including 0, 1 and any negative or larger number, goes to
 * FlowResultDefault.
 */
package app.ui

import app.flow.FlowResultDefault
import app.flow.TransferTab
import app.navigation.NavigationCallbacks

class NavigationClickHandler(val navigationController: NavigationCallbacks, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (this.kind == 0) {
            this.navigationController.navigate(FlowResultDefault)
        } else {
            // Kinds 0 and 1 take separate branches but reach the same destination.
            if (this.kind == 1) {
                this.navigationController.navigate(FlowResultDefault)
            } else {
                if (this.kind == 2) {
                    this.navigationController.navigate(TransferTab)
                } else {
                    this.navigationController.navigate(FlowResultDefault)
                }
            }
        }
    }
}
