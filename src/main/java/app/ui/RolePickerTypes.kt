package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

/** The role whose description the picker's sheet shows; NONE keeps the sheet closed. */
enum class UserRole { OWNERS, VETERINARY, LOGISTICS, FAMILY, SELLER, NONE }

/** How the picker lists the services: under each role, or as one list. */
enum class RoleGroup { ROLE_BASED, SERVICE_BASED }

/** The label of the role description's button. */
@Composable
fun SheetFooterContent() {
    Text("متوجه شدم", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily)
}
