package app.core

/** Carries the one dependency a view-model factory hands to the view model it builds. */
class AttributeHolder(val value: Any)
