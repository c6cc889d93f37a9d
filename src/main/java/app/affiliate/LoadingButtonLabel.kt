/*
 * Renders the inside of a button row, swapping between a loading spinner and a fixed bold label.
 * The choice comes from loadingState.value.isLoading, read during composition, so the content
 * switches whenever the UI state updates.
 */
package app.affiliate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.invite.ProfileEditUiState
import app.theme.AppTypography

class LoadingButtonLabel(
    private val loadingState: State<ProfileEditUiState>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The spinner is 20dp wide with a 2dp stroke, which keeps it small enough to sit in the
        // row in place of the text.
        if (loadingState.value.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // Color(0xFFFFFFFF) is opaque white, the same as the spinner's Color.White. The text
            // is set at 16sp with a 27sp line height and weight 700, and is right-aligned.
            Text(
                "ثبت",
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 27.sp
                )
            )
        }
    }
}
