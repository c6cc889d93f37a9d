/*
 * Runs one of 30 operations on a single input value, chosen by caseIndex. Cases 5 and up run one
 * fixed SQL statement on a SQLiteConnection, and the others work on a string, a regex match or a
 * byte. Each query helper prepares its statement, binds any argument, finds the column positions,
 * steps through the rows to build model objects, and closes the statement in a finally block. The
 * delete helpers prepare, step once and close. The only state is the immutable caseIndex, so one
 * instance always runs the same branch. The caller must pass a value whose runtime type matches
 * that branch's cast.
 */
package app.affiliate

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.forwarding.ForwardedLogWithOrganization
import app.model.Business
import app.model.Faq
import app.model.ForwardedLog
import app.model.MessageFilter
import app.model.PendingPayment
import app.model.Profile
import app.model.ReceivedMessage
import app.model.Rule
import app.model.Subscription
import app.bank.BankItem

// Runs one of several database queries or small text transforms, chosen by caseIndex.
class RuleQueries(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The result type depends on the branch. Loaders give a List or a nullable model, the count
     * branches give Int?, and the delete helpers give Unit. Each branch casts the value before
     * calling its helper, so a null or wrongly typed argument throws at the cast and the helper
     * never runs. Any caseIndex not listed, including negatives and anything from 29 up, falls
     * into else. For example, -1 and 99 both delete every user_subscription row.
     */
    override operator fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> discardFirstText(value as String)
        1 -> discardSecondText(value as String)
        2 -> discardThirdText(value as String)
        // Case 3 reads the matched text as a decimal number. For example, a match of "7" becomes a
        // one-character string.
        3 -> toExtendedArabicDigit(value as MatchResult)
        // Case 4 masks the byte to its unsigned value before formatting. For example, the byte -1
        // becomes 255 and formats as "ff". Without the mask it would sign-extend to a negative
        // Int.
        4 -> formatHexByte(value as Byte)
        // From here on, every branch casts to SQLiteConnection. Any other argument throws
        // ClassCastException before any statement is prepared.
        5 -> loadBusinesses(value as SQLiteConnection)
        6 -> deleteDailyLimitEvents(value as SQLiteConnection)
        7 -> loadFaqs(value as SQLiteConnection)
        8 -> loadFaqsByCategory(value as SQLiteConnection)
        // Case 9 returns only logs flagged remote that have no received message linked. Case 10
        // returns only non-remote logs, joined with their organization and rule.
        9 -> loadPendingRemoteLogs(value as SQLiteConnection)
        10 -> loadForwardedLogsWithOrganization(value as SQLiteConnection)
        11 -> loadMessageFilters(value as SQLiteConnection)
        // Cases 12, 13 and 14 run the same organizations query with a different kind bound. Only
        // case 14 adds an ordering.
        12 -> loadOperators(value as SQLiteConnection)
        13 -> loadBills(value as SQLiteConnection)
        14 -> loadBanks(value as SQLiteConnection)
        15 -> loadPendingPayments(value as SQLiteConnection)
        // Case 16 looks up the profile row whose id is 0. Case 17 takes whatever single row the
        // table yields first, so the two can differ when no row has id 0.
        16 -> loadProfile(value as SQLiteConnection)
        17 -> loadFirstProfile(value as SQLiteConnection)
        18 -> loadReceivedMessages(value as SQLiteConnection)
        // Cases 19, 20 and 25 map rules rows the same way. Only case 19 sorts by id. Cases 20 and
        // 25 run identical SQL.
        19 -> loadOrderedRules(value as SQLiteConnection)
        20 -> loadRules(value as SQLiteConnection)
        21 -> loadSystemRules(value as SQLiteConnection)
        22 -> deleteRules(value as SQLiteConnection)
        23 -> loadActiveSystemRules(value as SQLiteConnection)
        // Cases 24 and 26 prepare the same COUNT statement, so they return the same number for the
        // same table contents.
        24 -> countActiveRules(value as SQLiteConnection)
        25 -> loadRuleRows(value as SQLiteConnection)
        26 -> countActiveSystemRules(value as SQLiteConnection)
        27 -> loadSubscriptions(value as SQLiteConnection)
        28 -> deleteSubscriptions(value as SQLiteConnection)
        else -> deleteUserSubscriptions(value as SQLiteConnection)
    }

    /**
     * Returns every rules row as a Rule, in ascending id order. All 14 column positions are looked
     * up by name, so the table's physical column order does not matter. A missing name makes
     * getColumnIndexOrThrow throw before any row is read.
     */
    private fun loadOrderedRules(value: SQLiteConnection): List<Rule> {
        val stmt = value.prepare("SELECT * FROM rules ORDER BY id ASC")
        return try {
            // The positions are resolved once, before the loop, and stay valid for every row this
            // statement yields.
            val id = getColumnIndexOrThrow(stmt, "id")
            val ruleName = getColumnIndexOrThrow(stmt, "rule_name")
            val targetUserName = getColumnIndexOrThrow(stmt, "target_user_name")
            val targetUserNumber = getColumnIndexOrThrow(stmt, "target_user_number")
            val organizationId = getColumnIndexOrThrow(stmt, "organization_id")
            val filterId = getColumnIndexOrThrow(stmt, "filter_id")
            val filterUniqueValue = getColumnIndexOrThrow(stmt, "filter_unigue_value")
            val remainShow = getColumnIndexOrThrow(stmt, "remain_show")
            val hasSchedule = getColumnIndexOrThrow(stmt, "has_schedule")
            val schedule = getColumnIndexOrThrow(stmt, "schedule")
            val isActive = getColumnIndexOrThrow(stmt, "isactive")
            val amountLimit = getColumnIndexOrThrow(stmt, "amount_limit")
            val systemActive = getColumnIndexOrThrow(stmt, "system_active")
            val forwardOtpMessages = getColumnIndexOrThrow(stmt, "forward_otp_messages")
            val result = ArrayList<Rule>()
            // step returns false after the last row, so an empty table gives an empty list rather
            // than null.
            while (stmt.step()) {
                // The 64-bit value is narrowed with toInt, which keeps only the low 32 bits. For
                // example, 2147483648 would become -2147483648.
                val tmpId = stmt.getLong(id).toInt()
                val tmpRuleName = stmt.getText(ruleName)
                // Integer flag columns become true for any nonzero value, so 1 and 2 both map to
                // true and only 0 maps to false. Only schedule and amount_limit are checked for
                // NULL and passed as null. The other text columns go to the constructor straight
                // from getText.
                result.add(
                    Rule(
                        tmpId,
                        tmpRuleName,
                        stmt.getText(targetUserName),
                        stmt.getText(targetUserNumber),
                        stmt.getLong(organizationId).toInt(),
                        stmt.getText(filterId),
                        stmt.getText(filterUniqueValue),
                        (stmt.getLong(remainShow).toInt()) != 0,
                        (stmt.getLong(hasSchedule).toInt()) != 0,
                        if (stmt.isNull(schedule)) null else stmt.getText(schedule),
                        (stmt.getLong(isActive).toInt()) != 0,
                        if (stmt.isNull(amountLimit)) null else stmt.getText(amountLimit),
                        (stmt.getLong(systemActive).toInt()) != 0,
                        (stmt.getLong(forwardOtpMessages).toInt()) != 0
                    )
                )
            }
            // The list is returned from inside try, and the finally block still closes the
            // statement first.
            result
        } finally {
            // Closing here releases the prepared statement on every path, including when a column
            // lookup or the constructor throws partway through the rows.
            stmt.close()
        }
    }

    /**
     * Uses the same mapping as loadOrderedRules but has no ORDER BY, so rows come in whatever
     * order SQLite scans them. Callers must not rely on a particular sequence.
     */
    private fun loadRules(value: SQLiteConnection): List<Rule> {
        val stmt = value.prepare("SELECT * FROM rules")
        return try {
            val id = getColumnIndexOrThrow(stmt, "id")
            val ruleName = getColumnIndexOrThrow(stmt, "rule_name")
            val targetUserName = getColumnIndexOrThrow(stmt, "target_user_name")
            val targetUserNumber = getColumnIndexOrThrow(stmt, "target_user_number")
            val organizationId = getColumnIndexOrThrow(stmt, "organization_id")
            val filterId = getColumnIndexOrThrow(stmt, "filter_id")
            val filterUniqueValue = getColumnIndexOrThrow(stmt, "filter_unigue_value")
            val remainShow = getColumnIndexOrThrow(stmt, "remain_show")
            val hasSchedule = getColumnIndexOrThrow(stmt, "has_schedule")
            val schedule = getColumnIndexOrThrow(stmt, "schedule")
            val isActive = getColumnIndexOrThrow(stmt, "isactive")
            val amountLimit = getColumnIndexOrThrow(stmt, "amount_limit")
            val systemActive = getColumnIndexOrThrow(stmt, "system_active")
            val forwardOtpMessages = getColumnIndexOrThrow(stmt, "forward_otp_messages")
            val result = ArrayList<Rule>()
            while (stmt.step()) {
                val tmpId = stmt.getLong(id).toInt()
                val tmpRuleName = stmt.getText(ruleName)
                result.add(
                    Rule(
                        tmpId,
                        tmpRuleName,
                        stmt.getText(targetUserName),
                        stmt.getText(targetUserNumber),
                        stmt.getLong(organizationId).toInt(),
                        stmt.getText(filterId),
                        stmt.getText(filterUniqueValue),
                        (stmt.getLong(remainShow).toInt()) != 0,
                        (stmt.getLong(hasSchedule).toInt()) != 0,
                        if (stmt.isNull(schedule)) null else stmt.getText(schedule),
                        (stmt.getLong(isActive).toInt()) != 0,
                        if (stmt.isNull(amountLimit)) null else stmt.getText(amountLimit),
                        (stmt.getLong(systemActive).toInt()) != 0,
                        (stmt.getLong(forwardOtpMessages).toInt()) != 0
                    )
                )
            }
            result
        } finally {
            stmt.close()
        }
    }

    /**
     * Keeps only rows whose system_active equals exactly 1. Every Rule returned therefore has
     * systemActive true.
     */
    private fun loadSystemRules(value: SQLiteConnection): List<Rule> {
        // The SQL compares with 1, while the mapping treats any nonzero value as true. So a row
        // storing 2 would read as active in loadRules but is left out here.
        val stmt = value.prepare("SELECT * FROM rules WHERE  system_active = 1")
        return try {
            val id = getColumnIndexOrThrow(stmt, "id")
            val ruleName = getColumnIndexOrThrow(stmt, "rule_name")
            val targetUserName = getColumnIndexOrThrow(stmt, "target_user_name")
            val targetUserNumber = getColumnIndexOrThrow(stmt, "target_user_number")
            val organizationId = getColumnIndexOrThrow(stmt, "organization_id")
            val filterId = getColumnIndexOrThrow(stmt, "filter_id")
            val filterUniqueValue = getColumnIndexOrThrow(stmt, "filter_unigue_value")
            val remainShow = getColumnIndexOrThrow(stmt, "remain_show")
            val hasSchedule = getColumnIndexOrThrow(stmt, "has_schedule")
            val schedule = getColumnIndexOrThrow(stmt, "schedule")
            val isActive = getColumnIndexOrThrow(stmt, "isactive")
            val amountLimit = getColumnIndexOrThrow(stmt, "amount_limit")
            val systemActive = getColumnIndexOrThrow(stmt, "system_active")
            val forwardOtpMessages = getColumnIndexOrThrow(stmt, "forward_otp_messages")
            val result = ArrayList<Rule>()
            while (stmt.step()) {
                val tmpId = stmt.getLong(id).toInt()
                val tmpRuleName = stmt.getText(ruleName)
                result.add(
                    Rule(
                        tmpId,
                        tmpRuleName,
                        stmt.getText(targetUserName),
                        stmt.getText(targetUserNumber),
                        stmt.getLong(organizationId).toInt(),
                        stmt.getText(filterId),
                        stmt.getText(filterUniqueValue),
                        (stmt.getLong(remainShow).toInt()) != 0,
                        (stmt.getLong(hasSchedule).toInt()) != 0,
                        if (stmt.isNull(schedule)) null else stmt.getText(schedule),
                        (stmt.getLong(isActive).toInt()) != 0,
                        if (stmt.isNull(amountLimit)) null else stmt.getText(amountLimit),
                        (stmt.getLong(systemActive).toInt()) != 0,
                        (stmt.getLong(forwardOtpMessages).toInt()) != 0
                    )
                )
            }
            result
        } finally {
            stmt.close()
        }
    }

    /**
     * DELETE without a WHERE clause, so one step removes every rules row. An empty table is not an
     * error and the call returns Unit.
     */
    private fun deleteRules(value: SQLiteConnection) {
        val stmt = value.prepare("DELETE FROM rules")
        try {
            // A single step is enough because DELETE produces no result rows. The statement
            // finishes on the first step.
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    /**
     * Both flags must equal 1, so every Rule returned has isActive and systemActive both true.
     */
    private fun loadActiveSystemRules(value: SQLiteConnection): List<Rule> {
        val stmt = value.prepare("SELECT * FROM rules WHERE isactive = 1 AND system_active = 1")
        return try {
            val id = getColumnIndexOrThrow(stmt, "id")
            val ruleName = getColumnIndexOrThrow(stmt, "rule_name")
            val targetUserName = getColumnIndexOrThrow(stmt, "target_user_name")
            val targetUserNumber = getColumnIndexOrThrow(stmt, "target_user_number")
            val organizationId = getColumnIndexOrThrow(stmt, "organization_id")
            val filterId = getColumnIndexOrThrow(stmt, "filter_id")
            val filterUniqueValue = getColumnIndexOrThrow(stmt, "filter_unigue_value")
            val remainShow = getColumnIndexOrThrow(stmt, "remain_show")
            val hasSchedule = getColumnIndexOrThrow(stmt, "has_schedule")
            val schedule = getColumnIndexOrThrow(stmt, "schedule")
            val isActive = getColumnIndexOrThrow(stmt, "isactive")
            val amountLimit = getColumnIndexOrThrow(stmt, "amount_limit")
            val systemActive = getColumnIndexOrThrow(stmt, "system_active")
            val forwardOtpMessages = getColumnIndexOrThrow(stmt, "forward_otp_messages")
            val result = ArrayList<Rule>()
            while (stmt.step()) {
                val tmpId = stmt.getLong(id).toInt()
                val tmpRuleName = stmt.getText(ruleName)
                result.add(
                    Rule(
                        tmpId,
                        tmpRuleName,
                        stmt.getText(targetUserName),
                        stmt.getText(targetUserNumber),
                        stmt.getLong(organizationId).toInt(),
                        stmt.getText(filterId),
                        stmt.getText(filterUniqueValue),
                        (stmt.getLong(remainShow).toInt()) != 0,
                        (stmt.getLong(hasSchedule).toInt()) != 0,
                        if (stmt.isNull(schedule)) null else stmt.getText(schedule),
                        (stmt.getLong(isActive).toInt()) != 0,
                        if (stmt.isNull(amountLimit)) null else stmt.getText(amountLimit),
                        (stmt.getLong(systemActive).toInt()) != 0,
                        (stmt.getLong(forwardOtpMessages).toInt()) != 0
                    )
                )
            }
            result
        } finally {
            stmt.close()
        }
    }

    /**
     * COUNT(*) always yields exactly one non-null row, even on an empty table, so this gives 0
     * rather than null when nothing matches. It counts the same filter as loadActiveSystemRules,
     * so it equals that list's size for the same table contents.
     */
    private fun countActiveRules(value: SQLiteConnection): Int? {
        val stmt = value.prepare("SELECT COUNT(*) FROM rules WHERE  system_active = 1 AND isactive = 1")
        return try {
            // Position 0 is read because the query returns a single unnamed column. No name lookup
            // is needed.
            if (stmt.step()) {
                if (stmt.isNull(0)) null else stmt.getLong(0).toInt()
            } else {
                null
            }
        } finally {
            stmt.close()
        }
    }

    /**
     * Runs the same SQL and mapping as loadRules. The result is unordered and includes all rows
     * regardless of their flags.
     */
    private fun loadRuleRows(value: SQLiteConnection): List<Rule> {
        val stmt = value.prepare("SELECT * FROM rules")
        return try {
            val id = getColumnIndexOrThrow(stmt, "id")
            val ruleName = getColumnIndexOrThrow(stmt, "rule_name")
            val targetUserName = getColumnIndexOrThrow(stmt, "target_user_name")
            val targetUserNumber = getColumnIndexOrThrow(stmt, "target_user_number")
            val organizationId = getColumnIndexOrThrow(stmt, "organization_id")
            val filterId = getColumnIndexOrThrow(stmt, "filter_id")
            val filterUniqueValue = getColumnIndexOrThrow(stmt, "filter_unigue_value")
            val remainShow = getColumnIndexOrThrow(stmt, "remain_show")
            val hasSchedule = getColumnIndexOrThrow(stmt, "has_schedule")
            val schedule = getColumnIndexOrThrow(stmt, "schedule")
            val isActive = getColumnIndexOrThrow(stmt, "isactive")
            val amountLimit = getColumnIndexOrThrow(stmt, "amount_limit")
            val systemActive = getColumnIndexOrThrow(stmt, "system_active")
            val forwardOtpMessages = getColumnIndexOrThrow(stmt, "forward_otp_messages")
            val result = ArrayList<Rule>()
            while (stmt.step()) {
                val tmpId = stmt.getLong(id).toInt()
                val tmpRuleName = stmt.getText(ruleName)
                result.add(
                    Rule(
                        tmpId,
                        tmpRuleName,
                        stmt.getText(targetUserName),
                        stmt.getText(targetUserNumber),
                        stmt.getLong(organizationId).toInt(),
                        stmt.getText(filterId),
                        stmt.getText(filterUniqueValue),
                        (stmt.getLong(remainShow).toInt()) != 0,
                        (stmt.getLong(hasSchedule).toInt()) != 0,
                        if (stmt.isNull(schedule)) null else stmt.getText(schedule),
                        (stmt.getLong(isActive).toInt()) != 0,
                        if (stmt.isNull(amountLimit)) null else stmt.getText(amountLimit),
                        (stmt.getLong(systemActive).toInt()) != 0,
                        (stmt.getLong(forwardOtpMessages).toInt()) != 0
                    )
                )
            }
            result
        } finally {
            stmt.close()
        }
    }

    /**
     * Uses the same SQL text as countActiveRules. The count is 0 for an empty table or when no row
     * has both flags equal to 1.
     */
    private fun countActiveSystemRules(value: SQLiteConnection): Int? {
        val stmt = value.prepare("SELECT COUNT(*) FROM rules WHERE  system_active = 1 AND isactive = 1")
        return try {
            if (stmt.step()) {
                if (stmt.isNull(0)) null else stmt.getLong(0).toInt()
            } else {
                null
            }
        } finally {
            stmt.close()
        }
    }

    /**
     * Maps every subscriptions row. original_price, daily_transaction_limit and number_of_rules
     * may be NULL and become null fields. price is read directly as a Long with no NULL check.
     * productId is looked up with its camel-case column name.
     */
    private fun loadSubscriptions(value: SQLiteConnection): List<Subscription> {
        val stmt = value.prepare("SELECT * FROM subscriptions")
        return try {
            val id = getColumnIndexOrThrow(stmt, "id")
            val name = getColumnIndexOrThrow(stmt, "name")
            val durationDays = getColumnIndexOrThrow(stmt, "duration_days")
            val price = getColumnIndexOrThrow(stmt, "price")
            val originalPrice = getColumnIndexOrThrow(stmt, "original_price")
            val dailyTransactionLimit = getColumnIndexOrThrow(stmt, "daily_transaction_limit")
            val advancedSettingsEnabled = getColumnIndexOrThrow(stmt, "advanced_settings_enabled")
            val numberOfRules = getColumnIndexOrThrow(stmt, "number_of_rules")
            val productId = getColumnIndexOrThrow(stmt, "productId")
            val result = ArrayList<Subscription>()
            while (stmt.step()) {
                // For example, a row with original_price NULL and daily_transaction_limit 5 yields
                // originalPrice null and dailyTransactionLimit 5. An advanced_settings_enabled of
                // 0 becomes false.
                result.add(
                    Subscription(
                        stmt.getLong(id).toInt(),
                        stmt.getText(name),
                        stmt.getLong(durationDays).toInt(),
                        stmt.getLong(price),
                        if (stmt.isNull(originalPrice)) null else stmt.getLong(originalPrice),
                        if (stmt.isNull(dailyTransactionLimit)) null else stmt.getLong(dailyTransactionLimit).toInt(),
                        (stmt.getLong(advancedSettingsEnabled).toInt()) != 0,
                        if (stmt.isNull(numberOfRules)) null else stmt.getLong(numberOfRules).toInt(),
                        stmt.getText(productId)
                    )
                )
            }
            result
        } finally {
            stmt.close()
        }
    }

    /**
     * Removes every subscriptions row in one step. The extra space inside the SQL text has no
     * effect on how SQLite parses it.
     */
    private fun deleteSubscriptions(value: SQLiteConnection) {
        val stmt = value.prepare("DELETE  FROM subscriptions")
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    /**
     * These helpers use no instance state. invoke can still call them because a class may reach
     * the private members of its own companion object.
     */
    companion object {
        /**
         * Returns every businesses row as a Business in table order. The name column must be
         * non-null for each row.
         */
        private fun loadBusinesses(it: SQLiteConnection): List<Business> {
            val _sql = "SELECT * FROM businesses"
            val _stmt = it.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _result = ArrayList<Business>()
                while (_stmt.step()) {
                    val _item: Business
                    val _tmpId: Int
                    // The id is read without a NULL check and narrowed to Int.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    // A NULL name reaches !!, which throws NullPointerException. That aborts the
                    // whole load and returns no partial list, though finally still closes the
                    // statement.
                    _item = Business(_tmpId, _tmpName!!)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Removes every daily_limit_event row with a single step and returns Unit, whether or not
         * any rows existed.
         */
        private fun deleteDailyLimitEvents(value: SQLiteConnection) {
            val _sql = "DELETE FROM daily_limit_event"
            val _stmt = value.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return
        }

        /**
         * Returns every faq row in table order. question, answer and category are all required.
         */
        private fun loadFaqs(it: SQLiteConnection): List<Faq> {
            val _sql = "SELECT * FROM faq"
            val _stmt = it.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfQuestion = getColumnIndexOrThrow(_stmt, "question")
                val _columnIndexOfAnswer = getColumnIndexOrThrow(_stmt, "answer")
                val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                val _result = ArrayList<Faq>()
                while (_stmt.step()) {
                    val _item: Faq
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpQuestion: String?
                    if (_stmt.isNull(_columnIndexOfQuestion)) {
                        _tmpQuestion = null
                    } else {
                        _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
                    }
                    val _tmpAnswer: String?
                    if (_stmt.isNull(_columnIndexOfAnswer)) {
                        _tmpAnswer = null
                    } else {
                        _tmpAnswer = _stmt.getText(_columnIndexOfAnswer)
                    }
                    val _tmpCategory: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    }
                    // If any of the three text columns is NULL in any row, !! throws and the whole
                    // call fails.
                    _item = Faq(_tmpId, _tmpQuestion!!, _tmpAnswer!!, _tmpCategory!!)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same mapping as loadFaqs, restricted to rows whose category matches the bound text.
         */
        private fun loadFaqsByCategory(it: SQLiteConnection): List<Faq> {
            val _sql = "SELECT * FROM faq WHERE category = ?"
            val _stmt = it.prepare(_sql)
            try {
                // SQLite parameter positions start at 1, unlike result column positions, which
                // start at 0.
                var _argIndex = 1
                // The argument is bound before the first step, because a value bound after
                // execution starts would not apply to the rows already being read. Under SQLite's
                // default comparison, "faq" in lower case would not match.
                _stmt.bindText(_argIndex, "FAQ")
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfQuestion = getColumnIndexOrThrow(_stmt, "question")
                val _columnIndexOfAnswer = getColumnIndexOrThrow(_stmt, "answer")
                val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                val _result = ArrayList<Faq>()
                while (_stmt.step()) {
                    val _item: Faq
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpQuestion: String?
                    if (_stmt.isNull(_columnIndexOfQuestion)) {
                        _tmpQuestion = null
                    } else {
                        _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
                    }
                    val _tmpAnswer: String?
                    if (_stmt.isNull(_columnIndexOfAnswer)) {
                        _tmpAnswer = null
                    } else {
                        _tmpAnswer = _stmt.getText(_columnIndexOfAnswer)
                    }
                    val _tmpCategory: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    }
                    _item = Faq(_tmpId, _tmpQuestion!!, _tmpAnswer!!, _tmpCategory!!)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns forwarded logs flagged remote whose receivedMessageId is still NULL, newest
         * rcv_time first. For every item, isRemote is true and receivedMessageId is null.
         */
        private fun loadPendingRemoteLogs(it: SQLiteConnection): List<ForwardedLog> {
            // isRemote = 1 keeps only rows storing exactly 1. IS NULL is needed because "= NULL"
            // would never match in SQL.
            val _sql = "SELECT * FROM forwardedlogs WHERE isRemote = 1 AND receivedMessageId IS NULL ORDER BY rcv_time DESC"
            val _stmt = it.prepare(_sql)
            try {
                // Positions are looked up by name, including the mixed-case target_Name and
                // filterID. A renamed column makes the lookup throw before stepping.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSmsTarget = getColumnIndexOrThrow(_stmt, "sms_target")
                val _columnIndexOfTargetName = getColumnIndexOrThrow(_stmt, "target_Name")
                val _columnIndexOfSmsContent = getColumnIndexOrThrow(_stmt, "sms_content")
                val _columnIndexOfRcvTime = getColumnIndexOrThrow(_stmt, "rcv_time")
                val _columnIndexOfRuleId = getColumnIndexOrThrow(_stmt, "rule_id")
                val _columnIndexOfOrganizationId = getColumnIndexOrThrow(_stmt, "organization_id")
                val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfAmount = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfIsRemote = getColumnIndexOrThrow(_stmt, "isRemote")
                val _columnIndexOfReceivedMessageId = getColumnIndexOrThrow(_stmt, "receivedMessageId")
                val _columnIndexOfFilterID = getColumnIndexOrThrow(_stmt, "filterID")
                val _result = ArrayList<ForwardedLog>()
                while (_stmt.step()) {
                    val _item: ForwardedLog
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSmsTarget: String?
                    if (_stmt.isNull(_columnIndexOfSmsTarget)) {
                        _tmpSmsTarget = null
                    } else {
                        _tmpSmsTarget = _stmt.getText(_columnIndexOfSmsTarget)
                    }
                    val _tmpTargetName: String?
                    if (_stmt.isNull(_columnIndexOfTargetName)) {
                        _tmpTargetName = null
                    } else {
                        _tmpTargetName = _stmt.getText(_columnIndexOfTargetName)
                    }
                    val _tmpSmsContent: String?
                    if (_stmt.isNull(_columnIndexOfSmsContent)) {
                        _tmpSmsContent = null
                    } else {
                        _tmpSmsContent = _stmt.getText(_columnIndexOfSmsContent)
                    }
                    val _tmpRcvTime: Long
                    // rcv_time is read as a raw Long with no NULL check. It is the same value the
                    // query sorts on.
                    _tmpRcvTime = _stmt.getLong(_columnIndexOfRcvTime)
                    val _tmpRuleId: Int?
                    if (_stmt.isNull(_columnIndexOfRuleId)) {
                        _tmpRuleId = null
                    } else {
                        // rule_id may be NULL, and the mapping keeps it as a nullable Int.
                        _tmpRuleId = _stmt.getLong(_columnIndexOfRuleId).toInt()
                    }
                    val _tmpOrganizationId: Int
                    _tmpOrganizationId = _stmt.getLong(_columnIndexOfOrganizationId).toInt()
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmpAmount: String?
                    if (_stmt.isNull(_columnIndexOfAmount)) {
                        _tmpAmount = null
                    } else {
                        _tmpAmount = _stmt.getText(_columnIndexOfAmount)
                    }
                    val _tmpIsRemote: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRemote).toInt()
                    // Any nonzero stored value becomes true. With this query's filter it is always
                    // 1, so always true.
                    _tmpIsRemote = _tmp != 0
                    val _tmpReceivedMessageId: Int?
                    if (_stmt.isNull(_columnIndexOfReceivedMessageId)) {
                        _tmpReceivedMessageId = null
                    } else {
                        _tmpReceivedMessageId = _stmt.getLong(_columnIndexOfReceivedMessageId).toInt()
                    }
                    val _tmpFilterID: String?
                    if (_stmt.isNull(_columnIndexOfFilterID)) {
                        _tmpFilterID = null
                    } else {
                        _tmpFilterID = _stmt.getText(_columnIndexOfFilterID)
                    }
                    // sms_target, target_Name, sms_content, status, amount and filterID must be
                    // non-null, or !! throws and the load fails. rule_id and receivedMessageId are
                    // passed as they are.
                    _item = ForwardedLog(_tmpId, _tmpSmsTarget!!, _tmpTargetName!!, _tmpSmsContent!!, _tmpRcvTime, _tmpRuleId, _tmpOrganizationId, _tmpStatus!!, _tmpAmount!!, _tmpIsRemote, _tmpReceivedMessageId, _tmpFilterID!!)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns local (isRemote = 0) forwarded logs, newest first. Each log is enriched with its
         * organization's name and kind and its rule's filter_unigue_value.
         */
        private fun loadForwardedLogsWithOrganization(it: SQLiteConnection): List<ForwardedLogWithOrganization> {
            // Both joins are LEFT JOINs, so a log with no matching organization or rule is still
            // returned. COALESCE turns a missing organization's name and kind into '' instead of
            // NULL. rule_source has no COALESCE and stays NULL when rule_id is NULL or points to
            // no rules row.
            val _sql = "\n" +
                "SELECT \n" +
                "    f.id,\n" +
                "    f.sms_target,\n" +
                "    f.target_Name,\n" +
                "    f.sms_content,\n" +
                "    f.rcv_time,\n" +
                "    f.rule_id,\n" +
                "    COALESCE(o.name, '') AS organization_name,\n" +
                "    COALESCE(o.kind, '') AS organization_kind,\n" +
                "    r.filter_unigue_value AS rule_source,\n" +
                "    f.status,\n" +
                "    f.amount,\n" +
                "    f.filterID\n" +
                "FROM forwardedlogs f\n" +
                "LEFT JOIN organizations o\n" +
                "    ON f.organization_id = o.id\n" +
                "LEFT JOIN rules r\n" +
                "    ON f.rule_id = r.id\n" +
                "WHERE f.isRemote = 0\n" +
                "ORDER BY f.rcv_time DESC\n"
            // Columns are read by position, not by name, so the order of the SELECT list defines
            // the mapping. Inserting or reordering a selected column shifts every later index.
            val _stmt = it.prepare(_sql)
            try {
                val _result = ArrayList<ForwardedLogWithOrganization>()
                while (_stmt.step()) {
                    val _tmpId: Int
                    // Position 0 is f.id and the positions follow the SELECT list. For example, 4
                    // is f.rcv_time, 8 is rule_source and 11 is f.filterID.
                    _tmpId = _stmt.getLong(0).toInt()
                    val _tmpSmsTarget_1: String?
                    if (_stmt.isNull(1)) {
                        _tmpSmsTarget_1 = null
                    } else {
                        _tmpSmsTarget_1 = _stmt.getText(1)
                    }
                    val _tmpTargetName_1: String?
                    if (_stmt.isNull(2)) {
                        _tmpTargetName_1 = null
                    } else {
                        _tmpTargetName_1 = _stmt.getText(2)
                    }
                    val _tmpSmsContent_1: String?
                    if (_stmt.isNull(3)) {
                        _tmpSmsContent_1 = null
                    } else {
                        _tmpSmsContent_1 = _stmt.getText(3)
                    }
                    val _tmpRcvTime: Long
                    _tmpRcvTime = _stmt.getLong(4)
                    val _tmpRuleId: Int?
                    if (_stmt.isNull(5)) {
                        _tmpRuleId = null
                    } else {
                        _tmpRuleId = _stmt.getLong(5).toInt()
                    }
                    val _tmpOrganizationName: String?
                    if (_stmt.isNull(6)) {
                        _tmpOrganizationName = null
                    } else {
                        // Because of COALESCE, a log whose organization_id matches no
                        // organizations row gets an empty name here rather than null.
                        _tmpOrganizationName = _stmt.getText(6)
                    }
                    val _tmpOrganizationKind: String?
                    if (_stmt.isNull(7)) {
                        _tmpOrganizationKind = null
                    } else {
                        // The kind follows the same COALESCE rule as the name, so it is '' when
                        // the join finds nothing.
                        _tmpOrganizationKind = _stmt.getText(7)
                    }
                    val _tmpRuleSource: String?
                    if (_stmt.isNull(8)) {
                        _tmpRuleSource = null
                    } else {
                        // rule_source is null for logs whose rule_id is NULL or refers to a rule
                        // that no longer exists.
                        _tmpRuleSource = _stmt.getText(8)
                    }
                    val _tmpStatus: String?
                    if (_stmt.isNull(9)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(9)
                    }
                    val _tmpAmount: String?
                    if (_stmt.isNull(10)) {
                        _tmpAmount = null
                    } else {
                        _tmpAmount = _stmt.getText(10)
                    }
                    val _tmpFilterID: String?
                    if (_stmt.isNull(11)) {
                        _tmpFilterID = null
                    } else {
                        _tmpFilterID = _stmt.getText(11)
                    }
                    // Every nullable value passes straight into the constructor with no !!, so
                    // NULL columns never throw here, unlike the ForwardedLog mapping.
                    val _item = ForwardedLogWithOrganization(_tmpId, _tmpSmsTarget_1, _tmpTargetName_1, _tmpSmsContent_1, _tmpRcvTime, _tmpRuleId, _tmpOrganizationName, _tmpOrganizationKind, _tmpRuleSource, _tmpStatus, _tmpAmount, _tmpFilterID)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns every messagefilters row sorted by id. priority is read but does not affect the
         * order.
         */
        private fun loadMessageFilters(it: SQLiteConnection): List<MessageFilter> {
            val _sql = "SELECT * FROM messagefilters ORDER BY id"
            val _stmt = it.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfOrganizationId = getColumnIndexOrThrow(_stmt, "organization_id")
                val _columnIndexOfKeyword = getColumnIndexOrThrow(_stmt, "keyword")
                val _columnIndexOfMatchPattern = getColumnIndexOrThrow(_stmt, "matchPattern")
                // matchPattern and valueIndexes use camel-case column names, while organization_id
                // uses an underscore. The lookup strings must match the table exactly.
                val _columnIndexOfValueIndexes = getColumnIndexOrThrow(_stmt, "valueIndexes")
                val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
                val _result = ArrayList<MessageFilter>()
                while (_stmt.step()) {
                    val _item: MessageFilter
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpOrganizationId: Int
                    _tmpOrganizationId = _stmt.getLong(_columnIndexOfOrganizationId).toInt()
                    val _tmpKeyword: String?
                    if (_stmt.isNull(_columnIndexOfKeyword)) {
                        _tmpKeyword = null
                    } else {
                        _tmpKeyword = _stmt.getText(_columnIndexOfKeyword)
                    }
                    val _tmpMatchPattern: String?
                    if (_stmt.isNull(_columnIndexOfMatchPattern)) {
                        _tmpMatchPattern = null
                    } else {
                        _tmpMatchPattern = _stmt.getText(_columnIndexOfMatchPattern)
                    }
                    val _tmpValueIndexes: String?
                    if (_stmt.isNull(_columnIndexOfValueIndexes)) {
                        _tmpValueIndexes = null
                    } else {
                        _tmpValueIndexes = _stmt.getText(_columnIndexOfValueIndexes)
                    }
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    // name, keyword, matchPattern and valueIndexes must be non-null. A NULL in any
                    // of them throws and the load fails.
                    _item = MessageFilter(_tmpId, _tmpName!!, _tmpOrganizationId, _tmpKeyword!!, _tmpMatchPattern!!, _tmpValueIndexes!!, _tmpPriority)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Removes every user_subscription row in one step. invoke reaches it through the else
         * branch, so any unlisted caseIndex runs it.
         */
        private fun deleteUserSubscriptions(value: SQLiteConnection) {
            val _sql = "DELETE FROM user_subscription"
            val _stmt = value.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return
        }

        /**
         * Returns organizations whose kind equals "Operator", in the order SQLite scans them, as
         * BankItem values.
         */
        private fun loadOperators(it: SQLiteConnection): List<BankItem> {
            // The four columns are named in the SELECT, so positions 0 to 3 are fixed: id, name,
            // icon_name, has_unique_id_in_sms.
            val _sql = "SELECT id, name, icon_name, has_unique_id_in_sms FROM organizations WHERE kind = ?"
            val _stmt = it.prepare(_sql)
            try {
                var _argIndex = 1
                // The kind is bound as a parameter rather than inlined. The comparison is exact,
                // so a differently cased value would not match.
                _stmt.bindText(_argIndex, "Operator")
                val _result = ArrayList<BankItem>()
                while (_stmt.step()) {
                    val _item: BankItem
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(0).toInt()
                    val _tmpName: String?
                    if (_stmt.isNull(1)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(1)
                    }
                    val _tmpIcon: String?
                    if (_stmt.isNull(2)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _stmt.getText(2)
                    }
                    val _tmpHasUniqueID: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(3).toInt()
                    // Any nonzero flag becomes true. For example, a stored 1 gives true and a
                    // stored 0 gives false.
                    _tmpHasUniqueID = _tmp != 0
                    // The name must be non-null or !! throws. A NULL icon_name is allowed and
                    // passes through as null.
                    _item = BankItem(_tmpId, _tmpName!!, _tmpIcon, _tmpHasUniqueID)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same query and mapping as loadOperators, with the kind bound to "Bill". No ORDER BY is
         * applied.
         */
        private fun loadBills(it: SQLiteConnection): List<BankItem> {
            val _sql = "SELECT id, name, icon_name, has_unique_id_in_sms FROM organizations WHERE kind = ?"
            val _stmt = it.prepare(_sql)
            try {
                var _argIndex = 1
                // The bound text is the only difference from the operators and banks queries.
                _stmt.bindText(_argIndex, "Bill")
                val _result = ArrayList<BankItem>()
                while (_stmt.step()) {
                    val _item: BankItem
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(0).toInt()
                    val _tmpName: String?
                    if (_stmt.isNull(1)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(1)
                    }
                    val _tmpIcon: String?
                    if (_stmt.isNull(2)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _stmt.getText(2)
                    }
                    val _tmpHasUniqueID: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(3).toInt()
                    _tmpHasUniqueID = _tmp != 0
                    _item = BankItem(_tmpId, _tmpName!!, _tmpIcon, _tmpHasUniqueID)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same mapping as loadOperators, with the kind bound to "Bank" and rows sorted by orderNO
         * ascending.
         */
        private fun loadBanks(it: SQLiteConnection): List<BankItem> {
            // orderNO is used only for sorting and is not selected, so it never reaches BankItem.
            val _sql = "SELECT id, name, icon_name, has_unique_id_in_sms FROM organizations WHERE kind = ? ORDER BY orderNO ASC"
            val _stmt = it.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, "Bank")
                val _result = ArrayList<BankItem>()
                while (_stmt.step()) {
                    val _item: BankItem
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(0).toInt()
                    val _tmpName: String?
                    if (_stmt.isNull(1)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(1)
                    }
                    val _tmpIcon: String?
                    if (_stmt.isNull(2)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _stmt.getText(2)
                    }
                    val _tmpHasUniqueID: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(3).toInt()
                    _tmpHasUniqueID = _tmp != 0
                    _item = BankItem(_tmpId, _tmpName!!, _tmpIcon, _tmpHasUniqueID)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns pending_payments rows whose status is neither 'COMPLETED' nor 'FAILED'. No order
         * is applied.
         */
        private fun loadPendingPayments(it: SQLiteConnection): List<PendingPayment> {
            // A NULL status makes both comparisons unknown rather than true, so such rows are
            // excluded. The status!! further down therefore never meets a NULL from this query.
            val _sql = "SELECT * FROM pending_payments WHERE status != 'COMPLETED' AND status != 'FAILED'"
            val _stmt = it.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPlanId = getColumnIndexOrThrow(_stmt, "planId")
                val _columnIndexOfProductId = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfPurchaseToken = getColumnIndexOrThrow(_stmt, "purchaseToken")
                val _columnIndexOfOrderId = getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfPurchaseTime = getColumnIndexOrThrow(_stmt, "purchaseTime")
                val _columnIndexOfPaymentId = getColumnIndexOrThrow(_stmt, "paymentId")
                val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfRetryCount = getColumnIndexOrThrow(_stmt, "retryCount")
                val _columnIndexOfLastAttempt = getColumnIndexOrThrow(_stmt, "lastAttempt")
                val _result = ArrayList<PendingPayment>()
                while (_stmt.step()) {
                    val _item: PendingPayment
                    val _tmpId: Long
                    // The id is kept as a full Long here, unlike the Int ids in the other tables.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpPlanId: String?
                    if (_stmt.isNull(_columnIndexOfPlanId)) {
                        _tmpPlanId = null
                    } else {
                        _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
                    }
                    val _tmpProductId: String?
                    if (_stmt.isNull(_columnIndexOfProductId)) {
                        _tmpProductId = null
                    } else {
                        _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    }
                    val _tmpPurchaseToken: String?
                    if (_stmt.isNull(_columnIndexOfPurchaseToken)) {
                        _tmpPurchaseToken = null
                    } else {
                        _tmpPurchaseToken = _stmt.getText(_columnIndexOfPurchaseToken)
                    }
                    val _tmpOrderId: String?
                    if (_stmt.isNull(_columnIndexOfOrderId)) {
                        _tmpOrderId = null
                    } else {
                        _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                    }
                    val _tmpPurchaseTime: Long
                    _tmpPurchaseTime = _stmt.getLong(_columnIndexOfPurchaseTime)
                    val _tmpPaymentId: String?
                    if (_stmt.isNull(_columnIndexOfPaymentId)) {
                        _tmpPaymentId = null
                    } else {
                        _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
                    }
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmpRetryCount: Int
                    // retryCount is narrowed to Int with no NULL check. lastAttempt stays a Long,
                    // like purchaseTime.
                    _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
                    val _tmpLastAttempt: Long
                    _tmpLastAttempt = _stmt.getLong(_columnIndexOfLastAttempt)
                    // planId, productId and purchaseToken must be non-null. orderId and paymentId
                    // may be null and are passed as they are.
                    _item = PendingPayment(_tmpId, _tmpPlanId!!, _tmpProductId!!, _tmpPurchaseToken!!, _tmpOrderId, _tmpPurchaseTime, _tmpPaymentId, _tmpStatus!!, _tmpRetryCount, _tmpLastAttempt)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reads the profile row whose id is 0, or returns null when no such row exists.
         */
        private fun loadProfile(it: SQLiteConnection): Profile? {
            val _sql = "SELECT * FROM profile WHERE id = 0"
            val _stmt = it.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPhoneNumber = getColumnIndexOrThrow(_stmt, "phone_number")
                val _columnIndexOfFullName = getColumnIndexOrThrow(_stmt, "full_name")
                val _columnIndexOfBusinessId = getColumnIndexOrThrow(_stmt, "business_id")
                val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfRessidId = getColumnIndexOrThrow(_stmt, "ressidId")
                val _columnIndexOfAffiliateId = getColumnIndexOrThrow(_stmt, "affiliateId")
                val _columnIndexOfUsedAffiliateCode = getColumnIndexOrThrow(_stmt, "usedAffiliateCode")
                val _result: Profile?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpPhoneNumber: String?
                    if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null
                    } else {
                        _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    }
                    val _tmpFullName: String?
                    if (_stmt.isNull(_columnIndexOfFullName)) {
                        _tmpFullName = null
                    } else {
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    }
                    val _tmpBusinessId: Int?
                    if (_stmt.isNull(_columnIndexOfBusinessId)) {
                        _tmpBusinessId = null
                    } else {
                        _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpRessidId: String?
                    if (_stmt.isNull(_columnIndexOfRessidId)) {
                        _tmpRessidId = null
                    } else {
                        _tmpRessidId = _stmt.getText(_columnIndexOfRessidId)
                    }
                    val _tmpAffiliateId: String?
                    if (_stmt.isNull(_columnIndexOfAffiliateId)) {
                        _tmpAffiliateId = null
                    } else {
                        _tmpAffiliateId = _stmt.getText(_columnIndexOfAffiliateId)
                    }
                    val _tmpUsedAffiliateCode: String?
                    if (_stmt.isNull(_columnIndexOfUsedAffiliateCode)) {
                        _tmpUsedAffiliateCode = null
                    } else {
                        _tmpUsedAffiliateCode = _stmt.getText(_columnIndexOfUsedAffiliateCode)
                    }
                    // phone_number, full_name and email must be non-null, or !! throws.
                    // business_id, ressidId, affiliateId and usedAffiliateCode may be null.
                    _result = Profile(_tmpId, _tmpPhoneNumber!!, _tmpFullName!!, _tmpBusinessId, _tmpEmail!!, _tmpRessidId, _tmpAffiliateId, _tmpUsedAffiliateCode)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns one profile row regardless of its id, or null for an empty table. With LIMIT 1
         * and no ORDER BY, which row comes back depends on SQLite's scan order.
         */
        private fun loadFirstProfile(it: SQLiteConnection): Profile? {
            val _sql = "SELECT * FROM profile LIMIT 1"
            val _stmt = it.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPhoneNumber = getColumnIndexOrThrow(_stmt, "phone_number")
                val _columnIndexOfFullName = getColumnIndexOrThrow(_stmt, "full_name")
                val _columnIndexOfBusinessId = getColumnIndexOrThrow(_stmt, "business_id")
                val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfRessidId = getColumnIndexOrThrow(_stmt, "ressidId")
                val _columnIndexOfAffiliateId = getColumnIndexOrThrow(_stmt, "affiliateId")
                val _columnIndexOfUsedAffiliateCode = getColumnIndexOrThrow(_stmt, "usedAffiliateCode")
                val _result: Profile?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpPhoneNumber: String?
                    if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null
                    } else {
                        _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    }
                    val _tmpFullName: String?
                    if (_stmt.isNull(_columnIndexOfFullName)) {
                        _tmpFullName = null
                    } else {
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    }
                    val _tmpBusinessId: Int?
                    if (_stmt.isNull(_columnIndexOfBusinessId)) {
                        _tmpBusinessId = null
                    } else {
                        _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
                    }
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpRessidId: String?
                    if (_stmt.isNull(_columnIndexOfRessidId)) {
                        _tmpRessidId = null
                    } else {
                        _tmpRessidId = _stmt.getText(_columnIndexOfRessidId)
                    }
                    val _tmpAffiliateId: String?
                    if (_stmt.isNull(_columnIndexOfAffiliateId)) {
                        _tmpAffiliateId = null
                    } else {
                        _tmpAffiliateId = _stmt.getText(_columnIndexOfAffiliateId)
                    }
                    val _tmpUsedAffiliateCode: String?
                    if (_stmt.isNull(_columnIndexOfUsedAffiliateCode)) {
                        _tmpUsedAffiliateCode = null
                    } else {
                        _tmpUsedAffiliateCode = _stmt.getText(_columnIndexOfUsedAffiliateCode)
                    }
                    // Uses the same non-null rules as loadProfile. A first row with a NULL
                    // phone_number, full_name or email throws instead of returning null.
                    _result = Profile(_tmpId, _tmpPhoneNumber!!, _tmpFullName!!, _tmpBusinessId, _tmpEmail!!, _tmpRessidId, _tmpAffiliateId, _tmpUsedAffiliateCode)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns every receivedmessages row, newest receivedAt first.
         */
        private fun loadReceivedMessages(it: SQLiteConnection): List<ReceivedMessage> {
            val _sql = "SELECT * FROM receivedmessages ORDER BY receivedAt DESC"
            val _stmt = it.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSmsSender = getColumnIndexOrThrow(_stmt, "smsSender")
                val _columnIndexOfSmsContent = getColumnIndexOrThrow(_stmt, "smsContent")
                val _columnIndexOfReceivedAt = getColumnIndexOrThrow(_stmt, "receivedAt")
                val _columnIndexOfEncodedOrganizationId = getColumnIndexOrThrow(_stmt, "encodedOrganizationId")
                // The column is named encodedFilterId. The lookup must use that exact spelling.
                val _columnIndexOfEncodedFilterID = getColumnIndexOrThrow(_stmt, "encodedFilterId")
                val _result = ArrayList<ReceivedMessage>()
                while (_stmt.step()) {
                    val _item: ReceivedMessage
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSmsSender: String?
                    if (_stmt.isNull(_columnIndexOfSmsSender)) {
                        _tmpSmsSender = null
                    } else {
                        _tmpSmsSender = _stmt.getText(_columnIndexOfSmsSender)
                    }
                    val _tmpSmsContent: String?
                    if (_stmt.isNull(_columnIndexOfSmsContent)) {
                        _tmpSmsContent = null
                    } else {
                        _tmpSmsContent = _stmt.getText(_columnIndexOfSmsContent)
                    }
                    val _tmpReceivedAt: Long
                    _tmpReceivedAt = _stmt.getLong(_columnIndexOfReceivedAt)
                    val _tmpEncodedOrganizationId: Int
                    // encodedOrganizationId is read as an integer with no NULL check and narrowed
                    // to Int.
                    _tmpEncodedOrganizationId = _stmt.getLong(_columnIndexOfEncodedOrganizationId).toInt()
                    val _tmpEncodedFilterID: String?
                    if (_stmt.isNull(_columnIndexOfEncodedFilterID)) {
                        _tmpEncodedFilterID = null
                    } else {
                        _tmpEncodedFilterID = _stmt.getText(_columnIndexOfEncodedFilterID)
                    }
                    // smsSender, smsContent and encodedFilterId must be non-null. A NULL in any of
                    // them throws and no list is returned.
                    _item = ReceivedMessage(_tmpId, _tmpSmsSender!!, _tmpSmsContent!!, _tmpReceivedAt, _tmpEncodedOrganizationId, _tmpEncodedFilterID!!)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun discardFirstText(s: String) {
        }

        private fun discardSecondText(s: String) {
        }

        private fun discardThirdText(s: String) {
        }

        // Maps a matched decimal number n to the character U+06F0 + n (Extended Arabic-Indic digit).
        private fun toExtendedArabicDigit(it: MatchResult): String {
            // The whole matched text is used, so the regex that produced it decides how many
            // characters arrive here.
            val match = it.value
            // toInt throws NumberFormatException for text that is not a plain decimal integer,
            // such as an empty match.
            val value = match.toInt()
            // Adds the match to 1776 and treats the sum as a UTF-16 code unit. For example, "7"
            // gives 1783, which is U+06F7. Only matches from 0 to 9 stay within the ten digits
            // that start at U+06F0.
            var c = (value + 1776).toChar()
            return c.toString()
        }

        // Two-digit lowercase hex of the byte, read as unsigned.
        private fun formatHexByte(value: Byte): String = String.format("%02x", value.toInt() and 0xff)
    }
}
