/*
 * Shows a filter-rule screen: a row of quick-add filter shortcuts, a subscription status card when
 * the plan is not active, a scrolling list of existing rules and a full-width add button.
 * SubscriptionScreen reads rule state from RuleEditViewModel and plan state from
 * RuleOverviewViewModel, and hands user choices back through onAddClick, onEdit and
 * onSubscribeClick. The row actions and the delete dialog share one showDialog flag. A row's
 * delete first selects a rule in the view model, and the dialog's confirm then deletes whatever
 * rule is selected. AutoSizeText shrinks each shortcut label until it fits its column.
 */
package app.ui.sheet

import com.melmenix.resid.android.R
import app.invite.RuleEditViewModel
import app.invite.RuleOverviewViewModel
import app.io.ConfirmDialog
import app.navbar.SubscriptionStatusCard
import app.plan.status.ActiveState
import organization.BankKind
import organization.BillKind
import organization.HomeScreen
import app.theme.AppTheme
import app.theme.AppTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.compose.Casts.unsafeCast
import app.ui.ScreenActionLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * متنی که اندازه قلمش تا جا شدن در فضای موجود کوچک می‌شود
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier,
    fontSize: TextUnit,
    maxFontSize: TextUnit,
    style: TextStyle,
    color: Color
) {
    // The size is kept in remembered state, so each shrink triggers a new layout pass. That pass
    // reports through onTextLayout again, and the loop repeats until readyToDraw is set.
    var fontSizeState by remember { mutableStateOf(fontSize) }
    // تا پیدا شدن اندازه مناسب، متن کشیده نمی‌شود
    var readyToDraw by remember { mutableStateOf(false) }

    val textStyle = style.copy(
        fontSize = fontSizeState
    )

    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .drawWithContent {
                // Layout still runs while drawing is suppressed, so the oversized passes are
                // measured but never painted.
                if (readyToDraw) {
                    drawContent()
                }
            },
        style = textStyle,
        color = color,
        textAlign = TextAlign.Center,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth || textLayoutResult.didOverflowHeight) {
                // Shrinking stops once the size is at or below maxFontSize, so the final size can
                // fall under that value. From 12.sp with a 9.sp limit, the steps are 10.8, 9.72
                // and then 8.748. After that the text is drawn even if it still overflows.
                if (fontSizeState > maxFontSize) {
                    fontSizeState *= 0.9f
                } else {
                    readyToDraw = true
                }
            } else {
                // Text that fits on the first pass is drawn at the starting size without
                // shrinking.
                readyToDraw = true
            }
        }
    )
}

/**
 * ردیف گزینه‌های فیلتر
 */
@Composable
fun ItemGrid(
    list: List<IconMenuItem>,
    onItemClick: (IconMenuItem) -> Unit
) {
    // Every item gets weight 1f, so the row splits the width left after the 8.dp gaps equally
    // among the items. With the four shortcuts below, each column takes a quarter.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each tile is 86.dp square with 22.dp padding, which leaves 42.dp for the drawable. The
        // Color.Unspecified tint keeps the drawable's own colors, and a tap anywhere in the column
        // reports that item.
        list.forEach { item ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onItemClick(item) }
            ) {
                // آیکون
                Icon(
                    painter = painterResource(item.iconRes),
                    contentDescription = item.label,
                    modifier = Modifier
                        .size(86.dp)
                        .border(
                            width = 1.dp,
                            color = Color(0xFFD5D9E2),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(22.dp),
                    tint = Color.Unspecified
                )
                // Every label starts at 12.sp and shrinks on its own, so labels of different
                // lengths can end at different sizes in the same row.
                Spacer(modifier = Modifier.height(8.dp))
                // متن با قابلیت تنظیم خودکار اندازه
                AutoSizeText(
                    text = item.label,
                    maxFontSize = 9.sp,
                    color = Color(0xFF34363D),
                    style = TextStyle(
                        fontFamily = AppTypography.fontFamily,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * صفحه مدیریت اشتراک و تنظیمات فیلترها
 */
@Composable
fun SubscriptionScreen(
    subscriptionViewModel: RuleOverviewViewModel,
    onSubscribeClick: () -> Unit,
    onEdit: () -> Unit,
    onAddClick: (IconMenuItem?) -> Unit,
    viewModel: RuleEditViewModel
) {
    // The whole state object is passed to the list content, so the rows recompose as the rule
    // state changes.
    val filters = viewModel.uiState.collectAsState()
    // A row's delete raises this flag (LazyItemContent's delete action), the dialog clears it.
    val showDialog = remember { mutableStateOf(false) }
    // A switch the plan refuses leaves the rule off; its reason comes on ruleFlow.
    val context = LocalContext.current
    // Keyed on viewModel, so collection starts once per view model instance and restarts if a
    // different instance is passed. Each emitted message is shown as a long toast.
    LaunchedEffect(viewModel) { viewModel.ruleFlow.collect { Toast.makeText(context, it, Toast.LENGTH_LONG).show() } }

    AppTheme {
        // The clip rounds only the top corners to 16.dp before the background is painted, so the
        // grey fill follows that shape.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .background(
                    color = Color(0xFFF7F7F7)
                )
                .padding(16.dp)
        ) {
            Text(
                text = "فیلتر\u200cهای پرکاربرد",
                fontSize = 20.sp,
                lineHeight = 30.sp,
                fontFamily = AppTypography.fontFamily,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF1D1E22)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The first three shortcuts each carry a kind object, while the last carries null in
            // that slot. The grid hands the whole item, not just the kind, to onAddClick.
            val items = listOf(
                IconMenuItem(R.drawable.ic_open_bank_filter, "بانک (پیامک های واریز و برداشت)", BankKind),
                IconMenuItem(R.drawable.ic_open_charge_filter, "قبض", BillKind),
                IconMenuItem(R.drawable.ic_open_sign_filter, "سامانه مودیان", HomeScreen),
                IconMenuItem(R.drawable.ic_more, "مشاهده بیشتر", null)
            )
            ItemGrid(items) { onAddClick(it) }
            Spacer(modifier = Modifier.height(20.dp))
            // Delegated state, so the status check below recomposes whenever overviewState emits.
            val subscriptionStatus by subscriptionViewModel.overviewState.collectAsState()
            // An active plan hides the card entirely, which gives the list below more height.
            if (subscriptionStatus !is ActiveState) {
                SubscriptionStatusCard(subscriptionStatus, { onSubscribeClick() }, true)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) gives the list all the height left after the header, shortcuts and card,
            // which keeps the add button below it on screen. The list scrolls when the rules need
            // more height than that.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
                // The rows (or the empty-list text): each row's edit selects the rule and calls
                // onEdit, its delete selects it and raises showDialog, its switch toggles it.
                content = unsafeCast(ScreenActionLambda(filters, viewModel, onEdit, showDialog, 3))
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Passing null, unlike a shortcut tap, gives the caller no preset item for the add
            // flow.
            Button(onClick = { onAddClick(null) }, modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF5185FF)),
                content = unsafeCast(ComposeSingletonsD.composableLambda1))
        }
        // The dialog sits outside the Column, so the column's clip and padding do not apply to it.
        // Confirm deletes the rule selected by the row's delete action and then lowers the flag.
        // Dismiss only lowers the flag, without calling the view model.
        if(showDialog.value)
            ConfirmDialog(
                title = "حذف فیلتر",
                description_primary = "آیا از حذف این فیلتر مطمئن هستید؟",
                onDismiss = { showDialog.value = false },
                onConfirm = {
                    viewModel.deleteSelectedFilter()
                    showDialog.value = false
                },
            )
    }
}
