/*
 * Shows a four-box entry form for a one-time code, with a title, the phone number as a button for
 * editing it, a resend countdown or resend button, and a continue button. The digits live in one
 * local list of four strings, which box edits, the SMS receiver effect and the resend action all
 * write; each box edit reports the joined code through onOtpChange. Verification runs through
 * startResendTimer, which launches onVerify on the screen's coroutine scope and sets the
 * wrong-code flag from its result. It is started by filling the last box, by the continue button,
 * or by the submit callback given to the receiver. The caller owns isVerifying and errorMessage,
 * while the screen owns the digits, the countdown and the wrong-code flag.
 */
package app.auth.otp

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navbar.OutlinedTextFieldColors
import app.theme.AppTypography
import app.util.DateUtils.localizeDigits as formatDigit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OtpEntry(
    phoneNumber: String,
    onEditPhone: () -> Unit,
    onOtpChange: (String) -> Unit,
    onVerify: (suspend (String) -> Boolean)?,
    onResend: (() -> Unit)?,
    isVerifying: Boolean,
    errorMessage: String?
) {
    // Back presses are consumed while this screen is shown
    BackHandler {}

    // One string per box, index 0 being the first digit of the code; each entry is either empty or
    // a single digit. Unlike the countdown, this is plain remember, so the boxes start empty again
    // when the screen is recreated.
    val otpValues = remember { mutableStateOf(List(4) { "" }) }
    // The count is fixed at four, so the remember calls inside the loop run in the same order on
    // every composition.
    val focusRequesters = List(4) { remember { FocusRequester() } }
    val buttonFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // Seconds left before resend is offered again. It is saveable, so a running countdown survives
    // recreation.
    val countdownState = rememberSaveable { mutableIntStateOf(0) }
    var countdown by countdownState
    // This is read here only as a key of the countdown effect, so changing it restarts the tick
    // even when the count itself is unchanged.
    val showCodeHintState = rememberSaveable { mutableStateOf(false) }
    var showCodeHint by showCodeHintState
    val coroutineScope = rememberCoroutineScope()
    // Set true when onVerify returns false and cleared by any box edit. It shows the wrong-code
    // text and lets the isVerifying effect empty the boxes.
    val showErrorAnimation = remember { mutableStateOf(false) }
    // False on the first frame and true once the first effect runs, so the phone number button
    // animates in instead of appearing at once.
    val autoFocusEnabled = remember { mutableStateOf(false) }

    // Each change of countdown restarts this effect, which waits one second and decrements. The
    // chain counts down to zero, so 60 gives sixty ticks, and it stops there because nothing
    // changes at zero.
    LaunchedEffect(key1 = countdown, key2 = showCodeHint) {
        if (countdown > 0) {
            delay(1000)
            countdown -= 1
        }
    }

    // Runs once on entering composition: it reveals the phone button and puts the cursor in the
    // first digit box.
    LaunchedEffect(Unit) {
        autoFocusEnabled.value = true
        focusRequesters.first().requestFocus()
    }

    // Submits the filled fields when no check is running; a code that arrives by SMS uses it. It
    // reads the latest flag and check, as the receiver outlives recompositions.
    val verifying by rememberUpdatedState(isVerifying)
    val verify by rememberUpdatedState(onVerify)
    // The receiver gets this suspend lambda. It checks that all four boxes hold a digit before
    // verifying, so a partial code from the receiver is never sent.
    val onSubmit: suspend CoroutineScope.() -> Unit = {
        if (!verifying && otpValues.value.all { it.length == 1 }) {
            startResendTimer(verifying, coroutineScope, verify, otpValues, showErrorAnimation)
        }
    }

    // While the screen shows, a code that the app's SMS handling broadcasts fills the fields.
    DisposableEffect(
        context,
        4,
        effect = OtpReceiverEffect(
            context,
            onOtpChange,
            keyboardController,
            buttonFocusRequester,
            otpValues,
            showErrorAnimation,
            !isVerifying,
            coroutineScope,
            onSubmit
        )
    )

    // Also runs on first composition, when the error flag is still false. Later, when a check
    // finishes with the code marked wrong, all four boxes are emptied for a fresh attempt.
    LaunchedEffect(key1 = isVerifying) {
        if (!isVerifying && showErrorAnimation.value) {
            otpValues.value = List(4) { "" }
        }
    }

    // The height is fixed, and the column scrolls vertically, so content that does not fit stays
    // reachable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(350.dp)
            .background(Color(0xFFF9F9F9))
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .verticalScroll(rememberScrollState())
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "کد ورود",
            color = Color(0xFF1D1E22),
            fontFamily = AppTypography.fontFamily,
            fontSize = 24.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Right,
            lineHeight = 36.sp
        )

        // The slide offset of minus the full height starts the button one height above its place,
        // while it fades in over the same 400 ms.
        AnimatedVisibility(
            visible = autoFocusEnabled.value,
            enter = fadeIn(tween(400)) + slideInVertically(tween(400)) { -it }
        ) {
            TextButton(onClick = onEditPhone) {
                Text(phoneNumber)
            }
        }

        Spacer(modifier = Modifier.height(48.dp))

        // This is the caller's message, shown apart from the local wrong-code text below, and it
        // is hidden when null or blank.
        if (!errorMessage.isNullOrBlank()) {
            Text(
                text = errorMessage,
                color = Color(0xFFEA1C24),
                fontFamily = AppTypography.fontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            )
        }

        // Reversing the list places index 3 first in the row, and index is recomputed from
        // position (position 0 gives index 3), so each box still edits and focuses its own slot.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fields are laid out last digit first
            otpValues.value.reversed().forEachIndexed { position, digitValue ->
                val index = 3 - position
                // Box edits go through onValueChange. Typing "5" into a box holding "3" yields
                // "35", and takeLast keeps "5". A non-digit or a delete leaves an empty slot and
                // keeps the focus where it is. Char.isDigit accepts any Unicode decimal digit, so
                // the stored character is whichever digit was typed.
                OutlinedTextField(
                    value = formatDigit(digitValue),
                    onValueChange = { newValue ->
                        // The box's own text handed back (as its input session ends) is no edit.
                        if (newValue == formatDigit(digitValue)) return@OutlinedTextField
                        val digit = newValue.filter { it.isDigit() }.takeLast(1)
                        val updated = otpValues.value.toMutableList().also { it[index] = digit }
                        otpValues.value = updated
                        showErrorAnimation.value = false
                        onOtpChange(updated.joinToString(""))
                        if (digit.isNotEmpty()) {
                            // A digit in boxes 0 to 2 advances the focus. A digit in the last box
                            // hides the keyboard, moves focus to the continue button and starts
                            // verification at once, using the isVerifying and onVerify of the
                            // composition that built this callback.
                            if (index < 3) {
                                focusRequesters[index + 1].requestFocus()
                            } else {
                                keyboardController?.hide()
                                buttonFocusRequester.requestFocus()
                                startResendTimer(isVerifying, coroutineScope, onVerify, otpValues, showErrorAnimation)
                            }
                        }
                    },
                    modifier = Modifier
                        .width(45.dp)
                        .height(45.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .focusRequester(focusRequesters[index])
                        .onKeyEvent { event ->
                            // Backspace on an empty field moves back to the previous one
                            if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace &&
                                otpValues.value[index].isEmpty() && index > 0
                            ) {
                                // Returning true consumes the backspace, so the empty box sees no
                                // further key handling. Box 0 has no previous box and lets the
                                // event pass.
                                focusRequesters[index - 1].requestFocus()
                                true
                            } else {
                                false
                            }
                        },
                    singleLine = true,
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 16.sp,
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = if (index != 3) ImeAction.Next else ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            buttonFocusRequester.requestFocus()
                        },
                        onNext = {
                            focusRequesters.getOrNull(index + 1)?.requestFocus()
                        }
                    ),
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldColors.grayOutlinedColors()
                )
            }
        }

        // Shown between a false result from onVerify and the next box edit.
        if (showErrorAnimation.value) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "کد اشتباه است",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFEA1C24),
                fontFamily = AppTypography.fontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        if (countdown > 0) {
            // The countdown splits into minutes and seconds for display, so 75 seconds shows as
            // 01:15.
            val minutes = countdown / 60
            val seconds = countdown % 60
            Text(
                text = "ارسال مجدد در ${String.format("%02d:%02d", minutes, seconds)}",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF1D1E22),
                fontFamily = AppTypography.fontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )
        } else {
            // Resend clears the fields and the error, starts the 60 second countdown and reports
            // an empty code. Setting showCodeHint restarts the countdown effect.
            TextButton(
                onClick = OtpResendAction(
                    coroutineScope,
                    onOtpChange,
                    { onResend?.invoke() },
                    otpValues,
                    countdownState,
                    showCodeHintState,
                    showErrorAnimation
                ),
                enabled = !isVerifying
            ) {
                // While a check runs, the resend button is disabled but still shown.
                ResendButtonContent()
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Enabled only when every box holds exactly one character and no check is running. This
        // matches the guard in onSubmit, so the button and the receiver accept the same codes.
        Button(
            onClick = {
                startResendTimer(isVerifying, coroutineScope, onVerify, otpValues, showErrorAnimation)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .focusRequester(buttonFocusRequester),
            enabled = !isVerifying && otpValues.value.all { it.length == 1 },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF)),
            content = { ContinueButtonContent() }
        )

        // The spinner follows the caller's isVerifying only. The local call in startResendTimer
        // does not show it.
        if (isVerifying) {
            Spacer(modifier = Modifier.height(16.dp))
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFF5185FF)
            )
        }
    }
}

/**
 * Despite its name, this starts verification. It joins the four digits in slot order, calls
 * onVerify in a new coroutine, and records a false result as a wrong code. The isVerifying passed
 * in is a snapshot, so callers that need the current value pass it from rememberUpdatedState, as
 * onSubmit does.
 */
fun startResendTimer(
    isVerifying: Boolean,
    coroutineScope: CoroutineScope,
    onVerify: (suspend (String) -> Boolean)?,
    otpValues: MutableState<List<String>>,
    isCodeWrong: MutableState<Boolean>
) {
    // This is the only guard against starting a check while one is running. It does not check that
    // the boxes are filled.
    if (isVerifying) {
        return
    }
    coroutineScope.launch {
        // With no onVerify, the coroutine ends here and the wrong-code flag keeps its value. If
        // the check returns true, the flag is cleared.
        val verified = onVerify?.invoke(otpValues.value.joinToString("")) ?: return@launch
        isCodeWrong.value = !verified
    }
}
