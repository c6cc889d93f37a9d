package com.melmenix.resid.android

import app.startup.AppInitSuspend

/**
 * The start-up run that MyApplication launches off the main thread, keyed by the seed data's hash.
 */
object AppInitializer {
    suspend fun initialize(application: MyApplication, seedHash: String) {
        AppInitSuspend(application, seedHash).run()
    }
}
