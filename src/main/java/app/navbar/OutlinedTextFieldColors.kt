package app.navbar

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared text field colour sets; the two variants differ only in gray versus white at the same
 * argument positions.
 */
object OutlinedTextFieldColors {
    @JvmStatic
    @Composable
    fun grayOutlinedColors(): TextFieldColors =
        // 0xFF5185FF is ARGB: opaque, red 0x51 = 81, green 0x85 = 133, blue 0xFF = 255.
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = Color(0xFF5185FF),
            focusedBorderColor = Color(0xFF5185FF),
            unfocusedBorderColor = Color(0xFF5185FF),
            errorBorderColor = Color.Red,
            focusedLabelColor = Color(0xFF5185FF),
            unfocusedLabelColor = Color(0xFF5185FF),
            focusedPlaceholderColor = Color.Gray,
            unfocusedPlaceholderColor = Color.Gray,
        )

    @JvmStatic
    @Composable
    fun whiteOutlinedColors(): TextFieldColors =
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = Color(0xFF5185FF),
            focusedBorderColor = Color(0xFF5185FF),
            unfocusedBorderColor = Color(0xFF5185FF),
            errorBorderColor = Color.Red,
            focusedLabelColor = Color(0xFF5185FF),
            unfocusedLabelColor = Color(0xFF5185FF),
            focusedPlaceholderColor = Color.White,
            unfocusedPlaceholderColor = Color.White,
        )
}
