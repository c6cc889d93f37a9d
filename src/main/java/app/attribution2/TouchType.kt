package app.attribution2

/** The stored touch: the first one seen (kept) or the latest one (replaced). */
enum class TouchType { FIRST_TOUCH, LAST_TOUCH }
