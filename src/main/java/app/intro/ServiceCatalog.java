package app.intro;

import W3.t;

import app.lookup.GroupLabels;

import java.util.List;

/**
 * Built once when the class loads, so every reader shares the same list instance.
 */
public abstract class ServiceCatalog {
    /**
     * Brand pages pass null for the leading phrase, group list and trailing phrase, and 0 for the
     * int after them. Services pages fill all four. The two "tamin" items have the same icon, id
     * and title, so they compare equal.
     */
    public static final List<IntroPageModel> services = t.a0(new IntroPageModel[]{new IntroPageModel("«رسید»", "", 2131165347, "نشان رسید", IntroPageType.Brand, null, null, null, 0, null, 1984), new IntroPageModel(" \nصاحب مغازه، کافه یا آنلاین‌شاپ هستید؟", "فیلتری بسازید پیامک‌های واریز بانکی\nبرای فروشنده یا شریک‌تان آنی ارسال شود.", 2131165398, "نمایش سرویس های قابل مدیریت", IntroPageType.Brand, null, null, null, 0, t.a0(new ServiceVisualItem[]{new ServiceVisualItem(2131165345, "bank", "بانک (پیامک های واریز و برداشت)"), new ServiceVisualItem(2131165346, "bill", "قبض"), new ServiceVisualItem(2131165350, "operator", "اپراتور"), new ServiceVisualItem(2131165355, "tax", "مالیات")}), 992), new IntroPageModel("«رسید» به شما کمک می‌کند", "مطمئن شوید که پول واقعاً واریز شده", 2131165398, "نمایش ساخت فیلتر ارسال پیامک", IntroPageType.Brand, null, null, null, 0, null, 2016), new IntroPageModel("مدیر یا صاحب کسب‌وکار می‌تواند", "", 2131165347, "دسترسی پیامک برای فعال سازی رسید", IntroPageType.Services, "فیلتری بسازد که پیامک‌های", GroupLabels.serviceGroups, "برای حسابدار یا شرکا ارسال شود.", 190, t.a0(new ServiceVisualItem[]{new ServiceVisualItem(2131165355, "moadiyan", "سامانه مودیان"), new ServiceVisualItem(2131165363, "tamin", "تامین اجتماعی"), new ServiceVisualItem(2131165345, "bank_transactions", "واریز و برداشت بانکی")}), 32), new IntroPageModel("با کمک «رسید»", "از تماس‌های مکرر و معطلی خلاص شوید.", 2131165361, "نشان رسید", IntroPageType.Brand, null, null, null, 0, null, 2016), new IntroPageModel("پزشکان می‌توانند فیلتری تعریف کنند", "", 2131165398, "نمایش سرویس های درمانی", IntroPageType.Services, "پیامک‌های ورود به", GroupLabels.healthGroups, "برای منشی ارسال شود.", 150, t.a0(new ServiceVisualItem[]{new ServiceVisualItem(2131165348, "health_services", "خدمات درمانی"), new ServiceVisualItem(2131165363, "tamin", "تامین اجتماعی"), new ServiceVisualItem(2131165352, "drnext", "دکتر نکست")}), 32), new IntroPageModel("اعضای یک خانواده صمیمی", "", 2131165403, "نمایش پیامک های خانواده", IntroPageType.Services, "پیامک", GroupLabels.paymentGroups, "را می‌توانند برای هم ارسال کنند.", 150, t.a0(new ServiceVisualItem[]{new ServiceVisualItem(2131165356, "internet", "اینترنت"), new ServiceVisualItem(2131165346, "utilities", "آب و برق"), new ServiceVisualItem(2131165362, "shahrzad_city", "شهرزاد سیتی")}), 32)});
}
