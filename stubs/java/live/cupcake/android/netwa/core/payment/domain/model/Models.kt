// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.payment.domain.model

import live.cupcake.android.netwa.core.promotion.domain.model.PromotionInformation
import live.cupcake.android.netwa.core.purchase.domain.model.TaskType

/** A rewarded task offered to the account. */
data class TaskRequest(
    val id: String,
    val type: TaskType,
    val title: String,
    val description: String,
    val url: String,
    val icon: String,
    val keyword: String,
    val cost: String
)

/** The promotion's texts and the account's open tasks. */
data class SubscriptionState(val information: PromotionInformation, val products: List<TaskRequest>)

typealias SubscriptionInfo = SubscriptionState

/** [timestamp]: the subscription's new end, in Unix seconds. */
data class PurchaseResult(val timestamp: Long)
