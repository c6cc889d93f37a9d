/*
 * Maps a stored organization kind string to its OrganizationKind constant through a fixed
 * exact-match table.
 */
package organization

object OrganizationKindParser {
    /**
     * Matching is exact and case-sensitive, so "bank" or " Bank" reaches else and throws
     * IllegalArgumentException naming the value; the sixteen keys map to sixteen distinct
     * constants, and "ManualSender" is the kind stored on SenderRules.MANUAL_SENDER.
     */
    fun parseKind(value: String): OrganizationKind = when (value) {
        "Bank" -> OrganizationKind.BankKind
        "TaminEjtemai" -> OrganizationKind.ProfileScreen
        "Moadiyan" -> OrganizationKind.HomeScreen
        "KadamatDarmani" -> OrganizationKind.KadamatDarmaniKind
        "NiroMosalah" -> OrganizationKind.ChatScreen
        "DrNext" -> OrganizationKind.DoctorNextKind
        "Operator" -> OrganizationKind.MobileOperatorKind
        "Bill" -> OrganizationKind.BillKind
        "Speech" -> OrganizationKind.DashboardRole
        "AdleIran" -> OrganizationKind.AdleIranKind
        "ShahrzadCity" -> OrganizationKind.ShahrzadCityKind
        "NobatDotIR" -> OrganizationKind.AppointmentKind
        "JarimeKhodro" -> OrganizationKind.JarimeKhodroKind
        "MyGov" -> OrganizationKind.GovernmentKind
        "Sejam" -> OrganizationKind.SejamKind
        "ManualSender" -> OrganizationKind.ManualSenderKind
        else -> throw IllegalArgumentException("Organization kind not found: $value")
    }
}
