/*
 * Static wrappers over platform APIs: one builds a delegate-last class loader for an APK path, the
 * other forwards view visibility changes to autofill.
 */
package app.di.lazy;

import android.view.View;
import android.view.autofill.AutofillManager;

import dalvik.system.DelegateLastClassLoader;

public abstract class CompatUtils {
    /**
     * Empty body; a call only forces this class to load and initialize.
     */
    public static void warmUp() {}

    public static DelegateLastClassLoader createDelegateClassLoader(ClassLoader parent, String apkPath) {
        // The constructor takes the path first and the parent second, the reverse of this method's
        // parameter order.
        return new DelegateLastClassLoader(apkPath, parent);
    }

    public static void notifyViewVisibility(View view, AutofillManager manager, int visibility, boolean isVisible) {
        manager.notifyViewVisibilityChanged(view, visibility, isVisible);
    }
}
