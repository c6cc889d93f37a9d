package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateUtilsTest {
    @Test fun phoneCheck() {
        assertTrue(DateUtils.isValidPhone("09123456789"))
        assertFalse(DateUtils.isValidPhone("0912345678"))
        assertFalse(DateUtils.isValidPhone("9123456789"))
        assertFalse(DateUtils.isValidPhone("0912345678a"))
    }

    @Test fun digitNormalisation() {
        assertEquals("مبلغ 1500 ریال", DateUtils.normalizeText("مبلغ ۱۵۰۰ ريال"))
        assertEquals(2500000L, DateUtils.normalizeDigits("٢٥٠٠٠٠٠").toLong())
        assertEquals("۰۷", DateUtils.localizeDigits("07"))
    }

    @Test fun gregorianDateShownInPersianCalendar() {
        assertEquals("1403/01/01", DateUtils.convertDate("2024/03/20"))
        assertEquals("1402/12/29", DateUtils.convertDate("2024/03/19"))
    }
}
