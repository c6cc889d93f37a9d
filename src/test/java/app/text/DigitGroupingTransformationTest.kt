package app.text

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class DigitGroupingTransformationTest {
    @Test fun digitsAreGroupedInPersianWithCursorOffsetsFollowing() {
        val shown = DigitGroupingTransformation(20).filter(AnnotatedString("5000000"))
        assertEquals("۵,۰۰۰,۰۰۰", shown.text.text)
        assertEquals(listOf(0, 1, 3, 4, 5, 7, 8, 9), (0..7).map(shown.offsetMapping::originalToTransformed))
        assertEquals(listOf(0, 1, 1, 2, 3, 4, 4, 5, 6, 7), (0..9).map(shown.offsetMapping::transformedToOriginal))
    }
}
