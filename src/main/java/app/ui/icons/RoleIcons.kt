package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Placeholders for the role icons the picker names: one solid shape each, in a colour of its own.

private fun roleIcon(name: String, color: Long, shape: PathBuilder.() -> Unit) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(PathBuilder().apply(shape).apply { close() }.nodes, fill = SolidColor(Color(color)))
        .build()

object ICCalculatorIcon {
    val image by lazy { roleIcon("Calculator", 0xFF0F766E) { moveTo(5f, 2f); lineTo(19f, 2f); lineTo(19f, 22f); lineTo(5f, 22f) } }
}

object ICDoctorIcon {
    val image by lazy { roleIcon("Doctor", 0xFFDC2626) { moveTo(9f, 2f); lineTo(15f, 2f); lineTo(15f, 9f); lineTo(22f, 9f); lineTo(22f, 15f); lineTo(15f, 15f); lineTo(15f, 22f); lineTo(9f, 22f); lineTo(9f, 15f); lineTo(2f, 15f); lineTo(2f, 9f); lineTo(9f, 9f) } }
}

object ICProfileIcon {
    val image by lazy { roleIcon("Profile", 0xFF2563EB) { moveTo(2f, 12f); arcTo(10f, 10f, 0f, true, true, 22f, 12f); arcTo(10f, 10f, 0f, true, true, 2f, 12f) } }
}

object ICProfile2UserIcon {
    val image by lazy { roleIcon("Profile2User", 0xFF7C3AED) { moveTo(12f, 2f); lineTo(22f, 21f); lineTo(2f, 21f) } }
}
