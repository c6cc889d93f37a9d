/*
 * Carries a forwarded message's organization id, filter id and original content.
 */
package forwarding

data class ForwardedMessageMetadata(
    val organizationId: Int,
    val filterId: String,
    val originalContent: String,
)
