package app.ui

import organization.OrganizationKind

/** آیتم خدمات */
data class ServiceItem(
    val icon: Int,
    val title: String,
    val kind: OrganizationKind? = null, val description: String = "شامل خدمات: تامین اجتماعی، بانک، سامانه مودیان..."
)
