/*
 * Builds the content of one lazy-list row in one of two layouts, chosen by an integer kind that is
 * fixed when the object is built. Each public constructor stores its typed arguments in loosely
 * typed fields. The row body casts them back according to the kind: kind 0 draws a role card,
 * while kind 1 draws a rule row with a name, edit and delete icons, an optional warning icon and a
 * toggle. The lazy list calls invoke with a row index, which runs that body on the supplied
 * composer. Every row built from one instance shares its items list, callbacks object and states.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.Casts.unsafeCast
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.db.CommonUtils
import app.model.Rule
import app.theme.AppTypography
import app.ui.sheet.ActionLambda
import app.ui.sheet.ItemToggleLambda
import app.invite.RuleEditViewModel
import icons.DangerIcon
import icons.EditIcon
import icons.TrashIcon
import app.navbar.SwitchComponent

/**
 * The later casts only succeed when kind matches the constructor that set the fields, and any kind
 * other than 0 takes the rule layout.
 */
class LazyItemContent private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val callbacks: Any,
    private val selectedState: MutableState<*>,
    private val state: Any,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Kind 0: `state` carries the loading holder, and `callbacks` is later cast back to
     * ScreenActionLambda.
     */
    constructor(
        availableRoles: List<RoleData>,
        onJoinTeam: ScreenActionLambda,
        selectedRole: MutableState<Int?>,
        isLoading: MutableState<Int?>
    ) : this(0, availableRoles, onJoinTeam, selectedRole, isLoading)

    /**
     * Kind 1: `state` carries the edit-dialog lambda, and `callbacks` is later cast back to
     * RuleEditViewModel. The row's delete raises showDeleteConfirm.
     */
    constructor(
        items: List<Rule>,
        viewModel: RuleEditViewModel,
        showEditDialog: () -> Unit,
        showDeleteConfirm: MutableState<Boolean>
    ) : this(1, items, viewModel, showDeleteConfirm, showEditDialog)

    /**
     * The item scope and the incoming changed flags are ignored. ItemContent(index) is wrapped in
     * a composable lambda, cast to its form that takes a composer and a change mask, and called
     * with the lazy list's composer and a mask of 0.
     */
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The row body is a composable; it runs on the composer handed in by the lazy list.
        unsafeCast<(Composer, Int) -> Unit>(@Composable { ItemContent(index) })(composer, 0)
    }

    @Composable
    private fun ItemContent(index: Int) {
        val callbacks = this.callbacks
        val state = this.state
        val items = this.items
        when (kind) {
            0 -> {
                // Index must lie within items, and in kind 0 every element must be RoleData, or
                // the cast throws.
                val item = items[index] as RoleData
                // A row counts as selected when the shared selected value equals its id. For
                // example, a value of 3 expands only rows with id 3, and null expands none.
                val isSelected = this.selectedState.value == item.id
                // CardCallbacks gets the shared selection state plus the isSelected value and item
                // read during this composition.
                @Suppress("UNCHECKED_CAST")
                val cardCallbacks = CardCallbacks(
                    this.selectedState as MutableState<Int?>,
                    isSelected,
                    item
                )
                // The expanded flag mirrors the selection, and the action click goes to the
                // ScreenActionLambda passed to the kind 0 constructor.
                RoleComposables.RoleCard(
                    item = item,
                    isExpanded = isSelected,
                    onToggleExpand = { cardCallbacks.invoke() },
                    onActionClick = callbacks as ScreenActionLambda
                )
            }

            else -> {

                val rule = items[index] as Rule
                val viewModel: RuleEditViewModel = callbacks as RuleEditViewModel
                @Suppress("UNCHECKED_CAST")
                val onEditClick = state as () -> Unit

                // There are 16dp of space above the row content, and 12dp plus a divider below it.
                Spacer(modifier = Modifier.Companion.height(16.dp))

                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {

                    // This inner row takes weight 1, so the toggle switch at the end keeps its own
                    // width and the remaining width goes to the name and icons.
                    Row(
                        modifier = Modifier.Companion.weight(1f),
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {

                        // The column's weight lets a long rule name shrink and ellipsize instead
                        // of pushing the icons out of view.
                        Column(
                            modifier = Modifier.Companion.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Companion.Start
                        ) {

                            Text(
                                text = rule.ruleName,
                                color = Color(0xFF34363D),
                                fontSize = 18.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = AppTypography.fontFamily,
                                lineHeight = 27.sp,
                                overflow = TextOverflow.Companion.Ellipsis,
                                maxLines = 1
                            )


                            // The second line appears only when CommonUtils.isManualSender returns
                            // true for the rule, and it shows a label followed by
                            // filterUniqueValue.
                            if (CommonUtils.isManualSender(rule)) {

                                Text(
                                    text = "\u0641\u0631\u0633\u062a\u0646\u062f\u0647 \u062f\u0633\u062a\u06cc: ${rule.filterUniqueValue}",
                                    color = Color(0xFF797D8D),
                                    fontSize = 11.sp
                                )
                            }


                        }

                        // Editing is clickable only while rule.systemActive is true. The click
                        // handler receives the view model, the rule, the edit lambda and the value
                        // 0.
                        Icon(
                            imageVector = EditIcon.edit,
                            contentDescription = "ویرایش",
                            modifier = Modifier.Companion
                                .padding(start = 4.dp)
                                .size(24.dp)
                                .clickable(
                                    enabled = rule.systemActive,
                                    onClick = ActionLambda(viewModel, rule, onEditClick, 0)
                                ),
                            tint = Color(0xFFAFB1BA)
                        )

                        // Delete stays clickable whatever systemActive is, and its handler gets
                        // the selectedState field, which in kind 1 is showDeleteConfirm, plus the
                        // value 1.
                        Icon(
                            imageVector = TrashIcon.icTrash,
                            contentDescription = "حذف",
                            modifier = Modifier.Companion
                                .padding(start = 4.dp)
                                .size(24.dp)
                                .clickable(onClick = ActionLambda(viewModel, rule, selectedState, 1)),
                            tint = Color(0xFFAFB1BA)
                        )
                        // The warning icon shows only for rules whose systemActive is false.
                        if (!rule.systemActive) {

                            val icon = DangerIcon.dangerIcon

                            Icon(
                                imageVector = icon,
                                contentDescription = "Plan limited",
                                modifier = Modifier.Companion
                                    .padding(start = 4.dp)
                                    .size(24.dp),
                                tint = Color(0xFFF7A4A7)
                            )
                        }
                    }


                    // The switch shows on only when both flags are true. For example, isActive
                    // true with systemActive false renders off and disabled, so the stored
                    // isActive is hidden rather than changed.
                    SwitchComponent.ToggleSwitch(
                        checked = rule.isActive && rule.systemActive,
                        enabled = rule.systemActive,
                        onCheckedChange = ItemToggleLambda(rule, viewModel),
                        modifier = Modifier.Companion
                            .padding(start = 8.dp)
                    )
                }



                Spacer(modifier = Modifier.Companion.height(12.dp))

                // A full-width 1dp divider closes each rule row.
                HorizontalDivider(
                    modifier = Modifier.Companion.fillMaxWidth().padding(
                        bottom = 0.dp
                    ),
                    thickness = 1.dp,
                    color = Color(
                        0xFFD5D9E2
                    )
                )
            }
        }
    }
}
