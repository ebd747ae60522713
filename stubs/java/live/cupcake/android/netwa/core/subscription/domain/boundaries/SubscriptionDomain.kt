// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.subscription.domain.boundaries

import live.cupcake.android.netwa.core.payment.billing.model.PurchaseWarningConfig
import live.cupcake.android.netwa.core.purchase.domain.model.BillingState
import live.cupcake.android.netwa.core.purchase.domain.model.OrderStatus

interface SubscriptionDomain {
    suspend fun getSubscription(): BillingState

    suspend fun fetchOrderStatus(id: Long): OrderStatus

    suspend fun delayRetry(delay: Long)

    suspend fun loadPurchaseWarningConfig(): PurchaseWarningConfig
}
