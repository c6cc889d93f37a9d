package app.ui

import organization.OrganizationKind

/** آیتم خدمات */
data class ServiceItem(
    val title: String, val description: String = "شامل خدمات: تامین اجتماعی، بانک، سامانه مودیان...",
    val icon: Int,
    val kind: OrganizationKind? = null
)
