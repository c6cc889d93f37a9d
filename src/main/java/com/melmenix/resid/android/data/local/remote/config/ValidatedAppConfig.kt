package com.melmenix.resid.android.data.local.remote.config

import app.model.MessageFilter
import app.model.Organization

/** Configuration that passed every check in toValidatedConfig. */
data class ValidatedAppConfig(
    val configVersion: Int,
    val organizations: List<Organization>,
    val messageFilters: List<MessageFilter>,
)
