package app.service.category

import app.seed.DatabaseSeeder
import organization.BankKind
import organization.BillKind
import organization.MobileOperatorKind
import organization.OrganizationKind
import organization.OrganizationKindParser
import presentation.ServiceGroup
import tormeren.ruleFiltersByKind

/** An organization as the message log names it: its title and its kind as the config writes it ("Bank"). */
data class ServiceInfo(val title: String, val serviceType: String)

/** The message log's names for organizations and their kinds. */
object ServiceTypeMapper {
    /** The app's catalog of organizations (the ids the backend's config uses too), by id. */
    val organizationsById: Map<Int, ServiceInfo> by lazy {
        DatabaseSeeder.seedData().associate { it.id to ServiceInfo(it.name, it.kind) }
    }

    fun toOrganizationKindOrNull(serviceType: String): OrganizationKind? =
        runCatching { OrganizationKindParser.parseKind(serviceType) }.getOrNull()

    /** The kind's name: bank, bill or operator, else the caption of the kind's filter. */
    fun toPersianLabel(kind: OrganizationKind?): String? = when (kind) {
        null -> null
        BankKind -> "بانک"
        BillKind -> "قبض"
        MobileOperatorKind -> "اپراتور"
        else -> ruleFiltersByKind[kind]?.firstOrNull()?.caption?.trim()
    }

    fun toServiceGroup(kind: OrganizationKind?): ServiceGroup = when (kind) {
        BankKind -> ServiceGroup.BANK
        BillKind -> ServiceGroup.BILL
        MobileOperatorKind -> ServiceGroup.OPERATOR
        else -> ServiceGroup.GENERAL
    }
}

/** Message text without its dates (1402/05/12) and times (14:30). */
object DateTimeStripper {
    private val dateTime = Regex("(?U)[ \\t]*(\\d{2,4}/\\d{1,2}/\\d{1,2}|\\d{1,2}:\\d{2}(:\\d{2})?)")

    fun stripDateTime(text: String): String = text.replace(dateTime, "").trim()
}
