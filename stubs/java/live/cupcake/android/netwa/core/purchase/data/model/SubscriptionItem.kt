// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.purchase.data.model

import live.cupcake.android.netwa.core.payment.billing.model.PurchaseWarningConfig
import live.cupcake.android.netwa.core.purchase.domain.model.OrderStatus

/** Published by the core each time the subscription is loaded. */
data class SubscriptionItem(val configuration: Configuration, val callItem: CallItem, val status: OrderStatus)

data class Configuration(val purchaseWarningConfig: PurchaseWarningConfig)

/** [callId] is the server's order id, [lastFetch] the profiles amount fetched with it. */
data class CallItem(val callId: Long, val lastFetch: Int)
