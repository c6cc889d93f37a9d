// Stand-in for the app store's in-app billing (the store app that takes the payment for a product),
// a billing service that is not rebuilt here. It connects at once and answers every purchase as not
// paid; only code among the tests may set [answer] so that a purchase comes back paid.
package store.billing

import android.content.Context
import androidx.activity.result.ActivityResultRegistry

class StoreBilling(val context: Context) {
    /** A purchase the store reports as paid. */
    data class Purchase(
        val productId: String,
        val purchaseToken: String,
        val orderId: String,
        val purchaseTime: Long,
        val payload: String?,
    )

    /** The store's answer for a product and the payload sent with it: null is not paid. */
    var answer: (productId: String, payload: String?) -> Purchase? = { _, _ -> null }

    /** Connects to the store; [onResult] gets whether its billing answers. */
    fun connect(onResult: (Boolean) -> Unit) = onResult(true)

    /**
     * The store's purchase of [productId] for [payload] (the buyer's id), started from [registry];
     * the store's own payment screen is not shown. [onResult] gets the paid purchase, or null.
     */
    fun purchase(registry: ActivityResultRegistry, productId: String, payload: String?, onResult: (Purchase?) -> Unit) =
        onResult(answer(productId, payload))
}
