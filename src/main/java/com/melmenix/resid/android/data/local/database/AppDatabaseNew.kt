/*
 * Declares the Room database holding fourteen entity tables and exposes its DAOs, most generated
 * by Room and three built by hand over the database, plus alias getters and functions that return
 * the same DAOs under other names.
 */
package com.melmenix.resid.android.data.local.database

import app.attribution3.AttributionTouchpoint
import attribution.AttributionTouchpointDao
import config.ConfigEntity
import dao.BusinessDao
import dao.DailyLimitEventDao
import app.billing.db.FaqDao
import dao.ForwardedLogDao
import dao.MessageFilterDao
import app.billing.db.OrganizationDao
import app.billing.db.PendingPaymentDao
import app.billing.db.ProfileDao
import dao.ReceivedMessageDao
import dao.RuleDao
import app.billing.db.SubscriptionDaoHolder
import app.billing.db.UserSubscriptionDaoHolder
import app.model.Business
import app.model.Faq
import app.model.DailyLimitEventEntity
import app.model.ForwardedLog
import app.model.MessageFilter
import app.model.Organization
import app.model.PendingPayment
import app.model.Profile
import app.model.ReceivedMessage
import app.model.Rule
import app.model.Subscription
import app.model.UserSubscriptionEntity

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Room checks this version against the schema on disk, so changing any entity listed here without
 * raising it makes Room fail when it opens an existing database; with exportSchema false no schema
 * JSON is written.
 */
@Database(
    entities = [
        Business::class,
        Profile::class,
        Rule::class,
        Organization::class,
        MessageFilter::class,
        ForwardedLog::class,
        ReceivedMessage::class,
        Faq::class,
        ConfigEntity::class,
        Subscription::class,
        UserSubscriptionEntity::class,
        DailyLimitEventEntity::class,
        PendingPayment::class,
        AttributionTouchpoint::class
    ],
    version = 9,
    exportSchema = false
)
/**
 * Converters applies to every entity and DAO in this database, so List<String> and Map<String,
 * String> columns are stored as JSON text.
 */
@TypeConverters(Converters::class)
abstract class AppDatabaseNew : RoomDatabase() {
    abstract fun businessDao(): BusinessDao

    // ProfileDao, RuleDao and PendingPaymentDao are written by hand over this database; Room
    // generates the other DAOs.
    private val profileDao by lazy { ProfileDao(this) }
    /**
     * Each by lazy builds its DAO on first request and then returns that one instance for the life
     * of this database object; Kotlin synchronizes this first construction by default.
     */
    private val ruleDao by lazy { RuleDao(this) }
    private val pendingPaymentDao by lazy { PendingPaymentDao(this) }

    fun profileDao(): ProfileDao = profileDao

    fun ruleDao(): RuleDao = ruleDao

    abstract fun organizationDao(): OrganizationDao

    abstract fun messageFilterDao(): MessageFilterDao

    abstract fun logDao(): ForwardedLogDao

    abstract fun receivedMessageDao(): ReceivedMessageDao

    abstract fun faqDao(): FaqDao

    abstract fun subscriptionDaoHolder(): SubscriptionDaoHolder

    abstract fun userSubscriptionDaoHolder(): UserSubscriptionDaoHolder

    abstract fun dailyLimitEventDao(): DailyLimitEventDao

    fun pendingPaymentDao(): PendingPaymentDao = pendingPaymentDao

    abstract fun attributionTouchpointDao(): AttributionTouchpointDao

    // The names DatabaseSeeder and the profile screen use for the same DAOs.
    val accountDao: BusinessDao get() = businessDao()
    /**
     * These properties call the abstract method on every access instead of holding a reference, so
     * they return whatever Room's implementation hands back.
     */
    val staticPageDao: FaqDao get() = faqDao()
    val organizationDao: OrganizationDao get() = organizationDao()
    val subscriptionDao: SubscriptionDaoHolder get() = subscriptionDaoHolder()
    val userSubscriptionDao: UserSubscriptionDaoHolder get() = userSubscriptionDaoHolder()

    fun subscriptionDao(): SubscriptionDaoHolder = subscriptionDaoHolder()

    fun userSubscriptionDao(): UserSubscriptionDaoHolder = userSubscriptionDaoHolder()

    /**
     * configSnapshotDao and listenerDao return the DailyLimitEventDao and FaqDao themselves, not
     * separate DAO types.
     */
    fun configSnapshotDao(): DailyLimitEventDao = dailyLimitEventDao()

    fun listenerDao(): FaqDao = faqDao()
}
