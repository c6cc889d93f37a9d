package app.invite

/**
 * What PaymentViewModel's state holds: idle, a request or verification under way, or its error;
 * Redirect and Verified are the two results.
 */
abstract class PaymentEvent {
    data object IdleEvent : PaymentEvent()
    data object LoadingEvent : PaymentEvent()
    data class ErrorEvent(val message: String) : PaymentEvent()
}
