package app.flow

/** A step of the add-rule wizard. NavigationMenus orders them per organisation kind. */
sealed interface AddRuleFlowStep

/** The role and service picker, shown before a kind is chosen. */
data object StartStep : AddRuleFlowStep

/** The bank and its account. */
data object PaymentTab : AddRuleFlowStep

/** The message type: deposit, withdrawal, the hidden balance and the amount cap. */
data object TransferTab : AddRuleFlowStep

/** The recipient. */
data object InboxTab : AddRuleFlowStep

/** The weekly schedule. */
data object FlowResultKey : AddRuleFlowStep

/** The summary, where the rule is named and created. */
data object FlowResultDefault : AddRuleFlowStep

/** The mobile operator. */
data object ReportTab : AddRuleFlowStep

/** The bill type. */
data object SettingsTab : AddRuleFlowStep

/** The sender picked by hand. */
data object ContactsTab : AddRuleFlowStep

/** Whether one-time-password messages are forwarded too; no flow lists it. */
data object ToggleStep : AddRuleFlowStep
