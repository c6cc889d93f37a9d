/*
 * Wraps one of four composable calls in a single Function2<Composer, Int, Unit>, so the call can
 * be stored and invoked later with a composer. Each secondary constructor fixes a kind code and
 * spreads its own arguments over the same five untyped slots plus flags. invoke switches on that
 * code and casts the slots back in the order its target expects. The casts are only checked when
 * invoked, so a slot holding the wrong type fails there with a ClassCastException.
 */
package app.auth.otp

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Shape
import app.subscription.TabItem
import app.ui2.ScheduleSummary

/**
 * The primary constructor takes the kind code directly, and any value other than 0, 1 or 2 falls
 * to the last branch of invoke.
 */
class ComposeLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val enabled: Boolean,
    private val callback: Any?,
    private val flags: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        phone: String,
        onPhoneChange: (String) -> Unit,
        onNext: () -> Unit,
        isLoading: Boolean,
        errorMessage: String?,
        flags: Int,
    ) : this(
        kind = 0,
        first = onPhoneChange,
        second = phone,
        third = errorMessage,
        enabled = isLoading,
        callback = onNext,
        flags = flags
    )

    constructor(
        rowScope: RowScopeInstance,
        title: String,
        subtitle: String,
        selected: Boolean,
        onClick: () -> Unit,
        flags: Int,
    ) : this(
        kind = 1,
        first = rowScope,
        second = title,
        third = subtitle,
        enabled = selected,
        callback = onClick,
        flags = flags
    )

    /**
     * Stores detail in first and label in second, so invoke has to read them back crosswise to
     * restore the argument order label, selected, value, detail.
     */
    constructor(
        label: String,
        selected: Boolean,
        value: String,
        detail: String,
        content: (Composer, Int) -> Unit,
        flags: Int,
    ) : this(
        kind = 2,
        first = detail,
        second = label,
        third = value,
        enabled = selected,
        callback = content,
        flags = flags
    )

    /**
     * Keeps the content lambda in first and the click handler in callback. The flags stored here
     * reach the target unchanged, unlike in the other branches.
     */
    constructor(
        enabled: Boolean,
        shape: Shape,
        onClick: () -> Unit,
        colors: TimePickerColors,
        content: Function3<Any?, Any?, Any?, Unit>,
        flags: Int,
    ) : this(
        kind = 3,
        first = content,
        second = shape,
        third = colors,
        enabled = enabled,
        callback = onClick,
        flags = flags
    )

    @Suppress("DuplicatedCode")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Kinds 0 to 2 ignore the changed argument. They derive their flags from the stored value
        // with its lowest bit set, passed through updateChangedFlags. Only the last branch
        // forwards both flags and changed as given.
        when (kind) {
            0 -> {
                PhoneEntryScreen(
                    second as String,
                    first as (String) -> Unit,
                    callback as () -> Unit,
                    enabled,
                    third as String?,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            1 -> {
                TabItem(
                    first as RowScopeInstance,
                    second as String,
                    third as String,
                    enabled,
                    callback as () -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            2 -> {
                ScheduleSummary.ScheduleDetails(
                    second as String,
                    enabled,
                    third as String,
                    first as String,
                    callback as (Composer, Int) -> Unit,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            else -> {
                TimePickerKt.u(
                     enabled,
                     second as Shape,
                     callback as () -> Unit,
                     third as TimePickerColors,
                     first as Function3<Any?, Any?, Any?, Unit>,
                     flags,
                     composer,
                     changed
                )
            }
        }
    }
}
