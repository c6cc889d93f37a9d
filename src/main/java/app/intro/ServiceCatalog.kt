package app.intro

import app.lookup.GroupLabels

/**
 * Built once when the class loads, so every reader shares the same list instance.
 */
object ServiceCatalog {
    /**
     * Brand pages leave the leading phrase, group list, trailing phrase and word width at their
     * defaults. Services pages fill all four. The two "tamin" items have the same icon, id and
     * title, so they compare equal.
     */
    @JvmField val services: List<IntroPageModel> = listOf(IntroPageModel("«رسید»", "", 2131165347, "نشان رسید", IntroVisualType.Brand, showRecipientAnimation = true), IntroPageModel(" \nصاحب مغازه، کافه یا آنلاین‌شاپ هستید؟", "فیلتری بسازید پیامک‌های واریز بانکی\nبرای فروشنده یا شریک‌تان آنی ارسال شود.", 2131165398, "نمایش سرویس های قابل مدیریت", IntroVisualType.Brand, services = listOf(ServiceVisualItem(2131165345, "bank", "بانک (پیامک های واریز و برداشت)"), ServiceVisualItem(2131165346, "bill", "قبض"), ServiceVisualItem(2131165350, "operator", "اپراتور"), ServiceVisualItem(2131165355, "tax", "مالیات"))), IntroPageModel("«رسید» به شما کمک می‌کند", "مطمئن شوید که پول واقعاً واریز شده", 2131165398, "نمایش ساخت فیلتر ارسال پیامک", IntroVisualType.Brand), IntroPageModel("مدیر یا صاحب کسب‌وکار می‌تواند", "", 2131165347, "دسترسی پیامک برای فعال سازی رسید", IntroVisualType.Services, false, "فیلتری بسازد که پیامک‌های", GroupLabels.serviceGroups, "برای حسابدار یا شرکا ارسال شود.", 190, listOf(ServiceVisualItem(2131165355, "moadiyan", "سامانه مودیان"), ServiceVisualItem(2131165363, "tamin", "تامین اجتماعی"), ServiceVisualItem(2131165345, "bank_transactions", "واریز و برداشت بانکی"))), IntroPageModel("با کمک «رسید»", "از تماس‌های مکرر و معطلی خلاص شوید.", 2131165361, "نشان رسید", IntroVisualType.Brand), IntroPageModel("پزشکان می‌توانند فیلتری تعریف کنند", "", 2131165398, "نمایش سرویس های درمانی", IntroVisualType.Services, false, "پیامک‌های ورود به", GroupLabels.healthGroups, "برای منشی ارسال شود.", 150, listOf(ServiceVisualItem(2131165348, "health_services", "خدمات درمانی"), ServiceVisualItem(2131165363, "tamin", "تامین اجتماعی"), ServiceVisualItem(2131165352, "drnext", "دکتر نکست"))), IntroPageModel("اعضای یک خانواده صمیمی", "", 2131165403, "نمایش پیامک های خانواده", IntroVisualType.Services, false, "پیامک", GroupLabels.paymentGroups, "را می‌توانند برای هم ارسال کنند.", 150, listOf(ServiceVisualItem(2131165356, "internet", "اینترنت"), ServiceVisualItem(2131165346, "utilities", "آب و برق"), ServiceVisualItem(2131165362, "shahrzad_city", "شهرزاد سیتی"))))
}
