/*
 * Immutable holder for a role entry with id, title, icon, a list of sub-items and an initial
 * expanded flag, whose hashCode and toString also include a fixed subtitle that is not a property.
 */
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector

data class RoleData(val id: Int, val title: String, val iconRes: ImageVector, val serviceList: List<SubItemData>, val isInitiallyExpanded: Boolean) {
    // The fixed subtitle takes part in the hash as a constant.
    override fun hashCode(): Int {
        // Hash is chained with multiplier 31 in order id, title, subtitle constant, icon, items
        // and flag; Int overflow wraps silently.
        val withTitle = ((title.hashCode() + id.hashCode() * 31) * 31 + 2094249505) * 31
        val withIcon = (iconRes.hashCode() + withTitle) * 31
        val withItems = (serviceList.hashCode() + withIcon) * 31
        return isInitiallyExpanded.hashCode() + withItems
    }

    override fun toString(): String {
        return "RoleData(id=" + this.id + ", title=" + this.title + ", subtitle=" + "شامل خدمات:" + ", icon=" + this.iconRes + ", subItems=" + this.serviceList + ", isInitiallyExpanded=" + this.isInitiallyExpanded + ")"
    }
}
