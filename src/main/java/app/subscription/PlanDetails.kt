package app.subscription

import app.model.Subscription
import app.util.DateUtils
import organization.PlanTier

// What the plan cards show of a plan, from the plan's columns in the database.

/** Only plans that cost something are sold; the free ones get no card. */
val Subscription.status: Boolean get() = price > 0L

/** Whom the plan suits. */
val Subscription.description: String
    get() = when (name) {
        "GOLD1", "GOLD3", "GOLD12" -> "مناسب:شرکت‌ها، مغازه‌داران، پزشکان، حسابداران و..."
        "PLATINUM1", "PLATINUM3", "PLATINUM12" -> "مناسب:سازمان‌ها و کسب‌وکارهای بزرگ، فروشگاه‌های شعبه‌دار"
        else -> ""
    }

/** The plan's limits; a null limit is unlimited. */
val Subscription.marketingTagline: String
    get() = DateUtils.toPersianDigits(
        "تعداد فیلتر: ${numberOfRules ?: "نامحدود"} | ارسال پیامک روزانه: ${dailyTransactionLimit ?: "نامحدود"}"
    )

/** The advanced settings that come with the plan, or nothing. */
val Subscription.highlightText: String
    get() = if (advancedSettingsEnabled) "تنظیمات پیشرفته: (عدم نمایش موجودی حساب + تعریف برنامه زمانبندی + تعیین سقف تراکنش)" else ""

/** The plan's duration tab and its badge. */
class PlanDiscountMeta(val durationLabel: String, val badgeText: String?)

/** The tab the plan is listed under (null for a duration without one); the yearly gold plan is the popular one. */
val Subscription.discountMeta: PlanDiscountMeta?
    get() = when (durationDays) {
        30 -> "۳۰ روزه"
        90 -> "۹۰ روزه"
        365 -> "سالانه"
        else -> null
    }?.let { PlanDiscountMeta(it, if (name == PlanTier.GOLD12.name) "محبوب ترین" else null) }
