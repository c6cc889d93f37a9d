/*
 * Moves a Room database from one schema version to another by running raw SQL through
 * SupportSQLiteDatabase.execSQL. The constructor hands the two versions to Room's Migration and
 * keeps a step number. migrate() branches on that number alone, so each instance applies one block
 * of statements whatever versions it was built with. Several blocks use the same copy-and-swap
 * order: create a *_new table, copy rows into it, drop the old table, rename the new one, then
 * recreate indexes. The fallback block also seeds a fixed organization list from BankSenderIds and
 * remaps foreign keys by organization name.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.lookup.BankSenderIds
import com.google.gson.Gson

// One class covers several schema steps; `step` selects which change migrate() applies.
class SchemaMigration(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {
    /**
     * Room calls this with the open database when upgrading from startVersion to endVersion.
     * Statements run in the order written, and later ones depend on earlier ones (a rename needs
     * the old name to be dropped first). Reordering within a block can therefore fail with "table
     * already exists" or "no such table". A failing statement throws out of migrate().
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // Steps 0 to 6 each have their own block. Any other value, including negatives or numbers
        // above 6, falls to else, which performs the organization rebuild.
        when (step) {
            0 -> {
                // Rebuilds profile with three extra nullable columns. The new table is created
                // beside the old one under a temporary name so that rows can be copied before
                // profile is dropped.
                database.execSQL(
                    """
            CREATE TABLE profile_new (
                id INTEGER PRIMARY KEY NOT NULL,
                phone_number TEXT NOT NULL,
                full_name TEXT NOT NULL,
                business_id INTEGER,
                email TEXT NOT NULL,
                ressidId TEXT,
                affiliateId TEXT,
                usedAffiliateCode TEXT,
                FOREIGN KEY(business_id) REFERENCES businesses(id) ON DELETE SET NULL
            )
        """
                )

                // Existing columns are copied one to one, and the three new columns get NULL for
                // every old row. For example, a profile with id 5 keeps its phone, name, business
                // and email, and gets NULL ressidId, affiliateId and usedAffiliateCode.
                database.execSQL(
                    """
            INSERT INTO profile_new (
                id, phone_number, full_name, business_id, email,
                ressidId, affiliateId, usedAffiliateCode
            )
            SELECT 
                id, phone_number, full_name, business_id, email,
                NULL, NULL, NULL
            FROM profile
        """
                )

                // The old table must be gone before the rename, because profile_new cannot take a
                // name that is still in use.
                database.execSQL("DROP TABLE profile")

                database.execSQL("ALTER TABLE profile_new RENAME TO profile")


                // Dropping profile also dropped any index on it, so the business_id index is
                // created again on the renamed table. Room compares indexes with its entity
                // definitions after migrating and fails if an expected one is absent.
                database.execSQL(
                    """
            CREATE INDEX index_profile_business_id 
            ON profile(business_id)
        """
                )

                // SQLite accepts ADD COLUMN with NOT NULL only when a default is given. Existing
                // rules get amount_limit NULL and system_active 1.
                database.execSQL("ALTER TABLE rules ADD COLUMN amount_limit TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE rules ADD COLUMN system_active INTEGER NOT NULL DEFAULT 1")


                // The NOT NULL column needs the default, and every existing log row receives
                // isRemote 0 from it.
                database.execSQL(
                    """
ALTER TABLE forwardedlogs 
ADD COLUMN isRemote INTEGER NOT NULL DEFAULT 0
""".trimIndent()
                )

                // As with isRemote, a default is required for a NOT NULL column added to a table
                // that may already hold rows, and existing rows receive it.
                database.execSQL(
                    """
ALTER TABLE forwardedlogs 
ADD COLUMN filterID TEXT NOT NULL DEFAULT ''
""".trimIndent()
                )

                // Composite index on (filterID, organization_id). IF NOT EXISTS makes the
                // statement do nothing when an index by this name is already present.
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS index_forwardedlogs_filterID_organization_id
ON forwardedlogs(filterID, organization_id)"""
                )


                // Any existing subscriptions table is discarded together with all its rows. The
                // table is then created fresh and empty with the column set below.
                database.execSQL(
                    """DROP TABLE IF EXISTS subscriptions"""
                )

                // id uses AUTOINCREMENT here. The else block later rebuilds this table with a
                // plain INTEGER PRIMARY KEY and keeps the copied ids.
                database.execSQL(
                    """CREATE TABLE subscriptions (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    name TEXT NOT NULL,
    duration_days INTEGER NOT NULL,
    price INTEGER NOT NULL,
    original_price INTEGER,
    daily_transaction_limit INTEGER,
    advanced_settings_enabled INTEGER NOT NULL,
    number_of_rules INTEGER,
    productId TEXT NOT NULL
)
""".trimIndent()
                )


                // IF NOT EXISTS leaves an existing user_subscription table untouched, so an older
                // table of that name is not reshaped to these columns.
                database.execSQL(
                    """
            CREATE TABLE IF NOT EXISTS user_subscription (
                id INTEGER PRIMARY KEY NOT NULL,
                subscription_id INTEGER NOT NULL,
                start_date INTEGER NOT NULL,
                end_date INTEGER NOT NULL,
                is_active INTEGER NOT NULL,
                last_verified_time INTEGER NOT NULL
            )
        """
                )


                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS daily_limit_event (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    date INTEGER NOT NULL,
    reachedAt INTEGER NOT NULL
)
""".trimIndent()
                )


                // Unlike the tables before it, this one is created without IF NOT EXISTS, so the
                // step fails if pending_payments already exists.
                database.execSQL(
                    """CREATE TABLE pending_payments (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    planId TEXT NOT NULL,
    productId TEXT NOT NULL,
    purchaseToken TEXT NOT NULL,
    orderId TEXT,
    purchaseTime INTEGER NOT NULL,
    paymentId TEXT,
    status TEXT NOT NULL,
    retryCount INTEGER NOT NULL,
    lastAttempt INTEGER NOT NULL
)
""".trimIndent()
                )


                // Because the index is unique, SQLite rejects a second row with the same
                // purchaseToken. Step 4 replaces it with a non-unique index of the same name.
                database.execSQL(
                    """CREATE UNIQUE INDEX index_pending_payments_purchaseToken 
ON pending_payments(purchaseToken)"""
                )


            }
            1 -> {
                // Existing organizations receive orderNO 0 through the default that the NOT NULL
                // column requires.
                database.execSQL(
                    """
ALTER TABLE organizations 
ADD COLUMN orderNO INTEGER NOT NULL DEFAULT 0
""".trimIndent()
                )
            }

            2 -> {
                // touchType is the primary key, so the table holds at most one touchpoint row per
                // touch type.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS attribution_touchpoints (
    touchType TEXT NOT NULL PRIMARY KEY,
    sourceType TEXT NOT NULL,
    source TEXT,
    medium TEXT,
    campaign TEXT,
    content TEXT,
    term TEXT,
    gclid TEXT,
    fbclid TEXT,
    deepLinkUrl TEXT,
    clickTimestamp INTEGER,
    installTimestamp INTEGER,
    firstOpenTimestamp INTEGER,
    capturedAt INTEGER NOT NULL,
    rawParameters TEXT NOT NULL
)
""".trimIndent()
                )
            }

            3 -> {

                // Rebuilds messagefilters with id as primary key and a cascading foreign key to
                // organizations, so deleting an organization deletes its filters. No INSERT copies
                // the old rows, so the table is empty after the drop and rename.
                database.execSQL(
                    """CREATE TABLE messagefilters_new (
    id INTEGER NOT NULL,
    name TEXT NOT NULL,
    organization_id INTEGER NOT NULL,
    keyword TEXT NOT NULL,
    matchPattern TEXT NOT NULL,
    valueIndexes TEXT NOT NULL,
    priority INTEGER NOT NULL,
    PRIMARY KEY(id),
    FOREIGN KEY(organization_id) REFERENCES organizations(id) ON DELETE CASCADE
)
""".trimIndent()
                )

                database.execSQL(
                    """
DROP TABLE messagefilters
""".trimIndent()
                )

                database.execSQL(
                    """
ALTER TABLE messagefilters_new RENAME TO messagefilters
""".trimIndent()
                )

                // The drop removed the old index, so it is recreated here. Without IF NOT EXISTS,
                // this statement fails if an index with that name still exists.
                database.execSQL(
                    """
CREATE INDEX index_messagefilters_organization_id ON messagefilters(organization_id)
""".trimIndent()
                )
            }

            4 -> {
                // The unique index is dropped first because CREATE INDEX fails when an index with
                // the same name exists. Recreating it without UNIQUE lets several pending payments
                // share one purchaseToken.
                database.execSQL(
                    """DROP INDEX index_pending_payments_purchaseToken"""
                )

                database.execSQL(
                    """CREATE INDEX index_pending_payments_purchaseToken ON pending_payments(purchaseToken)"""
                )
            }

            5 -> {
                // Existing rules get forward_otp_messages 0 from the default.
                database.execSQL(
                    """ALTER TABLE rules ADD COLUMN forward_otp_messages INTEGER NOT NULL DEFAULT 0"""
                )
            }

            6 -> {
                // The backticks only quote identifiers. The table is created only if it is absent.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `receivedmessages` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `smsSender` TEXT NOT NULL,
    `smsContent` TEXT NOT NULL,
    `receivedAt` INTEGER NOT NULL,
    `encodedOrganizationId` INTEGER NOT NULL,
    `encodedFilterId` TEXT NOT NULL
)"""
                )

                // The column is nullable and has no default, so every existing log row gets NULL
                // for receivedMessageId.
                database.execSQL(
                    "ALTER TABLE forwardedlogs ADD COLUMN receivedMessageId INTEGER"
                )
            }

            else -> {
                // Handles every step value other than 0 to 6. It rebuilds organizations with fixed
                // ids 1 to 37, moves rules and messagefilters onto those ids by matching each
                // row's old organization name, then rebuilds subscriptions and businesses.
                val gson = Gson()

                // Foreign keys are set off before the drops and renames below and set back on as
                // the block's last statement.
                database.execSQL("""PRAGMA foreign_keys=OFF""")

                // Built under a temporary name because the old organizations table is still needed
                // by the joins that remap rules and filters.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS organizations_new (
    id INTEGER NOT NULL PRIMARY KEY,
    name TEXT NOT NULL,
    sender_number TEXT NOT NULL,
    kind TEXT NOT NULL,
    has_unique_id_in_sms INTEGER NOT NULL,
    icon_name TEXT,
    orderNO INTEGER NOT NULL
)
""".trimIndent()
                )


                // Gson serializes each sender list from BankSenderIds to JSON text. That text is
                // placed inside single quotes in the seed INSERT, so sender_number holds it as a
                // string for each organization.
                val generalJsonArray = gson.toJson(BankSenderIds.generalSenderIds)
                val mellatJsonArray = gson.toJson(BankSenderIds.mellatSenderIds)
                val saderatJsonArray = gson.toJson(BankSenderIds.saderatSenderIds)
                val sepahJsonArray = gson.toJson(BankSenderIds.sepahSenderIds)
                val tejaratJsonArray = gson.toJson(BankSenderIds.tejaratSenderIds)
                val samanJsonArray = gson.toJson(BankSenderIds.samanSenderIds)
                val keshavarziJsonArray = gson.toJson(BankSenderIds.keshavarziSenderIds)
                val refahJsonArray = gson.toJson(BankSenderIds.refahSenderIds)
                val sinaJsonArray = gson.toJson(BankSenderIds.sinaSenderIds)
                val resalatJsonArray = gson.toJson(BankSenderIds.resalatSenderIds)
                val ayandeJsonArray = gson.toJson(BankSenderIds.ayandehSenderIds)
                val pasargadJsonArray = gson.toJson(BankSenderIds.pasargadSenderIds)
                val parsianJsonArray = gson.toJson(BankSenderIds.parsianSenderIds)
                val maskanJsonArray = gson.toJson(BankSenderIds.maskanSenderIds)
                val enBankJsonArray = gson.toJson(BankSenderIds.enBankSenderIds)
                val shahrJsonArray = gson.toJson(BankSenderIds.shahrSenderIds)
                val tourismJsonArray = gson.toJson(BankSenderIds.tourismSenderIds)
                val deyJsonArray = gson.toJson(BankSenderIds.deySenderIds)
                val bluJsonArray = gson.toJson(BankSenderIds.bluSenderIds)
                val karafarinJsonArray = gson.toJson(BankSenderIds.karafarinSenderIds)
                val qmehrironSenderIds = gson.toJson(BankSenderIds.qmehrironSenderIds)
                val vayandehSenderIds = gson.toJson(BankSenderIds.taminEjtemaiSenderIds)
                val maliatSenderIds = gson.toJson(BankSenderIds.maliatSenderIds)
                val varzeshSenderIds = gson.toJson(BankSenderIds.khadamatDarmaniSenderIds)
                val niroMosalahSenderIds = gson.toJson(BankSenderIds.niroMosalahSenderIds)
                val drNextSenderIds = gson.toJson(BankSenderIds.drNextSenderIds)
                val nobatSenderIds = gson.toJson(BankSenderIds.nobatSenderIds)
                val adliranSenderIds = gson.toJson(BankSenderIds.adliranSenderIds)
                val barghSenderIds = gson.toJson(BankSenderIds.barghSenderIds)
                val waterBillSenderIds = gson.toJson(BankSenderIds.waterBillSenderIds)
                val gasSenderIds = gson.toJson(BankSenderIds.gasSenderIds)
                val mokhaberatSenderIds = gson.toJson(BankSenderIds.mokhaberatSenderIds)
                val hamrahavalSenderIds = gson.toJson(BankSenderIds.hamrahavalSenderIds)
                val iransellSenderIds = gson.toJson(BankSenderIds.irancellSenderIds)
                val rightelSenderIds = gson.toJson(BankSenderIds.rightelSenderIds)
                val shahrzadCitySenderIds = gson.toJson(BankSenderIds.shahrzadCitySenderIds)
                val jarimeKhodroSenderIds = gson.toJson(BankSenderIds.jarimeKhodroSenderIds)
                // Seeds 37 organizations with explicit ids. orderNO is separate from id, so the
                // two can differ: id 7 has orderNO 8 and id 19 has orderNO 6. The names here must
                // match the WHEN strings in both remapping queries character for character,
                // including the leading space in ids 24 and 25. Otherwise those rows fall to ELSE
                // 1.
                database.execSQL(
                    """
INSERT INTO organizations_new (
    id,
    name,
    sender_number,
    kind,
    has_unique_id_in_sms,
    icon_name,
    orderNO
)
VALUES
(1,'بانک ملی','$generalJsonArray','Bank',1,'bank_logo_meli',1),
(2,'بانک ملت','$mellatJsonArray','Bank',1,'bank_logo_mellat',2),
(3,'بانک صادرات','$saderatJsonArray','Bank',1,'bank_logo_saderat',3),
(4,'بانک سپه','$sepahJsonArray','Bank',1,'bank_logo_spah',4),
(5,'بانک تجارت','$tejaratJsonArray','Bank',1,'bank_logo_tejarat',5),
(6,'بانک سامان','$samanJsonArray','Bank',1,'bank_logo_saman',6),
(7,'بانک کشاورزی','$keshavarziJsonArray','Bank',0,'bank_logo_keshavarzi',8),
(8,'بانک رفاه','$refahJsonArray','Bank',1,'bank_logo_refah',9),
(9,'بانک سینا','$sinaJsonArray','Bank',1,'bank_logo_sina',10),
(10,'بانک قرض الحسنه رسالت','$resalatJsonArray','Bank',1,'bank_logo_resalat',11),
(11,'بانک آینده','$ayandeJsonArray','Bank',1,'bank_logo_ayandeh',12),
(12,'بانک پاسارگاد','$pasargadJsonArray','Bank',1,'bank_logo_pasargad',13),
(13,'بانک پارسیان','$parsianJsonArray','Bank',1,'bank_logo_parsian',14),
(14,'بانک مسکن','$maskanJsonArray','Bank',1,'bank_logo_maskan',15),
(15,'بانک اقتصاد نوین','$enBankJsonArray','Bank',1,'bank_logo_eqtesadnovin',16),
(16,'بانک شهر','$shahrJsonArray','Bank',1,'bank_logo_shahr',17),
(17,'بانک گردشگری','$tourismJsonArray','Bank',1,'bank_logo_gardeshgari',18),
(18,'بانک دی','$deyJsonArray','Bank',1,'bank_logo_dey',19),
(19,'بلوبانک','$bluJsonArray','Bank',0,'bank_logo_blu',6),
(20,'بانک کارآفرین','$karafarinJsonArray','Bank',1,'bank_logo_karafarin',20),
(21,'بانک مهر ایران','$qmehrironSenderIds','Bank',1,'bank_logo_mehreiran',21),
(22,'تامین اجتماعی','$vayandehSenderIds','TaminEjtemai',0,'logo_taminejtemai',1),
(23,'سامانه مودیان','$maliatSenderIds','Moadiyan',0,'logo_moadiyan',1),
(24,' نسخ خدمات درمانی','$varzeshSenderIds','KadamatDarmani',0,'logo_bimesalamt',1),
(25,' نسخ نیرو‌های مسلح','$niroMosalahSenderIds','NiroMosalah',0,'logo_niromosalah',1),
(26,'دکتر نکست','$drNextSenderIds','DrNext',0,'logo_drnext',1),
(27,'نوبت دات آی آر','$nobatSenderIds','NobatDotIR',0,'logo_nobadir',1),
(28,'عدل ایران','$adliranSenderIds','AdleIran',0,'logo_adliran',1),
(29,'قبض برق','$barghSenderIds','Bill',1,'logo_bargh',1),
(30,'قبض آب','$waterBillSenderIds','Bill',1,'logo_abofazelab',1),
(31,'قبض گاز','$gasSenderIds','Bill',1,'logo_gas',1),
(32,'قبض تلفن ثابت','$mokhaberatSenderIds','Bill',1,'logo_mokhaberat',1),
(33,'همراه اول','$hamrahavalSenderIds','Operator',1,'operator_logo_hamrahaval',1),
(34,'ایرانسل','$iransellSenderIds','Operator',1,'operator_logo_irancell',1),
(35,'رایتل','$rightelSenderIds','Operator',1,'operator_logo_rightel',1),
(36,'شهرزاد سیتی','$shahrzadCitySenderIds','ShahrzadCity',0,'logo_shahrzadcity',1),
(37,'جریمه خودرو','$jarimeKhodroSenderIds','JarimeKhodro',0,'logo_ressid',1)
        """.trimIndent()
                )


                // The foreign key names organizations_new because that table holds the new ids at
                // this point. The later rename moves the reference.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS rules_new (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    rule_name TEXT NOT NULL,
    target_user_name TEXT NOT NULL,
    target_user_number TEXT NOT NULL,
    organization_id INTEGER NOT NULL,
    filter_id TEXT NOT NULL,
    filter_unigue_value TEXT NOT NULL,
    remain_show INTEGER NOT NULL,
    has_schedule INTEGER NOT NULL,
    schedule TEXT,
    isactive INTEGER NOT NULL,
    amount_limit TEXT,
    system_active INTEGER NOT NULL,
    FOREIGN KEY(organization_id)
        REFERENCES organizations_new(id)
        ON DELETE CASCADE
)
""".trimIndent()
                )


                // Copies every rule and replaces organization_id by looking up the old
                // organization's name, which yields the new fixed id. The LEFT JOIN keeps rules
                // whose organization is missing: their o.name is NULL, no WHEN matches, and ELSE
                // gives 1. CAST lets a stored text value such as '3' match integer id 3. For
                // example, a rule whose old organization has the name seeded as id 12 gets
                // organization_id 12, whatever its old id was.
                database.execSQL(
                    """INSERT INTO rules_new (
    id,
    rule_name,
    target_user_name,
    target_user_number,
    organization_id,
    filter_id,
    filter_unigue_value,
    remain_show,
    has_schedule,
    schedule,
    isactive,
    amount_limit,
    system_active
)
SELECT
    r.id,
    r.rule_name,
    r.target_user_name,
    r.target_user_number,
    CASE
        WHEN o.name = 'بانک ملی'   THEN 1
        WHEN o.name = 'بانک ملت'  THEN 2
        WHEN o.name = 'بانک صادرات' THEN 3
        WHEN o.name = 'بانک سپه'   THEN 4
        WHEN o.name = 'بانک تجارت' THEN 5
        WHEN o.name = 'بانک سامان'   THEN 6           
        WHEN o.name = 'بانک کشاورزی'  THEN 7
        WHEN o.name = 'بانک رفاه'       THEN 8
        WHEN o.name = 'بانک سینا'        THEN 9
        WHEN o.name = 'بانک قرض الحسنه رسالت'   THEN 10
        WHEN o.name = 'بانک آینده' THEN 11
        WHEN o.name = 'بانک پاسارگاد' THEN 12
        WHEN o.name = 'بانک پارسیان' THEN 13
        WHEN o.name = 'بانک مسکن'  THEN 14
        WHEN o.name = 'بانک اقتصاد نوین'   THEN 15
        WHEN o.name = 'بانک شهر'   THEN 16
        WHEN o.name = 'بانک گردشگری' THEN 17
        WHEN o.name = 'بانک دی' THEN 18
        WHEN o.name = 'بلوبانک' THEN 19
        WHEN o.name = 'بانک کارآفرین'   THEN 20
        WHEN o.name = 'بانک مهر ایران'    THEN 21
        WHEN o.name = 'تامین اجتماعی'   THEN 22
        WHEN o.name = 'سامانه مودیان'    THEN 23
        WHEN o.name = ' نسخ خدمات درمانی'  THEN 24
        WHEN o.name = ' نسخ نیرو‌های مسلح'     THEN 25
        WHEN o.name = 'دکتر نکست'  THEN 26
        WHEN o.name = 'نوبت دات آی آر'  THEN 27
        WHEN o.name = 'عدل ایران'    THEN 28
        WHEN o.name = 'قبض برق'    THEN 29
        WHEN o.name = 'قبض آب'    THEN 30
        WHEN o.name = 'قبض گاز'    THEN 31
        WHEN o.name = 'قبض تلفن ثابت'    THEN 32
        WHEN o.name = 'همراه اول'    THEN 33
        WHEN o.name = 'ایرانسل'    THEN 34
        WHEN o.name = 'رایتل'    THEN 35
        WHEN o.name = 'شهرزاد سیتی'    THEN 36 
        WHEN o.name = 'جریمه خودرو'    THEN 37
        ELSE 1
    END,
    r.filter_id,
    r.filter_unigue_value,
    r.remain_show,
    r.has_schedule,
    r.schedule,
    r.isactive,
    r.amount_limit,
    r.system_active

FROM rules r
LEFT JOIN organizations o
ON CAST(r.organization_id AS INTEGER) = o.id""".trimIndent()
                )


                // Same columns as the step 3 table, but id is AUTOINCREMENT and the foreign key
                // points at organizations_new, which the later rename carries over.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS messagefilters_new (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    name TEXT NOT NULL,
    organization_id INTEGER NOT NULL,
    keyword TEXT NOT NULL,
    matchPattern TEXT NOT NULL,
    valueIndexes TEXT NOT NULL,
    priority INTEGER NOT NULL,
    FOREIGN KEY(organization_id)
        REFERENCES organizations_new(id)
        ON DELETE CASCADE
)
""".trimIndent()
                )


                // Uses the same name-to-id mapping as the rules copy, but here the join compares
                // organization_id with o.id directly, without a CAST. A filter whose organization
                // is not found is assigned 1.
                database.execSQL(
                    """INSERT INTO messagefilters_new (
    id,
    name,
    organization_id,
    keyword,
    matchPattern,
    valueIndexes,
    priority
)
SELECT
    mf.id,
    mf.name,
    CASE
        WHEN o.name = 'بانک ملی'   THEN 1
        WHEN o.name = 'بانک ملت'  THEN 2
        WHEN o.name = 'بانک صادرات' THEN 3
        WHEN o.name = 'بانک سپه'   THEN 4
        WHEN o.name = 'بانک تجارت' THEN 5
        WHEN o.name = 'بانک سامان'   THEN 6           
        WHEN o.name = 'بانک کشاورزی'  THEN 7
        WHEN o.name = 'بانک رفاه'       THEN 8
        WHEN o.name = 'بانک سینا'        THEN 9
        WHEN o.name = 'بانک قرض الحسنه رسالت'   THEN 10
        WHEN o.name = 'بانک آینده' THEN 11
        WHEN o.name = 'بانک پاسارگاد' THEN 12
        WHEN o.name = 'بانک پارسیان' THEN 13
        WHEN o.name = 'بانک مسکن'  THEN 14
        WHEN o.name = 'بانک اقتصاد نوین'   THEN 15
        WHEN o.name = 'بانک شهر'   THEN 16
        WHEN o.name = 'بانک گردشگری' THEN 17
        WHEN o.name = 'بانک دی' THEN 18
        WHEN o.name = 'بلوبانک' THEN 19
        WHEN o.name = 'بانک کارآفرین'   THEN 20
        WHEN o.name = 'بانک مهر ایران'    THEN 21
        WHEN o.name = 'تامین اجتماعی'   THEN 22
        WHEN o.name = 'سامانه مودیان'    THEN 23
        WHEN o.name = ' نسخ خدمات درمانی'  THEN 24
        WHEN o.name = ' نسخ نیرو‌های مسلح'     THEN 25
        WHEN o.name = 'دکتر نکست'  THEN 26
        WHEN o.name = 'نوبت دات آی آر'  THEN 27
        WHEN o.name = 'عدل ایران'    THEN 28
        WHEN o.name = 'قبض برق'    THEN 29
        WHEN o.name = 'قبض آب'    THEN 30
        WHEN o.name = 'قبض گاز'    THEN 31
        WHEN o.name = 'قبض تلفن ثابت'    THEN 32
        WHEN o.name = 'همراه اول'    THEN 33
        WHEN o.name = 'ایرانسل'    THEN 34
        WHEN o.name = 'رایتل'    THEN 35
        WHEN o.name = 'شهرزاد سیتی'    THEN 36 
        WHEN o.name = 'جریمه خودرو'    THEN 37
        ELSE 1
    END,
    mf.keyword,
    mf.matchPattern,
    mf.valueIndexes,
    mf.priority

FROM messagefilters mf
LEFT JOIN organizations o
ON mf.organization_id = o.id""".trimIndent()
                )


                // The old tables are dropped only after both copies, because the copies read from
                // them.
                database.execSQL(
                    """DROP TABLE rules""".trimIndent()
                )

                database.execSQL(
                    """DROP TABLE messagefilters""".trimIndent()
                )


                // organizations is dropped last of the three, after both remapping queries have
                // finished joining against it.
                database.execSQL(
                    """DROP TABLE organizations""".trimIndent()
                )


                // rules_new and messagefilters_new declare their foreign keys against
                // organizations_new. The parent is therefore renamed first, so that those
                // references follow it to the name organizations; with foreign keys off, SQLite
                // carries them along only while legacy_alter_table is off.
                database.execSQL("""PRAGMA legacy_alter_table=OFF""")
                database.execSQL(
                    """ALTER TABLE organizations_new
RENAME TO organizations""".trimIndent()
                )

                // The children can take their old names only now that the old rules and
                // messagefilters tables are gone.
                database.execSQL(
                    """ALTER TABLE rules_new
RENAME TO rules""".trimIndent()
                )

                database.execSQL(
                    """ALTER TABLE messagefilters_new
RENAME TO messagefilters""".trimIndent()
                )

                // The indexes on the dropped tables went with them, so both organization_id
                // indexes are recreated on the renamed tables.
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_rules_organization_id
ON rules(organization_id)""".trimIndent()
                )

                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS
index_messagefilters_organization_id
ON messagefilters(organization_id)""".trimIndent()
                )


                // Rebuilds subscriptions with id as a plain INTEGER PRIMARY KEY instead of the
                // AUTOINCREMENT of the step 0 definition.
                database.execSQL(
                    """
CREATE TABLE IF NOT EXISTS subscriptions_new (
    id INTEGER NOT NULL PRIMARY KEY,
    name TEXT NOT NULL,
    duration_days INTEGER NOT NULL,
    price INTEGER NOT NULL,
    original_price INTEGER,
    daily_transaction_limit INTEGER,
    advanced_settings_enabled INTEGER NOT NULL,
    number_of_rules INTEGER,
    productId TEXT NOT NULL
)
""".trimIndent()
                )


                // Copies every row column for column, so each subscription keeps its id and
                // values.
                database.execSQL(
                    """INSERT INTO subscriptions_new (
    id,
    name,
    duration_days,
    price,
    original_price,
    daily_transaction_limit,
    advanced_settings_enabled,
    number_of_rules,
    productId
)
SELECT
    id,
    name,
    duration_days,
    price,
    original_price,
    daily_transaction_limit,
    advanced_settings_enabled,
    number_of_rules,
    productId
FROM subscriptions"""
                )

                database.execSQL(
                    """DROP TABLE subscriptions"""
                )


                database.execSQL(
                    """ALTER TABLE subscriptions_new
RENAME TO subscriptions"""
                )


                // businesses is rebuilt with only id and name, so any other column the old table
                // had is not carried over. profile's foreign key names businesses, which is why
                // the rebuilt table takes that name at the end.
                database.execSQL(
                    """
CREATE TABLE IF NOT EXISTS businesses_new (
    id INTEGER NOT NULL PRIMARY KEY,
    name TEXT NOT NULL
)
""".trimIndent()
                )
                // Copies id and name for every row, so profile rows keep pointing at the same
                // business ids.
                database.execSQL(
                    """INSERT INTO businesses_new (
    id,
    name
)
SELECT
    id,
    name
FROM businesses"""
                )
                database.execSQL(
                    """DROP TABLE businesses"""
                )
                database.execSQL(
                    """ALTER TABLE businesses_new
RENAME TO businesses"""
                )
                // Sets foreign keys back on. It is placed last so that it follows every drop and
                // rename in the block.
                database.execSQL("""PRAGMA foreign_keys=ON""")
            }
        }


    }
}
