package app.di

/**
 * The container's slot for ValueSupplier(24). Nothing reads the slot, so nothing is asked of it.
 */
class DefaultDependency
