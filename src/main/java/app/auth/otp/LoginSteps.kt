package app.auth.otp

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography
import app.util.DateUtils

/** The code step's view of the login: the typed code, the error to show and whether a check runs. */
data class OtpVerifyState(val code: String, val error: String, val loading: Boolean)

/** Step 0: the phone number. onSaved gets the draft with the number as typed. */
@Composable
fun StepOneScreen(
    draft: Draft,
    isLoading: Boolean,
    error: String,
    onErrorChange: (String) -> Unit,
    onSaved: (Draft) -> Unit,
) {
    var phone by rememberSaveable { mutableStateOf(draft.phoneNumber) }
    PhoneEntryScreen(
        phone,
        onPhoneChange = {
            phone = it
            onErrorChange("")
        },
        onNext = { onSaved(draft.copy(userId = phone, phoneNumber = phone)) },
        isLoading = isLoading,
        errorMessage = error,
    )
}

/** Step 1: the code sent to draft's number; the number's button goes back to step 0. */
@Composable
fun StepTwoScreen(
    draft: Draft,
    state: OtpVerifyState,
    onCodeChange: (String) -> Unit,
    onSubmit: suspend (String) -> Boolean,
    onSendAgain: () -> Unit,
    onEditPhone: () -> Unit,
) {
    OtpEntry(draft.phoneNumber, onEditPhone, onCodeChange, onSubmit, onSendAgain, state.loading, state.error)
}

/** Step 2: the new user's name and optional invite code. */
@Composable
fun StepThreeScreen(
    draft: Draft,
    onDraftChange: (Draft) -> Unit,
    displayname: String,
    affiliateId: String,
    isLoading: Boolean,
    error: String,
    onDisplayNameChange: (String) -> Unit,
    onAffiliateIdChange: (String) -> Unit,
    onErrorChange: (String) -> Unit,
    onLoadingChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
) {
    Column {
        ProfileForm(
            name = displayname,
            affiliateCode = affiliateId,
            onAffiliateCodeChange = onAffiliateIdChange,
            onNameChange = onDisplayNameChange,
            onBack = {},
            isLoading = isLoading,
            onSubmit = onSubmit,
        )
        // A failed registration's message, under the form.
        if (error.isNotEmpty()) {
            Text(error, Modifier.fillMaxWidth(), color = Color(0xFFEA1C24), textAlign = TextAlign.Center, fontFamily = AppTypography.fontFamily)
        }
    }
}

object PhoneNumberHelper {
    /**
     * The number in ASCII digits, without spaces or signs; with a country code its leading 0 goes,
     * so that the code and the number join into one international number.
     */
    fun normalizePhoneNumber(phone: String?, countryCode: String): String {
        val digits = DateUtils.normalize(phone ?: "")
        return if (countryCode.isEmpty()) digits else digits.removePrefix("0")
    }
}

/** Hides the soft keyboard of the activity that context belongs to. */
fun closeKeyboard(context: Context) {
    val view = (context as? Activity)?.currentFocus ?: return
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}
