package com.melmenix.resid.android.data.local.remote.config

import androidx.annotation.Keep

/** Raw rows are transported on these tables and converted only after full validation. */
@Keep
data class AppConfigTablesDto(
    val organizations: List<OrganizationConfigDto?>?,
    val messageFilters: List<MessageFilterConfigDto?>?,
)
