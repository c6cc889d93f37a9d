package app.raltavo

import app.model.Rule
import com.google.gson.Gson
import com.melmenix.resid.android.domain.raltavo.RaltaVoDocument
import com.melmenix.resid.android.domain.raltavo.RaltaVoFilter
import java.security.MessageDigest

/** The rules as a backup document, and the hash that tells whether they changed since the last one. */
class RaltaVoSerializer(val gson: Gson = Gson()) {
    /** The rules in id order, each with its place in that order. */
    fun toJson(rules: List<Rule>): String =
        gson.toJson(RaltaVoDocument(1, rules.sortedBy { it.id }.mapIndexed { position, rule -> RaltaVoFilter.of(rule, position) }))

    /** SHA-256 of the document, as hex: the same rules give the same hash in any order. */
    fun computeHash(rules: List<Rule>): String =
        MessageDigest.getInstance("SHA-256").digest(toJson(rules).toByteArray()).joinToString("") { "%02x".format(it) }
}
