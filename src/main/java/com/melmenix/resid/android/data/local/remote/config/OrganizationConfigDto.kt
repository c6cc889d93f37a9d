package com.melmenix.resid.android.data.local.remote.config

import androidx.annotation.Keep

/** Raw organization row; every field but icon_name is checked in toValidatedConfig. */
@Keep
data class OrganizationConfigDto(
    val id: Int?,
    val name: String?,
    val sender_number: List<String?>?,
    val kind: String?,
    val has_unique_id_in_sms: Boolean?,
    val icon_name: String?,
    val orderNO: Int?,
)
