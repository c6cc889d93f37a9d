package app.ui.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.rules.FilterMode
import app.rules2.RuleData
import app.ui2.DrawLabeledRow
import app.ui2.DrawTypedRow
import app.ui2.InfoRow
import app.ui2.ScheduleDetails
import app.ui2.StatusRow
import icons.EditIcon

/**
 * The summary rows of a rule, in order: organisation or sender, message type, recipient, schedule
 * and amount limit. In EDIT mode a row carries an edit icon that runs its callback; the schedule
 * and amount limit, advanced settings, get theirs only when [hasScheduleChecked] allows them.
 */
fun buildTabs(
    kind: RuleData,
    mode: FilterMode,
    onEditRule: () -> Unit,
    onEditSchedule: () -> Unit,
    onEditLimit: () -> Unit,
    onViewDurationUsage: () -> Unit,
    hasScheduleChecked: Boolean,
): List<@Composable () -> Unit> {
    fun edit(allowed: Boolean, description: String, onClick: () -> Unit): (@Composable () -> Unit)? =
        if (mode == FilterMode.EDIT && allowed) {
            {
                Icon(
                    EditIcon.edit,
                    contentDescription = description,
                    modifier = Modifier.padding(horizontal = 4.dp).size(16.dp).clickable(onClick = onClick),
                    tint = Color(0xFFAFB1BA)
                )
            }
        } else null
    return listOf(
        { DrawTypedRow(kind.kind, kind.bankName ?: kind.organizationName ?: "", kind.accountNumber ?: "", kind.organizationLogoRes, edit(true, "ویرایش فرستنده", onEditRule)) },
        { StatusRow(kind.filterId ?: "", edit(true, "ویرایش نوع پیامک", onViewDurationUsage)) },
        { DrawLabeledRow(kind.targetName ?: "", kind.targetPhoneNumber ?: "") },
        { ScheduleDetails(kind.amountLimit, kind.hasSchedule, kind.filterId, kind.schedule.takeIf { kind.hasSchedule }, edit(hasScheduleChecked, "ویرایش زمان", onEditSchedule)) },
        { InfoRow(kind.amountLimit ?: "", edit(hasScheduleChecked, "ویرایش سقف مبلغ", onEditLimit)) },
    )
}
