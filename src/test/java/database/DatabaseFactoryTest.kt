package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.model.Business
import app.model.Profile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseFactoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun versionOneFileMigratesWithItsRows() = runBlocking {
        val file = context.getDatabasePath("app.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE businesses (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, nameFa TEXT)",
                "CREATE TABLE profile (id INTEGER PRIMARY KEY NOT NULL, phone_number TEXT NOT NULL, full_name TEXT NOT NULL, business_id INTEGER, email TEXT NOT NULL)",
                "CREATE TABLE organizations (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, sender_number TEXT NOT NULL, kind TEXT NOT NULL, has_unique_id_in_sms INTEGER NOT NULL, icon_name TEXT)",
                "CREATE TABLE rules (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, rule_name TEXT NOT NULL, target_user_name TEXT NOT NULL, target_user_number TEXT NOT NULL, organization_id INTEGER NOT NULL, filter_id TEXT NOT NULL, filter_unigue_value TEXT NOT NULL, remain_show INTEGER NOT NULL, has_schedule INTEGER NOT NULL, schedule TEXT, isactive INTEGER NOT NULL)",
                "CREATE TABLE messagefilters (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL, organization_id INTEGER NOT NULL, keyword TEXT NOT NULL, matchPattern TEXT NOT NULL, valueIndexes TEXT NOT NULL, priority INTEGER NOT NULL)",
                "CREATE TABLE forwardedlogs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, sms_target TEXT NOT NULL, target_Name TEXT NOT NULL, sms_content TEXT NOT NULL, rcv_time INTEGER NOT NULL, rule_id INTEGER, organization_id INTEGER NOT NULL, status TEXT NOT NULL, amount TEXT NOT NULL)",
                "CREATE TABLE faq (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, question TEXT NOT NULL, answer TEXT NOT NULL, category TEXT NOT NULL)",
                "CREATE TABLE static_pages (key TEXT PRIMARY KEY NOT NULL, value TEXT NOT NULL)",
                "CREATE TABLE subscriptions (id INTEGER PRIMARY KEY NOT NULL, name TEXT NOT NULL)",
                "INSERT INTO businesses VALUES (2, 'پزشک', NULL)",
                "INSERT INTO profile VALUES (0, '09120000000', 'علی', 2, 'a@b.c')",
                "INSERT INTO organizations VALUES (40, 'بانک ملت', '[]', 'Bank', 1, NULL)",
                "INSERT INTO rules VALUES (7, 'حساب', 'علی', '09120000000', 40, '3', '1234', 1, 0, NULL, 1)",
                "INSERT INTO forwardedlogs VALUES (1, '09120000000', 'علی', 'واریز', 1000, 7, 40, 'DEPOSIT', '500000')",
                "INSERT INTO faq VALUES (1, 'q', 'a', 'FAQ')",
                "PRAGMA user_version = 1"
            ).forEach(old::execSQL)
        }

        val db = DatabaseFactory.build(context)
        assertEquals(listOf(Business(2, "پزشک")), db.accountDao.getAll())
        assertEquals(Profile(0, "09120000000", "علی", 2, "a@b.c", null, null, null), db.profileDao().getProfile())
        // The rebuild moves the rule to Mellat's fixed id 2; the later steps add the new columns.
        val rule = db.ruleDao().getAllRulesSync().single()
        assertEquals(listOf(7, 2, "1234", true, false), listOf(rule.id, rule.organizationId, rule.filterUniqueValue, rule.systemActive, rule.forwardOtpMessages))
        assertEquals("واریز", db.logDao().getLogsWithOrganization().single().smsContent)
        assertEquals(listOf("q"), db.faqDao().getFaqs().map { it.question })
        db.close()
    }
}
