package app.raltavo

/** The app's settings, under the name the rule backup's callers use. */
typealias PreferenceStore = storage.PreferenceStore
