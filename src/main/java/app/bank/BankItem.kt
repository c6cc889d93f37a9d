package app.bank

// An organization as the pickers show it.
data class BankItem(
    val id: Int,
    val name: String,
    val iconName: String?,
    val hasUniqueIdInSms: Boolean
)
