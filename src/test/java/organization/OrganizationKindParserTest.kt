package organization

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import tormeren.findRuleFilter
import tormeren.ruleFiltersByKind

class OrganizationKindParserTest {
    @Test fun serverKindNamesMapToKinds() {
        assertEquals(OrganizationKind.ProfileScreen, OrganizationKindParser.parseKind("TaminEjtemai"))
        assertEquals(OrganizationKind.HomeScreen, OrganizationKindParser.parseKind("Moadiyan"))
        assertThrows(IllegalArgumentException::class.java) { OrganizationKindParser.parseKind("bank") }
    }

    @Test fun ruleFiltersGroupByKind() {
        assertEquals(6, ruleFiltersByKind[BankKind]!!.size)
        assertEquals(TaminEjtemaeiKind, findRuleFilter("400")!!.kind)
        assertEquals(null, findRuleFilter("0100"))
    }
}
