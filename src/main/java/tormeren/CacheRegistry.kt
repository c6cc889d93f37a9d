package tormeren

import organization.OrganizationKind

/** Each kind's config, from its rule filters: whether its organisation is resolved automatically. */
object CacheRegistry {
    val configs: Map<OrganizationKind, OrganizationKindConfig> =
        ruleFiltersByKind.mapValues { (kind, filters) -> OrganizationKindConfig(kind, filters.any { it.autoResolveOrganization }) }
}
