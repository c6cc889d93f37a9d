/*
 * Payment event carrying the payment link returned by a successful payment request.
 */
package app.invite

data class Redirect(val url: String) : PaymentEvent()
