// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.subscription.domain.entities

import live.cupcake.android.netwa.core.purchase.domain.model.BillingState

/** One product of the subscription screen; [id] is what the payment type buys (the store's SKU for Google Play). */
data class SubscriptionItem(
    val id: String,
    val paymentType: SubscriptionType,
    val position: Int,
    val productId: String,
    val title: String,
    val description: String,
    val price: String,
    val period: String,
    val label: String
)

enum class SubscriptionType { GOOGLE_PLAY, PAY_PAL, REWARDED_TASK }

typealias SubscriptionState = BillingState
