/*
 * Pairs a contact's display name with one phone number, compared by value.
 */
package app.ui

data class ContactPhoneNumber(
    val name: String,
    val number: String
)
