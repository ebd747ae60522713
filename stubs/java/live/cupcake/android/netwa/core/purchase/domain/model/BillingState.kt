// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.purchase.domain.model

import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionItem

/** What the subscription screen shows: the products to buy and the subscription's status. */
data class BillingState(
    val subscriptions: List<SubscriptionItem>,
    val status: OrderStatus,
    val profilesAmount: Int,
    val info: BillingInfo,
    val userHasProducts: Boolean,
    val currentSubscription: CurrentSubscription
) {
    val products: List<SubscriptionItem> get() = subscriptions.sortedBy { it.position }
}

data class BillingInfo(val prompt: Prompt)

data class Prompt(val title: String, val message: String)

data class CurrentSubscription(val productId: ProductId)

data class ProductId(val value: String)

/** A subscription's status; [validUntil] is formatted for display. */
data class OrderStatus(val isActive: Boolean, val validUntil: String, val textColor: Int)

enum class TaskType { MOTIVATION, MOTIVATION_KEYWORD, REVIEW, UNKNOWN }
