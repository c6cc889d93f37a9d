/*
 * Draws the filter detail screen in Compose. A scrollable column shows the editable filter name, a
 * read-only summary that buildTabs builds and TouchpointList draws, and a checkbox row with a
 * tappable sentence. A create button is pinned to the bottom over that column. All UI state is
 * hoisted: the caller owns the scroll state and the three MutableState flags, and this function
 * only flips those flags or calls the callbacks it was given. The view model supplies the name,
 * the summary values and the date text, and the name-edit dialog writes the new name back to it
 * before navigating. Both dialogs are composed after the Box, so each appears only while its flag
 * is true.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.invite.RuleFilterViewModel
import app.io.AffiliateDialog
import app.ui.sheet.buildTabs
import com.melmenix.resid.android.R
import app.rules.FilterMode
import app.rules2.RuleData
import app.theme.AppTypography
import app.touchpoints.TouchpointList
import app.util.DateUtils
import icons.EditIcon
import organization.OrganizationKind

/**
 * The checkbox image follows iconState, but the create button's enabled state follows checked, so
 * the caller must keep the two in step. The ruleName parameter feeds the summary data and the SMS
 * dialog, while the name field on screen reads the view model instead. statusCode is passed
 * through as organizationLogoRes.
 */
@Composable
fun FilterDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: RuleFilterViewModel,
    navigateTo: (String) -> Unit,
    onClick: (String) -> Unit,
    scrollState: ScrollState,
    iconState: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    showDialog: MutableState<Boolean>,
    ruleKind: OrganizationKind?,
    ruleName: String,
    statusCode: Int,
    showEditDialog: MutableState<Boolean>
) {
    // The Box stacks the button on top of the scrolling column. Aligning the button to
    // BottomCenter keeps it fixed while the content scrolls beneath it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
    ) {

        /* ---------- Scrollable Content ---------- */

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 80.dp), // space for sticky button
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            // Text is aligned right because the labels are written right to left.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "نام فیلتر",
                color = Color(0xFF1D1E22),
                fontSize = 24.sp,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // A 45dp bordered row that looks like an input field but only displays the name.
            // Editing happens through the dialog below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .border(1.dp, Color(0xFF63C2A3), shape = RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start

            ) {
                // This local shadows the ruleName parameter, so the field shows the view model's
                // selectedRuleName rather than the caller's value.
                val ruleName = viewModel.selectedRuleName.value

                Text(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    text = "$ruleName",
                    style = TextStyle(
                        color = Color(0xFF34363D),
                        fontSize = 12.sp,
                        fontFamily = AppTypography.fontFamily,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        textAlign = TextAlign.Right,
                    ),
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Only the 16dp edit icon is clickable, not the whole row.
                Icon(
                    imageVector = EditIcon.edit,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable {
                            // Setting this flag causes the AffiliateDialog block at the end of
                            // this function to compose on the next recomposition.
                            showEditDialog.value = true
                        },
                    tint = Color(0xFFAFB1BA)
                )


            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "خلاصه اطلاعات",
                color = Color(0xFF1D1E22),
                fontSize = 24.sp,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The summary is rebuilt on every recomposition of this column from the view model's
            // current values. FilterMode.VIEW is passed together with four no-op callbacks, so the
            // summary cannot be edited from this screen. The caller's ruleName fills both
            // organizationName and bankName. hasScheduleChecked is fixed to true here, whatever
            // isSearching holds.
            val renderList = buildTabs(
                RuleData(
                    kind = ruleKind,
                    targetPhoneNumber = viewModel.ruleDescription.value,
                    targetName = viewModel.ruleTitle.value,
                    organizationId = viewModel.pendingRuleTitle,
                    organizationName = ruleName,
                    organizationLogoRes = statusCode,
                    bankName = ruleName,
                    accountNumber = viewModel.pendingRuleDescription,
                    filterId = viewModel.pendingRuleType,
                    hasSchedule = viewModel.isSearching,
                    schedule = viewModel.selectedRuleId,
                    amountLimit = viewModel.filterQuery.value
                ),
                mode = FilterMode.VIEW,
                {},
                {},
                {},
                {},
                hasScheduleChecked = true
            )

            Box {
                // renderList draws whatever list buildTabs returned, inside its own Box.
                TouchpointList.renderList(renderList)


            }



            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click does not change the image itself. It reports the negated iconState
                // through onCheckedChange, so the image switches between checked and unchecked
                // only once the caller updates iconState.
                Image(
                    painter = painterResource(id = if (iconState.value) R.drawable.checked else R.drawable.unchecked),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            onCheckedChange(!iconState.value)
                        }, contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.width(8.dp))
                // The sentence is built from five styled spans in order: a black prefix, a blue
                // word, and then black text wrapping a date or title.
                val annotatedString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontFamily = AppTypography.fontFamily,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF000000)
                        )
                    ) {
                        append("پیامک ")
                    }

                    // Tagged part
                    pushStringAnnotation(tag = "SMS", annotation = "show_SMS")
                    // Only this blue word falls inside the "SMS" annotation range opened just
                    // above.
                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontFamily = AppTypography.fontFamily,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF5185FF)
                        )
                    ) {
                        append("تست")
                    }
                    // pop closes the annotation, so the spans that follow carry no "SMS" tag.
                    pop()

                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontFamily = AppTypography.fontFamily,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF000000)
                        )
                    ) {
                        append("، برای «")
                    }

                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontFamily = AppTypography.fontFamily,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF000000)
                        )
                    ) {
                        // A non-empty ruleTitle is used exactly as it is. For example, "Weekly"
                        // appends "Weekly" with no formatting. When ruleTitle is empty,
                        // ruleDescription goes through DateUtils.formatDate instead. The trailing
                        // ?: "" appends nothing if formatDate returns null.
                        val formattedDate: String =
                            viewModel.ruleTitle.value.takeIf { it.isNotEmpty() } ?: viewModel.ruleDescription.value.let { date ->
                                DateUtils.formatDate(date)
                            } ?: ""

                        append(formattedDate)
                    }

                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontFamily = AppTypography.fontFamily,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF000000)
                        )
                    ) {
                        append("» ارسال شود.")
                    }
                }

                // onClick ignores the character offset and never looks up the "SMS" annotation. A
                // tap anywhere in the sentence, not just on the blue word, opens the SMS dialog.
                ClickableText(
                    text = annotatedString,
                    onClick = {
                        showDialog.value = true
                    },
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTextStyle.current.copy(
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontFamily = AppTypography.fontFamily,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        textAlign = TextAlign.Right,
                    )
                )
            }

            // Bottom spacing comes on top of the column's 80dp padding, so the last row stays
            // clear of the pinned button.
            Spacer(modifier = Modifier.height(12.dp))
        }

        /* ---------- Sticky Button ---------- */

        Button(
            onClick = { onClick("FilterDitail") },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 26.dp)
                .navigationBarsPadding()
                .height(45.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF5185FF),
                disabledContainerColor = Color(0xFFB2C9FF)
            ),
            enabled = checked,
            shape = RoundedCornerShape(8.dp)
        ) {
            // The enclosing button is disabled while checked is false and then shows the lighter
            // container colour. When enabled, it passes its fixed route string to onClick rather
            // than to navigateTo. Its navigation-bar padding keeps it above the system bar.
            Text("ایجاد فیلتر", color = Color.White)
        }
    }


    // The dialog's starting text is selectedRuleName as read when this block composes. Confirming
    // closes the dialog and keeps the typed name before navigating to "Clear_form".
    if (showEditDialog.value) {
        // The name is read again at this point, so the dialog opens with whatever selectedRuleName
        // holds when showEditDialog turns true.
        val ruleName = viewModel.selectedRuleName.value

        AffiliateDialog(
            modifier = Modifier,
            text = "ویرایش نام فیلتر",
            description = "",
            confirmText = "تایید",
            dismissText = "انصراف",
            initialTextValue = ruleName,
            onDismiss = { showEditDialog.value = false },
            onConfirm = {
                showEditDialog.value = false
                viewModel.setSelectedRuleName(it)
                navigateTo("Clear_form")
            }


        )
    }

    // The SMS dialog stays composed while showDialog is true. A dismiss request, such as a tap
    // outside or back, clears the flag.
    if (showDialog.value) {
        // Dialog puts SMSModal in its own window above the screen, so the scrolling content and
        // the sticky button are not part of its layout.
        Dialog(onDismissRequest = { showDialog.value = false }) {
            // SMSModal receives the caller's ruleName, not the view model's selectedRuleName. It
            // also receives the same showDialog state that this screen reads.
            SMSModal(selectedRuleTitle = ruleName, showDialog = showDialog)
        }
    }

}
