/*
 * Builds a bottom sheet where the user picks a bank and, for some banks, types an account number.
 * AccountSelectionSheet only hosts AccountSelectionContent inside a fully expanded modal sheet.
 * The content keeps its own state: whether the menu is open, the chosen bank and the typed number.
 * The drop-down content shares the first two state holders. The confirm button hands the chosen
 * bank and number, along with the caller's callbacks, to ScreenLambda.
 */
package app.ui.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.invite.InviteViewModel
import app.theme.AppTypography
import app.navbar.OutlinedTextFieldColors
import app.ui.ScreenLambda
import app.ui.sheet.DropdownFieldContent
import app.ui.AccountEffect
import app.bank.BankItem
import app.compose.Casts.unsafeCast
import app.util.DateUtils

/**
 * The opt-in is required because ExposedDropdownMenuBox and the sheet state API used here are
 * marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSelectionContent(
    viewModel: InviteViewModel,
    initialValue: String,
    selectedBank: BankItem?,
    onBankSelected: (BankItem) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit
) {
    // Intercepts system back while this content is composed and routes it to the same onBack as
    // the cancel button, so back closes the sheet instead of leaving the screen.
    BackHandler { onBack() }
    // The column scrolls so the buttons stay reachable once the extra account field makes the
    // content taller than the sheet.
    val scrollState = rememberScrollState()
    // The context is read during composition and passed to DropdownFieldContent.
    val context = LocalContext.current
    // The State object itself, not its current value, goes to the drop-down content, so each
    // emission of viewModel.organization reaches it on recomposition.
    val organisations = viewModel.organization.collectAsState()
    // Whether the bank menu is open; the menu's items and outside taps close it.
    val menuExpanded = remember { mutableStateOf(false) }
    // Local copy of the parameter. remember has no key, so it takes the parameter only on first
    // composition; a different bank passed later is ignored until this leaves composition.
    val selectedBankState = remember { mutableStateOf(selectedBank) }
    // This shadows the parameter for the rest of the function. Reading .value here subscribes this
    // composable, so a bank written into selectedBankState elsewhere recomposes the account field
    // check and the confirm lambda below.
    val selectedBank = selectedBankState.value
    // Like the bank, this takes initialValue only on first composition and then keeps the user's
    // edits across recompositions.
    var accountNumber by remember { mutableStateOf(initialValue) }

    // The Unit key runs AccountEffect once when the content enters composition. It is not rerun on
    // recomposition, and its coroutine is cancelled when the content leaves.
    LaunchedEffect(Unit) {
        AccountEffect(viewModel)
    }

    // Modifier order matters here: the background is drawn before padding, so the white also
    // covers the 16dp margin, and scrolling applies inside that padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Right alignment suits the right-to-left Persian text in every label of this sheet.
        Text(
            text = "بانک مورد نظر را انتخاب کنید",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF1D1E22),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 36.sp
        )
        Text(
            text = "شما می‌توانید تعریف کنید که چه پیامک‌هایی از این بانک برای گیرنده ارسال شود.",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF626572),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(24.dp))

        // onExpandedChange writes straight into menuExpanded, so anchor taps toggle the box.
        // DropdownFieldContent gets the same state holders this function reads, so any writes it
        // makes to them show up here.
        ExposedDropdownMenuBox(
            expanded = menuExpanded.value,
            onExpandedChange = { menuExpanded.value = it },
            content = unsafeCast(DropdownFieldContent(
                selectedBankState,
                context,
                menuExpanded,
                viewModel,
                organisations,
                menuExpanded
            ))
        )

        // Banks that allow it get an extra field to restrict messages to one account
        if (selectedBank?.hasUniqueIdInSms == true) {
            // The spacing, heading, hint and field appear only while the chosen bank has
            // hasUniqueIdInSms set to true. A null bank counts as false.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "در این بانک بیش از یک حساب دارید؟",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF1D1E22),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 27.sp
            )
            Text(
                text = "اگر می‌خواهید پیامک‌های فقط یک حساب (مثلا حساب کاری) ارسال شود، شماره حساب آن را وارد کنید.",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF797D8D),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 18.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Only the displayed text goes through formatForDisplay. Edits come back in its digits;
            // accountNumber keeps them as ASCII digits, the value handed to ScreenLambda.
            val displayedNumber = DateUtils.formatForDisplay(accountNumber)
            // Each edit sends the whole field text through normalizeDigits before it is stored.
            // The next composition formats it again for display, so the shown value is always
            // derived from accountNumber.
            OutlinedTextField(
                value = displayedNumber,
                onValueChange = { accountNumber = DateUtils.normalizeDigits(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "شماره حساب") },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldColors.whiteOutlinedColors()
            )
        }

        // This gap sits between the bank inputs and the action row, whether or not the account
        // field is shown.
        Spacer(modifier = Modifier.height(24.dp))

        // With weight(1f) on both buttons, each takes half of the width left after the 12dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF)),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
        ) {
            // Cancel calls onBack directly with no other work, the same path as the system back
            // handler above.
            OutlinedButton(
                onClick = onBack,
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color(0xFFFFFFFF),
                    contentColor = Color(0xFF5185FF)
                ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                border = BorderStroke(1.dp, Color(0xFF5185FF))
            ) {
                Text(text = "انصراف")
            }
            // A new ScreenLambda is built on every recomposition from the current selectedBank and
            // accountNumber. A click therefore uses the values from the latest composition.
            // accountNumber is passed even while the field is hidden, holding initialValue or the
            // last typed text.
            Button(
                onClick = ScreenLambda(onBankSelected, onNext, selectedBank, onAccountNumberChanged, accountNumber),
                modifier = Modifier
                    .weight(1f)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF5185FF),
                    contentColor = Color.White
                ),
                border = BorderStroke(1.dp, Color(0xFF5185FF))
            ) {
                Text(text = "تایید")
            }
        }
    }
}

/**
 * The sheet wrapper takes the same inputs as the content, except that its dismiss callback serves
 * as the content's back action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSelectionSheet(
    viewModel: InviteViewModel,
    initialValue: String,
    selectedBank: BankItem?,
    onBankSelected: (BankItem) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onNext: () -> Unit,
    onDismiss: () -> Unit
) {
    // Skipping the partially expanded state opens the sheet at full height, and a swipe down
    // dismisses it instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // onDismissRequest fires when the user swipes the sheet away or taps outside it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // onDismiss is passed in the onBack position, so the cancel button, system back and sheet
        // dismissal all end in the same caller callback.
        AccountSelectionContent(
            viewModel,
            initialValue,
            selectedBank,
            onBankSelected,
            onAccountNumberChanged,
            onNext,
            onDismiss
        )
    }
}
