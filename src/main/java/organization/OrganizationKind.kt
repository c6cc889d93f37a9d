package organization

/**
 * The kinds of sender an add-rule flow is for. Callers name the kinds both ways,
 * `OrganizationKind.BankKind` and `BankKind`: the aliases below give the short names.
 */
sealed class OrganizationKind {
    data object BankKind : OrganizationKind()
    data object BillKind : OrganizationKind()
    data object MobileOperatorKind : OrganizationKind()
    data object ShahrzadCityKind : OrganizationKind()
    data object DoctorNextKind : OrganizationKind()
    data object AppointmentKind : OrganizationKind()
    data object AdleIranKind : OrganizationKind()
    data object ManualSenderKind : OrganizationKind()
    data object KadamatDarmaniKind : OrganizationKind()
    data object JarimeKhodroKind : OrganizationKind()
    data object SejamKind : OrganizationKind()
    data object GovernmentKind : OrganizationKind()
    /** سامانه مودیان ("Moadiyan") */
    data object HomeScreen : OrganizationKind()
    /** تامین اجتماعی ("TaminEjtemai") */
    data object ProfileScreen : OrganizationKind()
    /** "NiroMosalah" */
    data object ChatScreen : OrganizationKind()
    /** "Speech" */
    data object DashboardRole : OrganizationKind()
}

typealias BankKind = OrganizationKind.BankKind
typealias BillKind = OrganizationKind.BillKind
typealias MobileOperatorKind = OrganizationKind.MobileOperatorKind
typealias ShahrzadCityKind = OrganizationKind.ShahrzadCityKind
typealias DoctorNextKind = OrganizationKind.DoctorNextKind
typealias AppointmentKind = OrganizationKind.AppointmentKind
typealias AdleIranKind = OrganizationKind.AdleIranKind
typealias ManualSenderKind = OrganizationKind.ManualSenderKind
typealias KadamatDarmaniKind = OrganizationKind.KadamatDarmaniKind
typealias JarimeKhodroKind = OrganizationKind.JarimeKhodroKind
typealias SejamKind = OrganizationKind.SejamKind
typealias GovernmentKind = OrganizationKind.GovernmentKind
typealias HomeScreen = OrganizationKind.HomeScreen
typealias ProfileScreen = OrganizationKind.ProfileScreen
typealias ChatScreen = OrganizationKind.ChatScreen
typealias DashboardRole = OrganizationKind.DashboardRole
typealias TaminEjtemaeiKind = OrganizationKind.ProfileScreen
typealias SamanehModianKind = OrganizationKind.HomeScreen
