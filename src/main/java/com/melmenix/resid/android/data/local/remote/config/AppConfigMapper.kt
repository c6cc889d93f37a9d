/*
 * Turns a decoded app-config response into a ValidatedAppConfig, or a failed Result carrying the
 * first rule it breaks. The checks run in order: version and timestamp, presence of both tables,
 * no null rows, required fields on each row, then positive, unique IDs and filter-to-organization
 * links. Each require or requireNotNull throws IllegalArgumentException, and runCatching turns it
 * into the failure. No partial config is ever returned.
 */
package com.melmenix.resid.android.data.local.remote.config

import app.model.MessageFilter
import app.model.Organization
import java.util.regex.Pattern

/** Validates the DTO completely before mapping it to domain rows; any failure is returned as a failed [Result]. */
fun AppConfigResponseDto.toValidatedConfig(): Result<ValidatedAppConfig> = runCatching {
    val version = requireNotNull(configVersion) { "configVersion is required" }
    require(version > 0) { "configVersion must be positive" }
    val generated = requireNotNull(generatedAt) { "generatedAt is required" }
    // Checks only the shape of the timestamp, not whether it is a real calendar value. Fractional
    // seconds are optional, and the value must end in Z, so a +00:00 offset is rejected.
    val isoInstant = Pattern.compile(
        "^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(?:\\.\\d+)?Z$"
    )
    require(isoInstant.matcher(generated).matches()) { "generatedAt must be ISO-8601 UTC" }
    val responseTables = requireNotNull(tables) { "tables is required" }
    val responseOrganizations = requireNotNull(responseTables.organizations) {
        "tables.organizations is required"
    }
    val responseFilters = requireNotNull(responseTables.messageFilters) {
        "tables.messageFilters is required"
    }
    // Null rows are rejected before filterNotNull runs, so each index in the field messages below
    // matches the row's position in the original JSON list.
    require(responseOrganizations.none { it == null }) {
        "organizations must not contain null rows"
    }
    require(responseFilters.none { it == null }) { "messageFilters must not contain null rows" }

    // Every field is required except icon_name, which passes through as null. A null element
    // inside sender_number fails with both the row and sender index in the message.
    val organizations = responseOrganizations.filterNotNull().mapIndexed { index, row ->
        row.run {
            Organization(
                id = requireNotNull(id) { "organizations[$index].id is required" },
                name = requireNotNull(name) { "organizations[$index].name is required" },
                senderNumber = requireNotNull(sender_number) {
                    "organizations[$index].sender_number is required"
                }.mapIndexed { senderIndex, sender ->
                    requireNotNull(sender) {
                        "organizations[$index].sender_number[$senderIndex] is required"
                    }
                },
                kind = requireNotNull(kind) { "organizations[$index].kind is required" },
                hasUniqueIdInSms = requireNotNull(has_unique_id_in_sms) {
                    "organizations[$index].has_unique_id_in_sms is required"
                },
                iconName = icon_name,
                orderNO = requireNotNull(orderNO) { "organizations[$index].orderNO is required" },
            )
        }
    }
    val filters = responseFilters.filterNotNull().mapIndexed { index, row ->
        row.run {
            MessageFilter(
                id = requireNotNull(id) { "messageFilters[$index].id is required" },
                name = requireNotNull(name) { "messageFilters[$index].name is required" },
                organizationId = requireNotNull(organizationId) {
                    "messageFilters[$index].organization_id is required"
                },
                keyword = requireNotNull(keyword) { "messageFilters[$index].keyword is required" },
                matchPattern = requireNotNull(matchPattern) {
                    "messageFilters[$index].matchPattern is required"
                },
                valueIndexes = requireNotNull(valueIndexes) {
                    "messageFilters[$index].valueIndexes is required"
                },
                priority = requireNotNull(priority) { "messageFilters[$index].priority is required" },
            )
        }
    }
    require(organizations.all { it.id > 0 }) { "organization IDs must be positive" }
    require(filters.all { it.id > 0 }) { "messageFilter IDs must be positive" }
    // Comparing distinct and total counts catches duplicates. For example, IDs [1, 2, 2] give a
    // distinct size of 2 against 3 rows, so validation fails.
    require(organizations.map { it.id }.distinct().size == organizations.size) {
        "organization IDs must be unique"
    }
    require(filters.map { it.id }.distinct().size == filters.size) {
        "messageFilter IDs must be unique"
    }

    // Builds a set so each filter's lookup is a hash check. If the organizations are {1, 2}, a
    // filter with organization_id 7 fails.
    val organizationIds = organizations.mapTo(mutableSetOf()) { it.id }
    require(filters.all { it.organizationId in organizationIds }) {
        "every messageFilter organization_id must reference an organization"
    }
    // Reached only after every check has passed.
    ValidatedAppConfig(
        configVersion = version,
        organizations = organizations,
        messageFilters = filters,
    )
}
