package com.melmenix.resid.android.data.local.remote.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Raw message filter row; every field is checked in toValidatedConfig. */
@Keep
data class MessageFilterConfigDto(
    val id: Int?,
    val name: String?,
    @SerializedName("organization_id")
    val organizationId: Int?,
    val keyword: String?,
    val matchPattern: String?,
    val valueIndexes: String?,
    val priority: Int?,
)
