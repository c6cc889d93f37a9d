/*
 * Payment event marking a verified payment by its track id.
 */
package app.invite

data class Verified(val trackId: String) : PaymentEvent()
