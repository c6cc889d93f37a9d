/*
 * Pairs a display title with an organization kind, with data-class equality and copy.
 */
package app.ui

data class SubItemData(val title: String, val kind: organization.OrganizationKind)
