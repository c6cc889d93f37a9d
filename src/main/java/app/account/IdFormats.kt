package app.account

import app.util.DateUtils

object IdFormats {
    /** The id with Persian or Arabic digits as ASCII digits and no surrounding spaces. */
    fun normalizeId(id: String): String = DateUtils.normalizeDigits(id.trim())
}
