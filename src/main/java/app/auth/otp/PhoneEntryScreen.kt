/*
 * Draws the phone-number entry step as a fixed-height scrolling column with header texts, a phone
 * field, a send button, an optional spinner and error line, and a tappable terms line that opens a
 * dialog. It keeps no phone state of its own. The caller owns phone, isLoading and errorMessage,
 * and receives edits and button presses through onPhoneChange and onNext. The only local state is
 * whether the terms dialog is showing.
 */
package app.auth.otp

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.screens.TermsDialog
import app.navbar.OutlinedTextFieldColors
import app.util.DateUtils

/**
 * Back presses reach an empty handler while this screen is composed, so the system back action
 * does nothing here.
 */
@Suppress("DuplicatedCode")
@Composable
fun PhoneEntryScreen(
    phone: String,
    onPhoneChange: (String) -> Unit,
    onNext: () -> Unit,
    isLoading: Boolean,
    errorMessage: String?
) {
    // Handle back navigation
    BackHandler(
         onBack = { }
    )

    // Survives recomposition through remember. Setting it true from the terms text composes
    // TermsDialog, and the dialog's dismiss sets it false again.
    val showTermsDialog = remember { mutableStateOf(false) }
    // Remembered so that the same requester stays attached to the send button across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    if (showTermsDialog.value) {
        TermsDialog(null, onDismiss = { showTermsDialog.value = false })
    }

    // The height is fixed at 340dp, so content taller than that scrolls inside the column, and
    // imePadding adds padding for the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(340.dp)
            .background(Color(0xFFF9F9F9))
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .verticalScroll(rememberScrollState())
            .imePadding(), // Apply IME padding here
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shared by the header, error and terms texts, while the field label and the button text
        // keep their default font.
        val fontFamily = AppTypography.fontFamily

        // Header Section
        Text(
            text = "به رسید خوش آمدید",
            color = Color(0xFF000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 24.sp
        )

        Text(
            text = "شماره موبایل\u200cتان را وارد کنید",
            color = Color(0xFF1D1E22),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 36.sp
        )

        Text(
            text = "دقت کنید که این شماره، باید در همین گوشی فعال باشد.",
            color = Color(0xFF626572),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 24.sp
        )

        Spacer(modifier = Modifier.height(24.dp))

        // An empty field is never flagged, so the outline only turns to its error state once
        // something is typed and isValidPhone rejects it.
        val isPhoneError = if (phone.isNotEmpty()) {
            !DateUtils.isValidPhone(phone)
        } else {
            false
        }
        // The button needs a phone that passes the same check and no request in flight. For
        // example, isLoading true disables it even for a valid number.
        val isNextEnabled = !isLoading && DateUtils.isValidPhone(phone)

        // The field shows the caller's phone and forwards each edit unfiltered, so the text only
        // changes on screen once the caller passes the new value back.
        OutlinedTextField(
            value = phone,
            onValueChange = { onPhoneChange(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(
                text = "شماره موبایل"
            ) },
            isError = isPhoneError,
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldColors.grayOutlinedColors(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // onNext is passed through directly, and the enabled flag is the only guard against
        // presses with an invalid number or during loading.
        Button(
            onClick = onNext,
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .focusRequester(focusRequester),
            enabled = isNextEnabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF5185FF)
            ),
            content = { Text("ارسال کد تایید") }
        )

        // While loading, the spinner appears below the disabled button, centred even though the
        // column aligns its children to the start.
        if (isLoading) {
            Spacer(modifier = Modifier.height(16.dp))
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFF5185FF)
            )
        }

        // A null message shows nothing. So does a blank one, which also drops its spacer.
        errorMessage?.takeIf { !it.isBlank() }?.let { error ->
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = error,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFEA1C24),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Only the bold blue middle part carries the "terms" string annotation, opened by the push
        // and closed by the pop; the surrounding text has none.
        val termsText = buildAnnotatedString {
            append("با ثبت نام در رسید، ")
            pushStringAnnotation(tag = "terms", annotation = "show_terms")
            withStyle(
                style = SpanStyle(color = Color(0xFF5185FF), fontWeight = FontWeight.Bold)
            ) {
                append("شرایط و قوانین ")
            }
            pop()
            append("را قبول میکنم")
        }

        // The tap offset is not matched against that annotation, so a tap anywhere on this line
        // opens the terms dialog.
        ClickableText(
            text = termsText,
            modifier = Modifier.fillMaxWidth(),
            style = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 18.sp
            ),
            onClick = {
                showTermsDialog.value = true
            }
        )
    }
}
