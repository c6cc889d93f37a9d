package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography

object SettingsComponents {
    /**
     * The device optimisation screen, shown on the phones OptimizationDevices lists: it asks the
     * user to let the app run in the background, then goes on through either button.
     */
    @Composable
    fun SettingsScreen(onSetupDone: () -> Unit, onContinue: () -> Unit, modifier: Modifier?) {
        Column(
            (modifier ?: Modifier).fillMaxSize().background(Color.White).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "تنظیمات گوشی",
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                "برای اینکه رسید پیامک‌ها را در پس‌زمینه دریافت و ارسال کند، در تنظیمات گوشی «اجرای خودکار» را برای رسید روشن کنید و محدودیت مصرف باتری آن را بردارید.",
                color = Color(0xFF626572),
                fontSize = 16.sp,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(32.dp))
            Button(
                onClick = onSetupDone,
                modifier = Modifier.fillMaxWidth().height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF5185FF)),
                content = SetupButtonLabel,
            )
            Spacer(Modifier.height(8.dp))
            TextButton(onClick = onContinue, content = ContinueLabel)
        }
    }
}
