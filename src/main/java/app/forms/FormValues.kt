package app.forms

/** Four text fields of a form, as ValueSupplier(6) starts them: all empty. */
data class FormValues(val first: String, val second: String, val third: String, val fourth: String)
