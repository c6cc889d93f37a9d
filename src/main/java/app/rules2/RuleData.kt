/*
 * Immutable record of a rule's target, organization, bank account, filter, optional schedule and
 * amount limit.
 */
package app.rules2

import organization.OrganizationKind

data class RuleData(
    val kind: OrganizationKind?,
    val targetPhoneNumber: String?,
    val targetName: String?,
    val organizationId: String?,
    val organizationName: String?,
    val organizationLogoRes: Int,
    val bankName: String?,
    val accountNumber: String?,
    val filterId: String?,
    val hasSchedule: Boolean,
    val schedule: String?,
    val amountLimit: String?
)
