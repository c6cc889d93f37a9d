package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Placeholders for the icons the screens name and the first commit doesn't draw: one solid shape each, in a
// colour of its own.

internal fun solidIcon(name: String, color: Long, shape: PathBuilder.() -> Unit) =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(PathBuilder().apply(shape).apply { close() }.nodes, fill = SolidColor(Color(color)))
        .build()

private val circle: PathBuilder.() -> Unit = {
    moveTo(2f, 12f)
    arcTo(10f, 10f, 0f, true, true, 22f, 12f)
    arcTo(10f, 10f, 0f, true, true, 2f, 12f)
}
internal val square: PathBuilder.() -> Unit = { moveTo(3f, 3f); lineTo(21f, 3f); lineTo(21f, 21f); lineTo(3f, 21f) }
private val card: PathBuilder.() -> Unit = { moveTo(2f, 6f); lineTo(22f, 6f); lineTo(22f, 18f); lineTo(2f, 18f) }
internal val triangle: PathBuilder.() -> Unit = { moveTo(12f, 2f); lineTo(22f, 21f); lineTo(2f, 21f) }
private val diamond: PathBuilder.() -> Unit = { moveTo(12f, 2f); lineTo(22f, 12f); lineTo(12f, 22f); lineTo(2f, 12f) }

object AddRuleTargetUserIcon {
    val addRuleTargetUserIcon by lazy { solidIcon("AddRuleTargetUser", 0xFF5185FF, circle) }
}

object BankIcon2 {
    val bankIcon by lazy { solidIcon("Bank", 0xFF2E7D32, square) }
}

object CarIcon {
    val carImage by lazy { solidIcon("Car", 0xFFF59E0B, card) }
}

object CardTickIcon {
    val cardTickImage by lazy { solidIcon("CardTick", 0xFF8E44AD, card) }
}

object ChatIcon {
    val chat by lazy { solidIcon("Chat", 0xFF0EA5E9, circle) }
}

object ContactIcon {
    val contactImage by lazy { solidIcon("Contact", 0xFF14B8A6, circle) }
}

object CopyIcon {
    val copyIcon by lazy { solidIcon("Copy", 0xFF6B7280, square) }
}

object CopyIconHolder {
    fun getCopyIcon() = CopyIcon.copyIcon
}

object GiftIconHolder {
    fun getInviteIcon() = GiftIcon.gift
}

object DangerIcon {
    val dangerIcon by lazy { solidIcon("Danger", 0xFFC62828, triangle) }
}

object TrashIcon {
    val icTrash by lazy { solidIcon("Trash", 0xFF7F1D1D, diamond) }
}

/** The profile step icon, built by the add-rule menu on first use and kept here. */
object ProfileIcons {
    var cachedProfile: ImageVector? = null
}
