package tormeren

import organization.OrganizationKind

/**
 * Configuration for a specific `OrganizationKind`.
 *
 * Properties:
 * - `kind`: The organization kind this configuration applies to.
 * - `autoResolveOrganization`: Whether the organization of this kind is resolved automatically.
 */
data class OrganizationKindConfig(
    val kind: OrganizationKind,
    val autoResolveOrganization: Boolean
)
