/*
 * Merges legacy preference values into a snapshot's entries, adding only keys the snapshot lacks,
 * so values already in the snapshot always win.
 */
package app.messages

import continuation.PrefsWithKeys
import preferences.MutablePrefs
import preferences.PrefKey
import preferences.PrefsSnapshot
import prefkeys.stringSetKey

/**
 * Copies the legacy preference entries that the snapshot does not contain yet
 * into a new set of preferences.
 */
fun mapPrefs(
    legacy: PrefsWithKeys,
    datastore: PrefsSnapshot
): MutablePrefs {
    val datastoreNames = datastore.toMap().keys.map { it.name }
    // A null key set means every legacy entry is taken; otherwise only listed keys are.
    val legacyValues = legacy.prefs.all
        .filterKeys { key -> legacy.keys?.contains(key) ?: true }

    val normalized = legacyValues.mapValues { (_, value) ->
        if (value is Set<*>) value.toSet() else value
    }

    val missingInDatastore = normalized.filterKeys { key ->
        key !in datastoreNames
    }

    val writable = MutablePrefs(datastore.toMap().toMutableMap(), mustCommit = false)

    // Values of any type other than the six matched are skipped without error.
    missingInDatastore.forEach { (key, value) ->
        when (value) {
            is Boolean -> writable[PrefKey(key)] = value
            is Float -> writable[PrefKey(key)] = value
            is Int -> writable[PrefKey(key)] = value
            is Long -> writable[PrefKey(key)] = value
            is String -> writable[PrefKey(key)] = value
            is Set<*> -> {
                // The cast assumes legacy sets hold only strings; it is not checked element by
                // element.
                @Suppress("UNCHECKED_CAST")
                writable[stringSetKey(key)] = value as Set<String>
            }
        }
    }

    return MutablePrefs(writable.toMap().toMutableMap(), mustCommit = true)
}
