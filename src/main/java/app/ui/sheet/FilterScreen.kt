/*
 * Lays out an editable summary of one filter rule as a scrollable panel with rounded top corners.
 * It shows a right-aligned name row with an edit icon, then the summary rows, then the sheets. The
 * Rule is repacked into a RuleData, buildTabs turns that into rows, and renderList draws them
 * under rulesManageSheet. Other code is reached only through caller-owned state: the edit icon
 * sets expanded, the rule callback is handed showSheet, and getShowRuleManage both gates the
 * manage sheet and feeds hasScheduleChecked. Only showSheet is reset here, when the modal is
 * dismissed.
 */
package app.ui.sheet

import app.model.Rule
import app.rules.FilterMode
import app.rules.FilterViewModel
import app.rules.showSheet as rulesManageSheet
import app.rules2.RuleData
import app.theme.AppTypography
import app.touchpoints.TouchpointList.renderList
import app.ui.ActionCallback
import app.ui.BottomSheetContent2
import app.invite.InviteViewModel
import app.invite.RuleEditViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import icons.EditIcon
import organization.OrganizationKind

/**
 * The opt-in is required because ModalBottomSheet is experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterScreen(
    scrollState: ScrollState,
    filterInfo: Rule,
    organizationKind: OrganizationKind,
    title: String,
    img: Int,
    expanded: MutableState<Boolean>,
    getShowRuleManage: State<Boolean>,
    showSheet: MutableState<Boolean>,
    inviteViewModel: InviteViewModel,
    ruleEditViewModel: RuleEditViewModel,
    // The manual sender's number and name as its edit dialog (BottomSheetContent2) holds them.
    expandedSchedule: MutableState<String>,
    expandedLimit: MutableState<String>,
) {
     // Clip comes before background so the grey fill gets the rounded top corners. Padding comes
     // before verticalScroll, so the insets stay fixed while the content scrolls inside them.
     // Because the column scrolls, children get unbounded height and must not try to fill it.
     Column(
          modifier = Modifier
              .fillMaxSize()
              .clip(
                  RoundedCornerShape(
                      topStart = 16.dp,
                      topEnd = 16.dp
                  )
              )
              .background(Color(0xFFF7F7F7))
              .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 0.dp)
              .verticalScroll(scrollState),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,
      ) {
          Spacer(Modifier.height(25.dp))

         // TextAlign.Right stays right-aligned whatever the layout direction, unlike End.
         Text(
             "نام فیلتر",
             modifier = Modifier.fillMaxWidth(),
             color = Color(0xFF1D1E22),
             fontSize = 24.sp,
             fontWeight = FontWeight.Bold,
             fontFamily = AppTypography.fontFamily,
             textAlign = TextAlign.Right,
         )
          Spacer(Modifier.height(8.dp))

          // The border is listed before the background, so its stroke is drawn over the white
          // fill. In right-to-left layouts, Start places the name at the right with the icon after
          // it.
          Row(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(45.dp)
                  .border(1.dp, Color(0xFF63C2A3), RoundedCornerShape(8.dp))
                  .background(Color.White)
                  .padding(start = 8.dp, end = 8.dp,),
              verticalAlignment = Alignment.CenterVertically,
              horizontalArrangement = Arrangement.Start
          ) {
              // The name is shown as stored in the Rule and is not editable here. Changes are
              // reached only through the icon.
              Text(
                  filterInfo.ruleName,
                  modifier = Modifier.padding(start = 8.dp),
                  style = TextStyle(
                      color = Color(0xFF34363D),
                      fontSize = 12.sp,
                      fontWeight = FontWeight.W400,
                      fontFamily = AppTypography.fontFamily,
                      textAlign = TextAlign.Right,
                      lineHeight = 18.sp,
                  )
              )
              Spacer(modifier = Modifier.width(8.dp))
              // Only opens the name editor by setting expanded. Closing it must happen wherever
              // expanded is observed.
              Icon(
                  imageVector = EditIcon.edit,
                  contentDescription = "ویرایش نام",
                  modifier = Modifier
                      .size(16.dp)
                      .clickable {expanded.value = true},
                  tint = Color(0xFFAFB1BA)
              )

          }
          Spacer(
              modifier = Modifier
                  .height(24.dp)
          )

          Text(
              "خلاصه اطلاعات",
              modifier = Modifier.fillMaxWidth(),
              color = Color(0xFF1D1E22),
              fontSize = 24.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = AppTypography.fontFamily,
              textAlign = TextAlign.Right,
          )
          Spacer(Modifier.height(12.dp))


        // The Rule is rebuilt on every recomposition because nothing remembers it. Title fills
        // both organizationName and bankName, filterUniqueValue becomes accountNumber, and the
        // numeric organizationId is turned into a string.
        val payments = RuleData(
            kind = organizationKind,
            targetPhoneNumber = filterInfo.targetUserNumber,
            targetName = filterInfo.targetUserName,
            organizationId = filterInfo.organizationId.toString(),
            organizationName = title,
            organizationLogoRes = img,
            bankName = title,
            accountNumber = filterInfo.filterUniqueValue,
            filterId = filterInfo.filterId,
            hasSchedule = filterInfo.hasSchedule,
            schedule = filterInfo.schedule,
            amountLimit = filterInfo.amountLimit
        )

        // viewModel() without a key returns the one instance held by the nearest
        // ViewModelStoreOwner. Recompositions, and the callbacks below, therefore share the same
        // FilterViewModel.
        val filterViewModel: FilterViewModel = viewModel()
        // collectAsState without an initial value only applies to a StateFlow. Each new emission
        // recomposes the manage sheet with the new value.
        val state = filterViewModel.uiState.collectAsState()

        // Reading getShowRuleManage.value here subscribes this scope, so the rows are rebuilt when
        // it flips. Each rule-edit tap builds a new ActionCallback and invokes it at once.
        val tabs = buildTabs(
            kind = payments,
            mode = FilterMode.EDIT,
            // A manual-sender rule opens its sender dialog; other rules the organization sheet.
            onEditRule = { ActionCallback(filterInfo, filterViewModel, showSheet, 11)() },
            onEditSchedule = { filterViewModel.onEditSchedule() },
            onEditLimit = { filterViewModel.onEditLimit() },
            onViewDurationUsage = { filterViewModel.onViewDurationUsage() },
            hasScheduleChecked = getShowRuleManage.value
        )

        // The Box stacks the manage sheet at the same top-start origin as the list, so whatever it
        // draws lies over the rows.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            renderList(tabs)

            val allowedShowRuleManage = getShowRuleManage.value
            rulesManageSheet(
                allowedShowRuleManage,
                state.value,
                SummaryCallback(filterViewModel, 3),
                filterInfo,
                inviteViewModel,
                ruleEditViewModel
            )
        }

        // A change to showSheet from anywhere shows or removes the modal on the next
        // recomposition. onDismissRequest clears it, so a swipe or scrim tap closes it.
        if (showSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { showSheet.value = false },
            ) {
                // BottomSheetContent2 yields a function applied to the sheet's ColumnScope. It
                // receives showSheet so its content can close the sheet.
                BottomSheetContent2(expandedSchedule, expandedLimit, ruleEditViewModel, showSheet)(this)
            }

        }


        // This bottom gap stands in for the zero bottom padding, keeping the last row clear of the
        // screen edge.
        Spacer(Modifier.height(52.dp))
    }


}
