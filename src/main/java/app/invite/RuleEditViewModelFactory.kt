package app.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RuleEditViewModelFactory( // فاکتوری برای ساخت ViewModel با پارامترهای خاص
    private val ruleRepository: app.config.sync.RuleRepository,
    private val subscriptionManager: app.plan.status.SubscriptionManager,
    private val logger: com.melmenix.resid.android.core.logging.AppLogger,
    private val analyticsManager: com.melmenix.resid.android.core.analytics.AnalyticsManager
) : ViewModelProvider.Factory {
    /**
     * Each call returns a new RuleEditViewModel that shares these four dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T { // متد ساخت ViewModel
        // Also true when a supertype such as ViewModel is requested, which then receives a
        // RuleEditViewModel.
        if (modelClass.isAssignableFrom(RuleEditViewModel::class.java)) { // بررسی تطابق با RuleEditViewModel
            @Suppress("UNCHECKED_CAST") // حذف هشدار cast
            return RuleEditViewModel( // بازگشت نمونه جدید ViewModel
                ruleRepository, // ارسال مخزن
                subscriptionManager, // ارسال مدیر اشتراک
                logger, // ارسال لاگر
                analyticsManager // ارسال مدیر تحلیل
            ) as T // تبدیل به نوع T
        }
        // Any unrelated class fails here rather than being cast to the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class") // خطا در صورت عدم تطابق
    }
}
