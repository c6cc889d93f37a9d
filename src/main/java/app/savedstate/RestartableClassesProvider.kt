/*
 * Registers itself with the saved-state registry and, when state is saved, writes the collected
 * class names into a bundle under "classes_to_restore".
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf

class RestartableClassesProvider(registry: SavedStateRegistry) : StateSaver {
    val classNames = mutableSetOf<String>()

    init {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle = bundleOf().apply {
        putStringArrayList("classes_to_restore", ArrayList(classNames.toList()))
    }
}
