package app.domain

/** An AdTrace event token with the parameters sent along with it. */
data class TrackedEvent(val token: String, val params: Map<String, Any?>)
