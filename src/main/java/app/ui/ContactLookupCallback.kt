/*
 * One callback type serves two unrelated uses, and the meaning of the shared fields depends on
 * kind. In kind 0, a contact row is queried by URI, then its phone rows are queried by contact id.
 * The numbers are normalized and de-duplicated, then either placed in availableNumbers or passed
 * to the two callbacks. In kind 1, the same fields hold Compose states that are copied into a
 * GraphicsLayerScope on each call.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.util.DateUtils

/**
 * In kind 0, a picked contact URI is resolved to its phone numbers. Any other kind is a menu's
 * layer block: the stored states' scale, alpha and transform origin.
 */
class ContactLookupCallback private constructor(
    private val kind: Int,
    private val showPicker: Boolean,
    private val availableNumbers: MutableState<List<ContactPhoneNumber>>,
    private val context: Any,
    private val onNameChange: Any,
    private val onNumberChange: Any
) : Function1<Any?, Any?> {

    /**
     * With showPicker set, two or more distinct numbers are published for the user to choose from,
     * instead of taking the first one.
     */
    constructor(
        context: Context,
        showPicker: Boolean,
        onNameChange: Function1<*, *>,
        onNumberChange: Function1<*, *>,
        availableNumbers: MutableState<List<ContactPhoneNumber>>
    ) : this(0, showPicker, availableNumbers, context, onNameChange, onNumberChange)

    /**
     * Each state goes into a field named for kind 0: mutableState into availableNumbers,
     * firstState into onNameChange, secondState into onNumberChange. The cast to the list type is
     * unchecked at runtime.
     */
    constructor(
        showPicker: Boolean,
        transitionState: MutableTransitionState<*>,
        mutableState: MutableState<*>,
        firstState: State<*>,
        secondState: State<*>
    ) : this(
        1,
        showPicker,
        mutableState as MutableState<List<ContactPhoneNumber>>,
        transitionState,
        firstState,
        secondState
    )

    override fun invoke(a: Any?): Any? {
        if (kind != 0) {
            val scope = a as GraphicsLayerScope
            // firstState drives both scaleX and scaleY, so scaling is always uniform.
            scope.scaleX = (onNameChange as State<Float>).value
            scope.scaleY = onNameChange.value
            scope.alpha = (onNumberChange as State<Float>).value
            // The stored state's value must be a TransformOrigin, or this cast throws.
            scope.transformOrigin = (availableNumbers as MutableState<*>).value as TransformOrigin
            return Unit
        }

        // A null argument skips all lookups and just returns Unit.
        val uri = a as Uri?
        uri?.let {
            val contentResolver = (context as Context).getContentResolver()
            // Column 0 is _id and column 1 is display_name, matching the projection order. use
            // closes the cursor even when the block returns early.
            contentResolver.query(it, arrayOf("_id", "display_name"), null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val contactId = cursor.getString(0)
                    // A missing display name becomes an empty string rather than null.
                    val contactName = cursor.getString(1) ?: ""
                    // data1 is the number column of the Phone table, and the selection limits rows
                    // to the contact found above.
                    contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf("data1"),
                        "contact_id = ?",
                        arrayOf(contactId),
                        null
                    ).use { phoneCursor ->
                        phoneCursor?.let { pc ->
                            val numbers = buildList {
                                // The cursor starts before the first row, so moveToNext visits
                                // every row exactly once.
                                while (pc.moveToNext()) {
                                    // A null number is normalized as an empty string, and blank
                                    // results are skipped.
                                    val number = DateUtils.normalizeNumber(pc.getString(0) ?: "")
                                    if (!number.isBlank()) {
                                        add(ContactPhoneNumber(contactName, number))
                                    }
                                }
                            }
                            // Keep the first entry for each distinct number
                            val unique = HashSet<String>()
                            val distinct = ArrayList<ContactPhoneNumber>()
                            for (item in numbers) {
                                // HashSet.add returns false for a repeat, so the list keeps its
                                // original order. For example, 555, 555, 777 yields two entries.
                                if (unique.add(item.number)) {
                                    distinct.add(item)
                                }
                            }
                            // With no usable numbers, neither the state nor the callbacks are
                            // touched.
                            if (distinct.isEmpty()) return@use
                            // A single distinct number always goes straight to the callbacks, even
                            // with showPicker set. With showPicker off, the first of several
                            // numbers is used.
                            if (distinct.size != 1 && showPicker) {
                                availableNumbers.value = distinct
                            } else {
                                (onNameChange as Function1<String, Unit>).invoke(distinct.first().name)
                                (onNumberChange as Function1<String, Unit>).invoke(distinct.first().number)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
