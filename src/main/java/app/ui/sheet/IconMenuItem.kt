/*
 * Holds an icon resource id, a label and an optional organization kind.
 */
package app.ui.sheet

import organization.OrganizationKind

data class IconMenuItem(
    val iconRes: Int,
    val label: String,
    val kind: OrganizationKind?
)
