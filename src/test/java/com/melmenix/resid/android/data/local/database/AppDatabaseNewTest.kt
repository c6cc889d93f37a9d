package com.melmenix.resid.android.data.local.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.db.PendingPaymentRepository
import app.model.ForwardedLog
import app.model.Organization
import app.model.PendingPayment
import app.model.Profile
import app.model.Rule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseNewTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabaseNew::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun rulesAndLogsRoundTrip() = runBlocking {
        db.organizationDao().upsertAll(listOf(Organization(2, "بانک ملت", listOf("9830004848"), "Bank", true, "bank_logo_mellat", 2)))
        val rule = Rule(0, "حساب", "علی", "09120000000", 2, "3", "1234", true, false, null, true, "500000", true, false)
        val id = db.ruleDao().insertRule(rule).toInt()
        db.ruleDao().updateRule(rule.copy(id = id, systemActive = false))
        assertEquals(listOf(rule.copy(id = id, systemActive = false)), db.ruleDao().getAllRulesSync())
        assertEquals(0, db.ruleDao().getActiveRuleCount())

        db.logDao().insert(ForwardedLog(smsTarget = "09120000000", targetName = "علی", smsContent = "واریز", rcvTime = 1_000L,
            ruleId = id, organizationId = 2, status = "DEPOSIT", amount = "500000", filterID = "3"))
        val log = db.logDao().getLogsWithOrganization().single()
        assertEquals(listOf("بانک ملت", "1234", "500000"), listOf(log.organizationName, log.ruleSource, log.amount))
        assertEquals(1, db.logDao().countBetween(1_000L, 2_000L))

        db.ruleDao().deleteRule(rule.copy(id = id))
        assertEquals(emptyList<Rule>(), db.ruleDao().observeRules().first())
    }

    @Test
    fun profileIsSavedObservedAndCleared() = runBlocking {
        val profile = Profile(0, "09120000000", "علی رضایی", null, "a@b.c", "r-1", null, null)
        db.profileDao().insertProfile(profile)
        assertEquals(profile, db.profileDao().observeProfile().first())
        db.profileDao().clearProfile()
        assertNull(db.profileDao().getProfile())
    }

    @Test
    fun paymentsAreUpdatedInPlaceUntilCompleted() = runBlocking {
        val payments = PendingPaymentRepository(db)
        payments.insertPayment(PendingPayment(0, "3", "ressid.sub.30.gold", "token", "order-1", 5L, null, "CREATED", 0, 0L))
        val stored = payments.getPendingPayments().single()
        payments.insertPayment(stored.copy(paymentId = "p-1", status = "REQUESTED"))
        assertEquals(stored.copy(paymentId = "p-1", status = "REQUESTED"), payments.findById(stored.id))
        payments.insertPayment(stored.copy(status = "COMPLETED"))
        assertEquals(emptyList<PendingPayment>(), payments.getPendingPayments())
    }
}
