package com.melmenix.resid.android.data.local.remote.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON body returned by `GET wp-json/ressid/v1/app-config`.
 *
 * The config version is also accepted under the name `version` through Gson's
 * [SerializedName.alternate].
 */
@Keep
data class AppConfigResponseDto(
    @SerializedName(value = "configVersion", alternate = ["version"])
    val configVersion: Int?,

    val generatedAt: String?,

    val tables: AppConfigTablesDto?,
)
