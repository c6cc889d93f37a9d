/*
 * Gathers Android 13 platform calls for accessibility nodes, activity back dispatch and typed
 * Bundle reads behind one object, each a direct pass-through. The back-callback pair takes Any
 * arguments and casts them inside, so callers can hold dispatcher and callback without naming the
 * newer types.
 */
package app.emoji.flags

import android.app.Activity
import android.os.Bundle
import android.util.SparseArray
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import java.io.Serializable
import java.util.ArrayList

/** Helpers for platform APIs added in Android 13. */
object PlatformApi {
    fun getUniqueId(node: AccessibilityNodeInfo): String? {
        return node.uniqueId
    }

    fun isTextSelectable(node: AccessibilityNodeInfo): Boolean {
        return node.isTextSelectable
    }

    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }
    /**
     * Registers at default priority; if either argument is not the expected type, the cast throws
     * ClassCastException before any call is made.
     */
    fun registerBackCallback(backDispatcher: Any, backCallback: Any) {
        (backDispatcher as OnBackInvokedDispatcher)
            .registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backCallback as OnBackInvokedCallback)
    }
    /**
     * Must receive the same dispatcher and callback objects that were registered for the removal
     * to take effect.
     */
    fun unregisterBackCallback(backDispatcher: Any, backCallback: Any) {
        (backDispatcher as OnBackInvokedDispatcher)
            .unregisterOnBackInvokedCallback(backCallback as OnBackInvokedCallback)
    }
    /**
     * Uses the class-checked Bundle getters, which return null when the key is missing or the
     * stored value does not match the class.
     */
    fun getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<*>): Any? {
        return bundle.getParcelable(key, clazz)
    }

    fun getParcelableArrayCompat(bundle: Bundle, key: String?, clazz: Class<*>): Array<*>? {
        return bundle.getParcelableArray(key, clazz)
    }

    fun getParcelableArrayListCompat(bundle: Bundle, key: String?, clazz: Class<*>): ArrayList<*>? {
        return bundle.getParcelableArrayList(key, clazz)
    }

    fun getSerializableCompat(bundle: Bundle, key: String?, clazz: Class<out Serializable>): Serializable? {
        return bundle.getSerializable(key, clazz)
    }

    fun getSparseParcelableArrayCompat(bundle: Bundle, key: String?, clazz: Class<*>): SparseArray<*>? {
        return bundle.getSparseParcelableArray(key, clazz)
    }
}
