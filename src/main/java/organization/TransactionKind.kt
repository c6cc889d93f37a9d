package organization

/** The kind of message a message filter reads; a filter's keyword holds the kind's name. */
enum class TransactionKind { Deposit, Withdrawal, Default }
