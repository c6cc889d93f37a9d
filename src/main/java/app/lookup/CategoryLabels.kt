package app.lookup

// Names of the kinds of senders a rule can follow.
object CategoryLabels {
    val categoryNames: List<String> = listOf("بانک", "قبض", "اپراتور", "مالیات")
}
