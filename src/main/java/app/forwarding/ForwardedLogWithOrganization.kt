package app.forwarding

// A local forwarded log joined to its organization's name and kind and its rule's source value.
data class ForwardedLogWithOrganization(
    val id: Int,
    val smsTarget: String?,
    val targetName: String?,
    val smsContent: String?,
    val rcvTime: Long,
    val ruleId: Int?,
    val organizationName: String?,
    val organizationKind: String?,
    val ruleSource: String?,
    val status: String?,
    val amount: String?,
    val filterID: String?
)
