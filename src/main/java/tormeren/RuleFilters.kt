/*
 * Declares a fixed catalogue of rule filters and builds two lookup maps from it once, when the
 * file's top-level properties are initialized. The list is the only source, so adding or changing
 * an entry there updates both the id map and the kind map. findRuleFilter reads only the id map.
 * Several ids share one caption, so captions alone do not identify a filter.
 */
package tormeren

import organization.AdleIranKind
import organization.AppointmentKind
import organization.BankKind
import organization.BillKind
import organization.DoctorNextKind
import organization.GovernmentKind
import organization.JarimeKhodroKind
import organization.KadamatDarmaniKind
import organization.MobileOperatorKind
import organization.OrganizationKind
import organization.SamanehModianKind
import organization.SejamKind
import organization.ShahrzadCityKind
import organization.TaminEjtemaeiKind

/**
 * All known rule filters; the last flag marks kinds whose organization is resolved automatically.
 */
val ruleFilters: List<RuleFilter> = listOf(
    RuleFilter("100", "\u0648\u0627\u0631\u06cc\u0632", BankKind, false),
    RuleFilter("101", "\u0648\u0627\u0631\u06cc\u0632", BankKind, false),
    RuleFilter("200", "\u0628\u0631\u062f\u0627\u0634\u062a", BankKind, false),
    RuleFilter("201", "\u0628\u0631\u062f\u0627\u0634\u062a", BankKind, false),
    RuleFilter("300", "\u0648\u0627\u0631\u06cc\u0632 | \u0628\u0631\u062f\u0627\u0634\u062a", BankKind, false),
    RuleFilter("301", "\u0648\u0627\u0631\u06cc\u0632 | \u0628\u0631\u062f\u0627\u0634\u062a", BankKind, false),
    RuleFilter("1000", "\u0642\u0628\u0636 \u0628\u0631\u0642", BillKind, false),
    RuleFilter("1001", "\u0642\u0628\u0636 \u0622\u0628", BillKind, false),
    RuleFilter("1002", "\u0642\u0628\u0636 \u06af\u0627\u0632", BillKind, false),
    RuleFilter("1003", "\u0642\u0628\u0636 \u062a\u0644\u0641\u0646 \u062b\u0627\u0628\u062a", BillKind, false),
    RuleFilter("1100", "\u0647\u0645\u0631\u0627\u0647 \u0627\u0648\u0644", MobileOperatorKind, false),
    RuleFilter("1101", "\u0627\u06cc\u0631\u0627\u0646\u0633\u0644", MobileOperatorKind, false),
    RuleFilter("1102", "\u0631\u0627\u06cc\u062a\u0644", MobileOperatorKind, false),
    RuleFilter("400", "\u062a\u0627\u0645\u06cc\u0646 \u0627\u062c\u062a\u0645\u0627\u0639\u06cc", TaminEjtemaeiKind, true),
    RuleFilter("500", "\u0633\u0627\u0645\u0627\u0646\u0647 \u0645\u0648\u062f\u06cc\u0627\u0646", SamanehModianKind, true),
    RuleFilter("600", " \u0646\u0633\u062e \u062e\u062f\u0645\u0627\u062a \u062f\u0631\u0645\u0627\u0646\u06cc", KadamatDarmaniKind, true),
    RuleFilter("700", "\u062f\u06a9\u062a\u0631 \u0646\u06a9\u0633\u062a", DoctorNextKind, true),
    RuleFilter("800", "\u0646\u0648\u0628\u062a \u062f\u0627\u062a \u0622\u06cc \u0622\u0631", AppointmentKind, true),
    RuleFilter("900", "\u0639\u062f\u0644 \u0627\u06cc\u0631\u0627\u0646", AdleIranKind, true),
    RuleFilter("1200", "\u0634\u0647\u0631\u0632\u0627\u062f \u0633\u06cc\u062a\u06cc", ShahrzadCityKind, true),
    RuleFilter("1300", "\u062c\u0631\u06cc\u0645\u0647 \u062e\u0648\u062f\u0631\u0648", JarimeKhodroKind, true),
    RuleFilter("87", "\u062f\u0648\u0644\u062a \u0645\u0646", GovernmentKind, true),
    RuleFilter("88", "\u0633\u062c\u0627\u0645", SejamKind, true)
)

/**
 * Every id in the list is distinct, so each filter gets its own entry; associateBy would keep only
 * the last filter if an id were repeated. Keys are compared as exact strings, so "0100" does not
 * find "100". This must stay below ruleFilters, since top-level properties initialize in file
 * order.
 */
val ruleFiltersById: Map<String, RuleFilter> = ruleFilters.associateBy { it.id }

/**
 * Lists keep declaration order: BankKind maps to six filters (100 through 301), BillKind to four,
 * MobileOperatorKind to three, and every other kind to one. Within each kind all entries share one
 * flag, false for those three kinds and true for the rest.
 */
val ruleFiltersByKind: Map<OrganizationKind, List<RuleFilter>> = ruleFilters.groupBy { it.kind }

/**
 * Returns null for any id not in the list, including an empty string; the lookup is a single map
 * read with no scanning of the list.
 */
fun findRuleFilter(id: String): RuleFilter? = ruleFiltersById[id]
