/*
 * Pairs a filter id and caption with a kind and auto-resolve flag.
 */
package tormeren

import organization.OrganizationKind

data class RuleFilter(
    val id: String,
    val caption: String,
    val kind: OrganizationKind,
    val autoResolveOrganization: Boolean
)
