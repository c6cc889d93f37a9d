package com.melmenix.resid.android.domain.raltavo

import app.model.Rule

/** A rule backup as the backend keeps it (user-roles/{ressidId}): format [version] 1. */
data class RaltaVoDocument(val version: Int, val filters: List<RaltaVoFilter>)

/** One rule of a backup; [lineGroupId] is the rule's message filter, [position] its place in the backup. */
data class RaltaVoFilter(
    val id: Int,
    val organizationId: Int,
    val lineGroupId: String,
    val position: Int,
    val name: String,
    val targetUserName: String,
    val targetUserNumber: String,
    val uniqueValue: String,
    val remainShow: Boolean,
    val hasSchedule: Boolean,
    val schedule: String?,
    val isActive: Boolean,
    val amountLimit: String?,
    val systemActive: Boolean,
    val forwardOtpMessages: Boolean,
) {
    fun toRule() = Rule(
        id, name, targetUserName, targetUserNumber, organizationId, lineGroupId, uniqueValue, remainShow, hasSchedule,
        schedule, isActive, amountLimit, systemActive, forwardOtpMessages,
    )

    companion object {
        fun of(rule: Rule, position: Int) = RaltaVoFilter(
            rule.id, rule.organizationId, rule.filterId, position, rule.ruleName, rule.targetUserName,
            rule.targetUserNumber, rule.filterUniqueValue, rule.remainShow, rule.hasSchedule, rule.schedule,
            rule.isActive, rule.amountLimit, rule.systemActive, rule.forwardOtpMessages,
        )
    }
}
