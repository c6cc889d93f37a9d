package app.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navbar.SwitchComponent
import app.ui.ButtonLabelContent

/** The step with the one-time-password switch, and its continue button. */
@Composable
fun ToggleForm(isEnabled: Boolean, onToggle: (Boolean) -> Unit, onNext: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        SwitchComponent.ToggleSwitch(checked = isEnabled, onCheckedChange = onToggle)
        Button(onClick = onNext, modifier = Modifier.fillMaxWidth()) { ButtonLabelContent(this) }
    }
}
