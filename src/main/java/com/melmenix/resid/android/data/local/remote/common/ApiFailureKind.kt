package com.melmenix.resid.android.data.local.remote.common

/** Why a backend call failed; AppConfigSync maps each kind to its own SyncFailureReason. */
enum class ApiFailureKind {
    NETWORK,
    TIMEOUT,
    HTTP,
    UNKNOWN,
}
