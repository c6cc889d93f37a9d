package app.domain

/** UI events sent to AdTrace alone, each under the token that [SubscriptionCatalog] holds for it. */
enum class AnalyticsEvent(val eventName: String) {
    FilterBank("filter_bank"),
    FilterBill("filter_bill"),
    FilterCharge("filter_charge"),
    FilterShahrzadCity("filter_shahrzad_city"),
    FilterDrNext("filter_dr_next"),
    FilterNobatIr("filter_nobat_ir"),
    FilterAdlIran("filter_adl_iran"),
    FilterManual("filter_manual"),
    FilterMoadian("filter_moadian"),
    FilterKhadamatDarmani("filter_khadamat_darmani"),
    FilterVehicleFine("filter_vehicle_fine"),
    FilterTaminEjtemaei("filter_tamin_ejtemaei"),
    SubscriptionMenu("subscription_menu"),
    FreeTrial14Days("free_trial_14_days"),
    AddButton("add_button"),
}
