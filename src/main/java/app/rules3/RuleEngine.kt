package app.rules3

import android.content.Context
import app.billing.db.CommonUtils
import app.codes.DigitCodeFinder
import app.config.sync.DaoHolder
import app.model.ForwardedLog
import app.model.Rule
import com.melmenix.resid.android.MyApplication
import com.melmenix.resid.android.core.logging.AppLogger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import organization.TimeRange
import organization.TransactionKind
import app.util.DateUtils
import java.util.Calendar
import java.util.regex.Pattern

class RuleEngine(
    private val messageFilterRepository: DaoHolder,
    private val context: Context
) {
    private val loggerLazy = lazy {
        (context.applicationContext as MyApplication).container.appLogger
    }

    val logger: AppLogger get() = loggerLazy.value

    private val scheduleEvaluatorLazy = lazy { ScheduleEvaluator(logger) }

    private val patternMatcher = FilterMatchReader(19)

    /**
     * Tries each kind in list order and each of its filters in turn; the first filter that matches
     * wins, and null means nothing matched.
     */
    suspend fun matchFilters(
        orgId: Int,
        messageBody: String,
        rule: Rule,
        kinds: List<TransactionKind>
    ): RuleMatch? {
        val normalizedBody = DateUtils.normalizeText(messageBody)

        for (kind in kinds) {
            val filters = messageFilterRepository.getFiltersByKind(orgId, kind)
            if (filters.isEmpty()) {
                logger.d("RuleEngine", "No filters in DB for orgId=$orgId kind=$kind")
                continue
            }

            for (filter in filters) {
                val pattern = DateUtils.normalizeText(filter.matchPattern)
                val uniqueValue = DateUtils.normalizeText(rule.filterUniqueValue)

                // MULTILINE lets ^ and $ match at each line break of the body. An invalid stored
                // pattern throws here and is not caught.
                val compiledPattern = Regex(pattern, setOf(RegexOption.MULTILINE))

                // Direct match first; only when that finds nothing, retry on the whitespace-collapsed text
                var matcher = compiledPattern.find(normalizedBody)
                val result = if (matcher != null) {
                    FilterMatchReader.read(matcher, normalizedBody, uniqueValue, filter.valueIndexes, rule.remainShow)
                } else {
                    // CRLF is replaced before lone CR, so "a\r\nb" gives "a b" rather than two
                    // separators.
                    val fallbackBody = normalizedBody.replace("\r\n", "\n").replace("\r", "\n").replace("\n", " ")
                    val spaceNormalizedBody = Pattern.compile("\\s+").matcher(fallbackBody).replaceAll(" ")
                    val trimmedBody = spaceNormalizedBody.trim().toString()

                    matcher = compiledPattern.find(trimmedBody)
                    if (matcher != null) {
                        FilterMatchReader.read(matcher, trimmedBody, uniqueValue, filter.valueIndexes, rule.remainShow)
                    } else {
                        RuleMatch(matched = false)
                    }
                }

                if (result.matched) {
                    // The match is rebuilt to record which kind's filter matched.
                    return RuleMatch(
                        matched = true,
                        amount = result.amount,
                        status = result.status,
                        groupText = result.groupText,
                        smsContent = result.smsContent,
                        kind = kind
                    )
                }

                logger.d("RuleEngine", "Pattern did not match for rule=${rule.id} kind=$kind filterId=${filter.id}")
            }
        }

        logger.d("RuleEngine", "No pattern matched rule=${rule.id} orgId=$orgId kinds=${kinds}")
        return null
    }

    suspend fun evaluateRules(
        messageBody: String,
        rules: List<Rule>
    ): List<ForwardedLog> {
        val forwardedLogs = mutableListOf<ForwardedLog>()

        for (rule in rules) {
            // For manual rules, a message containing a digit code is never forwarded.
            val isManualRule = CommonUtils.isManualSender(rule)

            // Step 1: OTP check
            if (isManualRule && DigitCodeFinder.findCode(messageBody) != null) {
                logger.i("RuleEngine", "OTP_FORWARDING_DISABLED rule=${rule.id}, skipping")
                continue
            }

            // Step 2: Schedule check

            val evaluator = scheduleEvaluatorLazy.value
            // Each rule reads the clock separately, so rules near a slot boundary can see
            // different hours.
            val now = Calendar.getInstance()
            val scheduleJson = rule.schedule
            // A missing, blank or disabled schedule never blocks the rule.
            if (rule.hasSchedule == false || scheduleJson == null || scheduleJson.isBlank()) {
                evaluator.logger.d("ScheduleEvaluator", "Rule ${rule.id} | no schedule → ALLOWED")
                // allowed
            } else {
                // Parse
                val dailySchedules = try {
                    Json.decodeFromString(ListSerializer(TimeRange.serializer()), scheduleJson)
                } catch (e: Exception) {
                    null
                }

                if (dailySchedules == null) {
                    evaluator.logger.w("ScheduleEvaluator", "Rule ${rule.id} | schedule parse failed → ALLOWED (fail-open)")
                    // allowed (fail-open)
                } else {
                    // All seven DAY_OF_WEEK values are mapped, so the null branch only runs if the
                    // map changes.
                    val currentDayName = ScheduleEvaluator.dayNames[now.get(Calendar.DAY_OF_WEEK)]
                    val currentHour = now.get(Calendar.HOUR_OF_DAY)
                    val currentMinute = now.get(Calendar.MINUTE)

                    if (currentDayName == null) {
                        evaluator.logger.w("ScheduleEvaluator", "Rule ${rule.id} | unrecognised day-of-week → ALLOWED")
                        // allowed
                    } else {
                        val timeStr = "$currentHour".padStart(2, '0') + ":" + "$currentMinute".padStart(2, '0')
                        evaluator.logger.d("ScheduleEvaluator", "Rule ${rule.id} | day=$currentDayName time=$timeStr schedules=${dailySchedules.size}")

                        // The first enabled slot for today whose hour range holds the current hour
                        // allows the rule.
                        val match = dailySchedules.firstOrNull { slot ->
                            if (!slot.enabled) return@firstOrNull false
                            if (slot.dayName != currentDayName) return@firstOrNull false

                            // The hour is what stands before any minutes, so "09:30" gives 9.
                            val startH = slot.from.substringBefore(':').filter { it.isDigit() }.toIntOrNull() ?: return@firstOrNull false
                            val endH = slot.to.substringBefore(':').filter { it.isDigit() }.toIntOrNull() ?: return@firstOrNull false

                            // Only the hour is compared against the slot bounds
                            currentHour >= startH && currentHour < endH
                        }

                        if (match == null) {
                            evaluator.logger.d("ScheduleEvaluator", "Rule ${rule.id} | no match → BLOCKED_BY_SCHEDULE")
                            continue // blocked
                        } else {
                            evaluator.logger.d("ScheduleEvaluator", "Rule ${rule.id} | match ${match.dayName} ${ScheduleEvaluator.normalizeNumber(match.from)}-${ScheduleEvaluator.normalizeNumber(match.to)} → ALLOWED")
                        }
                    }
                }
            }

            // Step 3: Pattern check
            val ruleMatch = if (CommonUtils.isManualSender(rule)) {
                RuleMatch(matched = true, smsContent = messageBody, kind = TransactionKind.Deposit)
            } else {
                val filterId = rule.filterId.toIntOrNull()
                if (filterId != null) {
                    // Any other numeric id is matched against the Default kind only.
                    val kinds = when (filterId) {
                        100, 101 -> listOf(TransactionKind.Deposit)
                        200, 201 -> listOf(TransactionKind.Withdrawal)
                        300, 301 -> listOf(TransactionKind.Deposit, TransactionKind.Withdrawal)
                        else -> listOf(TransactionKind.Default)
                    }
                    matchFilters(rule.organizationId, messageBody, rule, kinds)
                } else {
                    logger.w("RuleEngine", "Rule ${rule.id} has unparseable filter_id='${rule.filterId}', skipping")
                    null
                }
            }

            if (ruleMatch == null || !ruleMatch.matched) continue

            // Step 4: Amount limit check
            val limitValue = rule.amountLimit?.let { DateUtils.normalizeDigits(it).toLongOrNull() }
            val extractedValue = ruleMatch.amount?.let {
                DateUtils.normalizeDigits(it).toLongOrNull()
            }

            // Only a strictly larger amount is blocked: with a limit of 500000, an amount of
            // 500000 is still forwarded.
            if (limitValue != null && limitValue > 0
                && extractedValue != null && extractedValue > limitValue) {
                logger.w(
                    "RuleEngine",
                    "AMOUNT_LIMIT_EXCEEDED rule=${rule.id} orgId=${rule.organizationId} extracted=$extractedValue limit=$limitValue"
                )
                continue
            }

            // Step 5: Build log entry
            val logEntry = ForwardedLog(
                smsTarget = rule.targetUserNumber,
                targetName = rule.targetUserName,
                smsContent = ruleMatch.smsContent ?: "",
                rcvTime = System.currentTimeMillis(),
                ruleId = rule.id,
                organizationId = rule.organizationId,
                status = ruleMatch.kind?.toString() ?: "",
                amount = ruleMatch.amount ?: "N/A",
                filterID = rule.filterId
            )
            // Each rule that passes every step adds its own entry, so one message can yield
            // several logs.
            forwardedLogs.add(logEntry)
        }

        return forwardedLogs
    }
}
