/*
 * Renders a name form with a title, a name field, an optional affiliate-code field and a submit
 * button. All of them are driven by the caller's values and callbacks. The text is hoisted: each
 * keystroke goes to onNameChange or onAffiliateCodeChange, and the caller must pass the new value
 * back in before it shows. While isLoading is true, both fields and the button are disabled and
 * back presses do nothing. Nothing here checks that name is non-empty before onSubmit runs.
 */
package app.auth.otp

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography.fontFamily as AppFontFamily
import app.compose.Casts.unsafeCast
import app.navbar.OutlinedTextFieldColors.grayOutlinedColors as formTextFieldColors

@Composable
fun ProfileForm(
    name: String,
    affiliateCode: String,
    onAffiliateCodeChange: (String) -> Unit,
    onNameChange: (String) -> Unit,
    onBack: () -> Unit,
    isLoading: Boolean = false,
    onSubmit: () -> Unit
) {
    // Back presses are consumed while loading
    BackHandler { if (!isLoading) onBack() }

    // remember keeps one FocusRequester across recompositions. It is attached to the submit
    // button, and nothing in this function calls requestFocus on it.
    val nameFocusRequester = remember { FocusRequester() }

    // The column is fixed at 361dp tall and scrolls vertically. Content taller than that can still
    // be reached, for example once imePadding adds the keyboard inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(361.dp)
            .background(color = androidx.compose.ui.graphics.Color(0xFFF9F9F9))
            .padding(start = 16.dp, top = 0.dp, bottom = 0.dp, end = 16.dp)
            .verticalScroll(rememberScrollState())
            .imePadding()
    ) {
        // Title
        Text(
            text = "نام خود را وارد کنید",
            modifier = Modifier,
            color = Color(0xFF1D1E22),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Right,
            lineHeight = 36.sp
        )

        // The spacers set the vertical gaps: 48dp under the title, 12dp between the fields, 24dp
        // above the button and 16dp at the end.
        Spacer(modifier = Modifier.height(48.dp))

        // Name field
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            label = unsafeCast(NameLabel),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
            enabled = !isLoading,
            colors = formTextFieldColors()
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Affiliate code field
        OutlinedTextField(
            value = affiliateCode,
            onValueChange = onAffiliateCodeChange,
            label = unsafeCast(OptionalLabel),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
            enabled = !isLoading,
            colors = formTextFieldColors()
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Submit
        Button(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .focusRequester(nameFocusRequester),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
            enabled = !isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF))
        ) {
            // LoadingButtonContent gets the same flag that disables the button, so loading content
            // is only shown on a disabled button.
            LoadingButtonContent(loading = isLoading)
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
