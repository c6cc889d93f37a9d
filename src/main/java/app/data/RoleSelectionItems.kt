package app.data

/** Examples of senders the manual-sender card cycles through. */
val roleSelectionItems: List<String> = listOf("۳۰۰۰۴۵۶۷", "۹۸۱۰۰۰۲۰۰۰", "۰۹۱۲۳۴۵۶۷۸۹")
