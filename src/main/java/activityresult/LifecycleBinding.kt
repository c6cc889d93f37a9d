package activityresult

import androidx.lifecycle.Lifecycle

/**
 * Holds a lifecycle together with the list of entries bound to it.
 */
class LifecycleBinding(val lifecycle: Lifecycle) {
    /**
     * Element type is unchecked and null entries are allowed.
     */
    val pending = ArrayList<Any?>()
}
