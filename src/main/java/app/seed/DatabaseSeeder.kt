/*
 * Fills reference tables in the local Room database from lists held in code, picking one table per
 * instance from the integer passed to the constructor. A caller builds one seeder per data set and
 * calls the suspend function seed from a coroutine. Each branch reads the DAO it needs from the
 * database object and writes through it. Business categories and FAQ entries are written only into
 * an empty table, so repeat runs leave them alone, while the organization catalog and the
 * subscription plans are written again on every run. The companion exposes the same organization
 * list so it can be obtained without a database.
 */
package app.seed

import app.lookup.BankSenderIds
import app.model.Business
import app.model.Faq
import app.model.Organization
import app.model.Subscription
import com.melmenix.resid.android.data.local.database.AppDatabaseNew
import organization.SenderRules

/**
 * Seeds the local database with hardcoded reference data.
 *
 * [kind] selects which data set [seed] writes. No CSV or file reads are performed;
 * all data is hardcoded inside this class.
 */
class DatabaseSeeder(val kind: Int) : DataSeeder {
    /**
     * Writes the data set selected by [kind]:
     * - `0`: default business categories, only when none are stored yet.
     * - `1`: Persian-language FAQ entries, only when none are stored yet.
     * - `2`: the organization catalog from [getAllOrganizations], written with
     *   `upsertAll` and then `updateAll`.
     * - any other value: deletes all subscription plans and inserts the current ones.
     *
     * @param db The local Room database instance.
     */
    override suspend fun seed(db: AppDatabaseNew) {
        // Only kind decides the branch and no other seeder state is read, so a given instance
        // always writes the same table.
        when (kind) {
            0 -> {
                val accountDao = db.accountDao
                // getAll loads every stored business row only to test for emptiness. If even one
                // row is present, none of the seven defaults is written, so a partly filled table
                // is not topped up.
                val existing = accountDao.getAll()
                if (existing.isEmpty()) {
                    val defaults = listOf(
                        Business(1, "حسابدار و مدیر مالی"),
                        Business(2, "پزشک"),
                        Business(3, "مغازه\u200cدار"),
                        Business(4, "راننده"),
                        Business(5, "مدیر یا پرسنل شرکت خصوصی"),
                        Business(6, "مدیر یا پرسنل آنلاین شاپ"),
                        Business(7, "سایر")
                    )
                    // The whole list is written in one call through the same DAO that was read
                    // above.
                    db.accountDao.insertAll(defaults)
                }
            }

            1 -> {
                val dao = db.staticPageDao
                // This return leaves seed itself, not just this branch. Nothing follows the when
                // block, yet any code added after it would be skipped for kind 1 whenever FAQ rows
                // already exist.
                if (dao.all().isNotEmpty()) return
                // The list holds ten entries, each passing 0 as the first argument and tagged with
                // category "FAQ". The unnamed string after question fills the next parameter in
                // declaration order, which Kotlin allows because the named arguments sit in their
                // own positions.
                val defaults = listOf(
                    Faq(
                        0,
                        question = "چطور پیامها را برای شخص دیگری بفرستم؟" ,
                        "شما می توانید مقصد و زمان ارسال پیامها را به راحتی تنظیم کرده تا «رسید» به صورت اتوماتیک آنها را برای فرد موردنظر بفرستد." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "آیا می توانم فیلترهای سفارشی برای پیام ها ایجاد کنم؟" ,
                        "بله، شما می توانید فیلترهای مخصوص خود را در بخش فیلترها تعریف کرده و پیام ها را بر اساس نیاز ارسال کنید." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "آیا امکان نامگذاری فیلترها وجود دارد؟" ,
                        "بله، شما می توانید فیلترهای خود را نام گذاری کرده و به راحتی آن ها را مدیریت کنید." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "چگونه می توانم فیلترها را فعال یا غیرفعال کنم؟" ,
                        "از بخش «فیلترها»، می توانید فیلترهای خود را فعال یا غیرفعال کنید." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "آیا اپلیکیشن نیاز به اینترنت دارد؟" ,
                        "برای خرید اشتراک و استفاده از پلن های رایگان affiliate (دعوت دوستان) فقط نیاز به اینترنت دارید." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "آیا می توانم پیام ها را به چند مقصد مختلف ارسال کنم؟" ,
                        "بله، شما می توانید برای هر پیام، چند گیرنده مشخص کنید و حتی برای هر کدام فیلتر جداگانه تعریف کنید." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "آیا اطلاعات من در اپلیکیشن امن است؟" ,
                        "بله، رسید هیچ گونه اطلاعات شخصی یا پیامک ها را ذخیره نمی کند و تمام پردازش ها فقط برای ارسال سریع و خودکار پیام هاست." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "آیا برای استفاده از ویژگی های پیشرفته نیاز به خرید اشتراک دارم؟" ,
                        "بعضی از قابلیت های پیشرفته در پلن های طلایی و پلاتینیوم فعال می شوند اما امکانات پایه بدون نیاز به پرداخت در دسترس هستند." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "آیا امکان استفاده از اپلیکیشن بدون ثبت نام وجود دارد؟" ,
                        " برای بهره بردن از امکانات کامل اپلیکیشن رسید، حتما باید ثبت نام کنید." ,
                        category = "FAQ" ,
                    ),
                    Faq(
                        0,
                        question = "چطور می توانم با پشتیبانی تماس بگیرم؟" ,
                        "از طریق بخش «ارتباط با ما» در اپلیکیشن یا سایت، می تونید پیام خودتون رو ثبت کنید. تیم پشتیبانی در سریع ترین زمان پاسخ گو خواهد بود." ,
                        category = "FAQ" ,
                    ),
                )

                for (faq in defaults) {
                    // Entries are written one upsert call at a time, in list order. Because the
                    // branch has already returned when the table was non-empty, this loop only
                    // ever runs against an empty table.
                    dao.upsert(faq)
                }
            }

            2 -> {
                // getAllOrganizations builds a new list on each call, and kind has no effect on
                // its contents.
                val organizations = getAllOrganizations()

                // The same list goes first through upsertAll and then through updateAll, in that
                // order. Neither call is guarded by an emptiness check, so unlike kinds 0 and 1
                // the catalog is written again every time this kind is seeded.
                db.organizationDao.upsertAll(organizations)
                db.organizationDao.updateAll(organizations)
            }

            else -> {
                val dao = db.subscriptionDao
                val userSubscriptionDao = db.userSubscriptionDao

                // Deleting every plan before inserting means the table afterwards holds exactly
                // the eight plans listed below, and a plan dropped from these lists also
                // disappears from storage. The order matters: inserting first and deleting
                // afterwards would leave the table empty.
                dao.deleteAll()
                // Prices are whole toman held as Long. Where originalPrice is higher than
                // price, the plan is shown below its list price. GOLD3 is 360,000 against
                // 450,000, which is 20% off, and PLATINUM3 is 840,000 against 1,050,000, also 20%
                // off. Platinum plans carry a null dailyTransactionLimit, while the others use 30 or 90.
                val subscriptionPlans = listOf(
                    Subscription(
                        subscriptionId = 1,
                        name = "FREE",
                        durationDays = 14,
                        price = 0L,
                        originalPrice = 0L,
                        dailyTransactionLimit = 90,
                        advancedSettingsEnabled = true,
                        numberOfRules = 5,
                        productId = "FREE"
                    ),
                    Subscription(
                        subscriptionId = 2,
                        name = "WHITE",
                        durationDays = 0,
                        price = 0L,
                        originalPrice = 0L,
                        dailyTransactionLimit = 30,
                        advancedSettingsEnabled = false,
                        numberOfRules = 1,
                        productId = ""
                    ),
                    Subscription(
                        subscriptionId = 3,
                        name = "GOLD1",
                        durationDays = 30,
                        price = 150_000L,
                        originalPrice = 150_000L,
                        dailyTransactionLimit = 90,
                        advancedSettingsEnabled = true,
                        numberOfRules = 5,
                        productId = "ressid.sub.30.gold"
                    ),
                    Subscription(
                        subscriptionId = 4,
                        name = "GOLD3",
                        durationDays = 90,
                        price = 360_000L,
                        originalPrice = 450_000L,
                        dailyTransactionLimit = 90,
                        advancedSettingsEnabled = true,
                        numberOfRules = 5,
                        productId = "ressid.sub.90.gold"
                    ),

                    Subscription(
                        subscriptionId = 5,
                        name = "PLATINUM1",
                        durationDays = 30,
                        price = 350_000,
                        originalPrice = 350_000L,
                        dailyTransactionLimit = null,
                        advancedSettingsEnabled = true,
                        numberOfRules = 20,
                        productId = "ressid.sub.30.platinum"
                    ),
                    Subscription(
                        subscriptionId = 6,
                        name = "PLATINUM3",
                        durationDays = 90,
                        price = 840_000L,
                        originalPrice = 1_050_000L,
                        dailyTransactionLimit = null,
                        advancedSettingsEnabled = true,
                        numberOfRules = 20,
                        productId = "ressid.sub.90.platinum"
                    )
                )
                // The two yearly plans come first, followed by the six plans above, so ids run 7,
                // 8, then 1 to 6 in list order. Both yearly plans are priced at half their
                // original price: GOLD12 is 900,000 against 1,800,000, and PLATINUM12 is 2,100,000
                // against 4,200,000. Spread over twelve months, GOLD12 comes to 75,000 a month
                // against 150,000 for GOLD1, and PLATINUM12 comes to 175,000 against 350,000 for
                // PLATINUM1.
                val currentPlans = listOf(
                    Subscription(
                        subscriptionId = 7,
                        name = "GOLD12",
                        durationDays = 365,
                        price = 900_000,
                        originalPrice = 1_800_000L,
                        dailyTransactionLimit = 90,
                        advancedSettingsEnabled = true,
                        numberOfRules = 5,
                        productId = "ressid.sub.365.gold"
                    ),
                    Subscription(
                        subscriptionId = 8,
                        name = "PLATINUM12",
                        durationDays = 365,
                        price = 2_100_000L,
                        originalPrice = 4_200_000L,
                        dailyTransactionLimit = null,
                        advancedSettingsEnabled = true,
                        numberOfRules = 20,
                        productId = "ressid.sub.365.platinum"
                    )
                ) + subscriptionPlans

                // A single insertAll call writes all eight plans into the table emptied above.
                dao.insertAll(currentPlans)
            }
        }
    }
/**
 * Builds the catalog of banks, bills, mobile operators and other services, then appends
 * SenderRules.MANUAL_SENDER after id 39. Each entry has an id from 1 to 39, a Persian display
 * name, sender ids from BankSenderIds, a type string, a flag, a logo name and a final number.
 * Among "Bank" entries, ids 1 to 6 carry their own id as that number and ids 7 to 18 carry their
 * id plus one. Blu Bank (id 19) carries 6, the same as Saman, and ids 20 and 21 keep their own id.
 * Every non-bank entry uses 1.
 */
private fun getAllOrganizations(): List<Organization> {
    // The flag is false for two banks, Keshavarzi and Blu, and true for all bill and operator
    // entries. The names of ids 24 and 25 begin with a space that is stored as part of the string.
    // Ids 37 to 39 share the logo name "logo_ressid".
    return listOf(

            Organization(
                1,
                "بانک ملی",
                BankSenderIds.generalSenderIds,
                "Bank",
                true,
                "bank_logo_meli"
            , 1),

            Organization(
                2,
                "بانک ملت",
                BankSenderIds.mellatSenderIds,
                "Bank",
                true,
                "bank_logo_mellat"
            , 2),
            Organization(
                3,
                "بانک صادرات",
                BankSenderIds.saderatSenderIds,
                "Bank",
                true,
                "bank_logo_saderat"
            , 3),
            Organization(
                4,
                "بانک سپه",
                BankSenderIds.sepahSenderIds,
                "Bank",
                true,
                "bank_logo_spah"
            , 4),
            Organization(
                5,
                "بانک تجارت",
                BankSenderIds.tejaratSenderIds,
                "Bank",
                true,
                "bank_logo_tejarat"
            , 5),
            Organization(
                6,
                "بانک سامان",
                BankSenderIds.samanSenderIds,
                "Bank",
                true,
                "bank_logo_saman"
                , 6
            ),
            Organization(
                7,
                "بانک کشاورزی",
                BankSenderIds.keshavarziSenderIds,
                "Bank",
                false,
                "bank_logo_keshavarzi"
            , 8),
            Organization(
                8,
                "بانک رفاه",
                BankSenderIds.refahSenderIds,
                "Bank",
                true,
                "bank_logo_refah"
            , 9),
            Organization(
                9,
                "بانک سینا",
                BankSenderIds.sinaSenderIds,
                "Bank",
                true,
                "bank_logo_sina"
            , 10),
            Organization(10 ,   "بانک قرض الحسنه رسالت" , BankSenderIds.resalatSenderIds , "Bank" , true , "bank_logo_resalat" , 11),
            Organization(11 , "بانک آینده" , BankSenderIds.ayandehSenderIds, "Bank" , true , "bank_logo_ayandeh" , 12),
            Organization(12 , "بانک پاسارگاد" , BankSenderIds.pasargadSenderIds , "Bank" , true , "bank_logo_pasargad" , 13),
            Organization(13 , "بانک پارسیان" , BankSenderIds.parsianSenderIds , "Bank" , true , "bank_logo_parsian" , 14),
            Organization(14 , "بانک مسکن" , BankSenderIds.maskanSenderIds , "Bank" , true , "bank_logo_maskan" , 15) ,
            Organization(15 , "بانک اقتصاد نوین" , BankSenderIds.enBankSenderIds , "Bank" , true, "bank_logo_eqtesadnovin" , 16) ,
            Organization(16 , "بانک شهر" , BankSenderIds.shahrSenderIds , "Bank" , true , "bank_logo_shahr" , 17),
            Organization(17 , "بانک گردشگری" , BankSenderIds.tourismSenderIds , "Bank" , true , "bank_logo_gardeshgari" , 18),
            Organization(18 , "بانک دی" , BankSenderIds.deySenderIds , "Bank" , true , "bank_logo_dey" , 19) ,
            Organization(19 , "بلوبانک" , BankSenderIds.bluSenderIds , "Bank" , false , "bank_logo_blu" , 6) ,
            Organization(20 , "بانک کارآفرین" , BankSenderIds.karafarinSenderIds , "Bank" , true , "bank_logo_karafarin" , 20) ,
            Organization(21 , "بانک مهر ایران" , BankSenderIds.qmehrironSenderIds , "Bank" , true, "bank_logo_mehreiran" , 21) ,
            Organization(22 ,"تامین اجتماعی", BankSenderIds.taminEjtemaiSenderIds, "TaminEjtemai", false, "logo_taminejtemai" , 1),
            Organization(23 ,"سامانه مودیان", BankSenderIds.maliatSenderIds, "Moadiyan", false, "logo_moadiyan" , 1),
            Organization(24 ," نسخ خدمات درمانی" , BankSenderIds.khadamatDarmaniSenderIds , "KadamatDarmani" , false, "logo_bimesalamt" , 1),
            Organization(25 ," نسخ نیرو\u200cهای مسلح" ,BankSenderIds.niroMosalahSenderIds , "NiroMosalah" , false, "logo_niromosalah" , 1),
            Organization(26 ,"دکتر نکست", BankSenderIds.drNextSenderIds ,"DrNext", false, "logo_drnext" , 1),
            Organization(27, "نوبت دات آی آر", BankSenderIds.nobatSenderIds, "NobatDotIR", false, "logo_nobadir" , 1),
            Organization(28, "عدل ایران", BankSenderIds.adliranSenderIds, "AdleIran", false, "logo_adliran" , 1),
            Organization(29, "قبض برق" , BankSenderIds.barghSenderIds ,"Bill" , true, "logo_bargh" , 1),
            Organization(30, "قبض آب", BankSenderIds.waterBillSenderIds, "Bill", true, "logo_abofazelab" , 1),
            Organization(31, "قبض گاز", BankSenderIds.gasSenderIds, "Bill", true, "logo_gas" , 1),
            Organization(32, "قبض تلفن ثابت", BankSenderIds.mokhaberatSenderIds, "Bill", true, "logo_mokhaberat" , 1),
            Organization(33 , "همراه اول" , BankSenderIds.hamrahavalSenderIds , "Operator" , true, "operator_logo_hamrahaval" , 1),
            Organization(34 , "ایرانسل" , BankSenderIds.irancellSenderIds , "Operator" , true,"operator_logo_irancell" , 1) ,
            Organization(35 , "رایتل" , BankSenderIds.rightelSenderIds , "Operator" , true,"operator_logo_rightel" , 1) ,
            Organization(36, "شهرزاد سیتی", BankSenderIds.shahrzadCitySenderIds, "ShahrzadCity", false, "logo_shahrzadcity" , 1),
            Organization(37,"جریمه خودرو" , BankSenderIds.jarimeKhodroSenderIds,"JarimeKhodro", false, "logo_ressid" , 1),
            Organization(38, "دولت من", BankSenderIds.mygovSenderIds, "MyGov", false, "logo_ressid" , 1),
            Organization(39, "سجام", BankSenderIds.sejamSenderIds, "Sejam", false, "logo_ressid" , 1)


        ) + SenderRules.MANUAL_SENDER
    }

    /**
     * seedData creates a seeder with kind 2 only to reach the private getAllOrganizations. It
     * touches no database and returns a newly built copy of the list that kind 2 writes, including
     * MANUAL_SENDER at the end.
     */
    companion object {
        // The organization catalog that kind 2 writes; MyApplication hashes it to tell when the
        // bundled data changed.
        fun seedData(): List<Organization> = DatabaseSeeder(2).getAllOrganizations()
    }
}
