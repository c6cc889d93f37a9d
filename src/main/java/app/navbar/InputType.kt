package app.navbar

/** What an InputDialog's field takes: a phone number or free text. */
enum class InputType { PHONE, TEXT }
