package app.emoji.reader

import androidx.compose.runtime.Composable
import data.Dialogs
import organization.OrganizationKind as MessageType
import organization.OrganizationKind.BankKind as TransactionType

/*
 * Moved out of AppUtils' companion unchanged but for its types (the message type is the rule's
 * organisation kind, the handlers plain functions): the wizard's recipient step shows it, and the
 * rest of AppUtils is not in the build yet.
 */
@Composable
fun TargetUserDialog(
    type: MessageType?,
    targetUserNumber: String,
    targetUserName: String,
    onNumberChange: (String) -> Unit,
    onNameChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    val title = if (type == TransactionType)
        "\u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u067e\u06cc\u0627\u0645\u06a9\u200c\u0647\u0627\u06cc \u0648\u0627\u0631\u06cc\u0632/\u0628\u0631\u062f\u0627\u0634\u062a \u0628\u0631\u0627\u06cc \u0686\u0647 \u06a9\u0633\u06cc \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f\u061f"
    else
        "\u0628\u0647 \u0686\u0647 \u06a9\u0633\u06cc \u0627\u0631\u0633\u0627\u0644 \u0634\u0648\u062f\u061f"
    Dialogs.InputDialog(
        title,
        "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u06af\u06cc\u0631\u0646\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06cc\u0627 \u0627\u0632 \u0644\u06cc\u0633\u062a \u0645\u062e\u0627\u0637\u0628\u0627\u0646",
        "\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.",
        "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646",
        "\u0627\u0633\u0645 (\u0627\u062e\u062a\u06cc\u0627\u0631\u06cc)",
        targetUserNumber,
        targetUserName,
        onNumberChange,
        onNameChange,
        onSubmit
    )
}
