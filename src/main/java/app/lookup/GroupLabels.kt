package app.lookup

// The words the intro pages cycle through, one list per page; each names the services shown
// beside it.
object GroupLabels {
    @JvmField val serviceGroups: List<String> = listOf("سامانه مودیان", "تامین اجتماعی", "واریز و برداشت بانکی")
    @JvmField val healthGroups: List<String> = listOf("خدمات درمانی", "تامین اجتماعی", "دکتر نکست")
    @JvmField val paymentGroups: List<String> = listOf("اینترنت", "آب و برق", "شهرزاد سیتی")
}
