package app.plan.status

/** The plan status that SubscriptionManager.getPlanStatus gives and the status card shows. */
sealed class LoadState
