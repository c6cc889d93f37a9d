/*
 * Turns one edited value into a TimeRange copy with a single field replaced and passes it to
 * onUpdate: kind 0 sets enabled from a Boolean, kind 1 sets from, and any other kind sets to.
 */
package app.ui

import organization.TimeRange

class ItemUpdateLambda(
    private val onUpdate: Function1<Any?, Any?>,
    private val item: TimeRange,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? { when(kind) { 0 -> onUpdate(item.copy(enabled = p0 as Boolean)); 1 -> onUpdate(item.copy(from = p0 as String)); else -> onUpdate(item.copy(to = p0 as String)) }; return kotlin.Unit }
}
