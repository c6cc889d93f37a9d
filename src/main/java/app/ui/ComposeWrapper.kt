/*
 * Captures the arguments of one composable call in ten generic slots and replays them when invoked
 * with a Composer, choosing the target by type: 0 the SMS verification screen, 1 CardKt.f, 2
 * CheckboxKt.c, 3 DatePickerKt.D, 4 DateRangePickerKt.e, anything else IconButtonKt.s. Each
 * constructor fills the slots in its own order, and invoke casts each slot back to what its branch
 * expects. A constructor paired with the wrong type therefore throws ClassCastException at the
 * first mismatched cast. Type 0 restarts from its stored changed bits, while the others forward
 * invoke's changed argument alongside the stored ones.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DateRangePickerKt
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.state.ToggleableState
import app.invite.PrivacySettingsManager
import app.sms.SmsAnalytics
import app.smsverification.SmsVerificationScreenKt

class ComposeWrapper : (Composer, Int) -> Any? {
    /**
     * Set by the constructor: the checkbox form fixes it to 2 and the SMS screen form to 0, while
     * the other two forms take it as a parameter.
     */
    val type: Int
    val first: Any?
    val callback: Function<*>?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flag: Boolean
    val fifth: Any?
    val sixth: Any?
    val intArg: Int
    /**
     * Holds default-parameter bits for types 1 to 5; for type 0 it holds the captured changed bits
     * instead, which invoke combines with bit 0.
     */
    val flags: Int

    /**
     * Checkbox form: it always builds type 2, so its slot order must match the casts in the type 2
     * branch.
     */
    constructor(
        state: ToggleableState,
        onClick: Function0<*>?,
        checkmarkStroke: Stroke,
        outlineStroke: Stroke,
        modifier: Modifier,
        enabled: Boolean,
        colors: CheckboxColors,
        interactionSource: MutableInteractionSource?,
        changed: Int,
        defaults: Int
    ) {
        this.type = 2
        this.first = state
        this.callback = onClick
        this.second = checkmarkStroke
        this.third = outlineStroke
        this.fourth = modifier
        this.flag = enabled
        this.fifth = colors
        this.sixth = interactionSource
        this.intArg = changed
        this.flags = defaults
    }

    override fun invoke(composer: Composer, changed: Int): Any? {
        when (type) {
            0 -> {
                // Ignores invoke's changed argument and passes the stored bits with bit 0 set, so
                // stored 6 arrives as updateChangedFlags(7); this is the only branch that returns
                // Unit rather than the callee's result.
                SmsVerificationScreenKt.SmsVerificationScreen(
                    first as PrivacySettingsManager,
                    intArg,
                    second as SmsAnalytics,
                    flag,
                    third as Function1<*, *>,
                    fourth as UserPreferences,
                    fifth as String,
                    callback as Function0<*>,
                    sixth as AuthInterceptor,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                return Unit
            }
            1 -> {
                return CardKt.f(
                    callback as Function0<*>,
                    first as Modifier,
                    flag,
                    second as Shape,
                    third as CardColors,
                    fourth as CardElevation,
                    fifth as MutableInteractionSource?,
                    sixth as Function3<*, *, *, *>,
                    intArg,
                    flags,
                    composer,
                    changed
                )
            }
            2 -> {
                return CheckboxKt.c(
                    first as ToggleableState,
                    callback as Function0<*>?,
                    second as Stroke,
                    third as Stroke,
                    fourth as Modifier,
                    flag,
                    fifth as CheckboxColors,
                    sixth as MutableInteractionSource?,
                    intArg,
                    flags,
                    composer,
                    changed
                )
            }
            3 -> {
                // Types 3 and 4 share one constructor, so first must be a DatePickerState here and
                // a DateRangePickerState in type 4; the nullable casts let the content lambdas and
                // focus requester be absent.
                return DatePickerKt.D(
                    first as DatePickerState,
                    second as Modifier,
                    third as DatePickerFormatter,
                    fourth as DatePickerColors,
                    fifth as Function2<*, *, *>?,
                    callback as Function2<*, *, *>?,
                    flag,
                    sixth as FocusRequester?,
                    intArg,
                    flags,
                    composer,
                    changed
                )
            }
            4 -> {
                return DateRangePickerKt.e(
                    first as DateRangePickerState,
                    second as Modifier,
                    third as DatePickerFormatter,
                    fourth as DatePickerColors,
                    fifth as Function2<*, *, *>?,
                    callback as Function2<*, *, *>?,
                    flag,
                    sixth as FocusRequester?,
                    intArg,
                    flags,
                    composer,
                    changed
                )
            }
            else -> {
                // Reached for any type outside 0 to 4, so a wrong type from the generic
                // constructor lands here and throws at the IconButtonColors cast unless the slots
                // fit.
                return IconButtonKt.s(
                    callback as Function0<*>,
                    first as Modifier,
                    flag,
                    second as Shape,
                    third as IconButtonColors,
                    fourth as BorderStroke?,
                    fifth as MutableInteractionSource?,
                    sixth as Function2<*, *, *>,
                    intArg,
                    flags,
                    composer,
                    changed
                )
            }
        }
    }

    /**
     * Generic button form for type 1 and the fallback; colors and extra stay untyped because the
     * card branch reads them as CardColors and CardElevation and the icon button branch as
     * IconButtonColors and BorderStroke.
     */
    constructor(
        onClick: Function0<*>,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        colors: Any?,
        extra: Any?,
        interactionSource: MutableInteractionSource?,
        content: Function<*>,
        changed: Int,
        defaults: Int,
        type: Int
    ) {
        this.type = type
        this.callback = onClick
        this.first = modifier
        this.flag = enabled
        this.second = shape
        this.third = colors
        this.fourth = extra
        this.fifth = interactionSource
        this.sixth = content
        this.intArg = changed
        this.flags = defaults
    }

    /**
     * Date picker form for types 3 and 4; secondContent is kept in callback, not in a numbered
     * slot, and invoke reads it from there.
     */
    constructor(
        state: Any?,
        modifier: Modifier,
        dateFormatter: DatePickerFormatter,
        colors: DatePickerColors,
        firstContent: Function2<*, *, *>?,
        secondContent: Function2<*, *, *>?,
        showModeToggle: Boolean,
        focusRequester: FocusRequester?,
        changed: Int,
        defaults: Int,
        type: Int
    ) {
        this.type = type
        this.first = state
        this.second = modifier
        this.third = dateFormatter
        this.fourth = colors
        this.fifth = firstContent
        this.callback = secondContent
        this.flag = showModeToggle
        this.sixth = focusRequester
        this.intArg = changed
        this.flags = defaults
    }

    /**
     * SMS screen form: fixes type 0 and keeps its changed argument in flags, leaving intArg for
     * number.
     */
    constructor(
        settings: PrivacySettingsManager,
        number: Int,
        analytics: SmsAnalytics,
        sendSms: Boolean,
        onSendSMSChanged: Function1<*, *>,
        preferences: UserPreferences,
        text: String,
        onBackClicked: Function0<*>,
        interceptor: AuthInterceptor,
        changed: Int
    ) {
        this.type = 0
        this.first = settings
        this.intArg = number
        this.second = analytics
        this.flag = sendSms
        this.third = onSendSMSChanged
        this.fourth = preferences
        this.fifth = text
        this.callback = onBackClicked
        this.sixth = interceptor
        this.flags = changed
    }
}
