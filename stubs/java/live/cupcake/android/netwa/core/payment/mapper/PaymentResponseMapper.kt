// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.payment.mapper

import live.cupcake.android.netwa.core.payment.domain.model.PurchaseResult
import live.cupcake.android.netwa.core.payment.domain.model.SubscriptionState
import live.cupcake.android.netwa.core.subscription.gateway.dto.PurchaseResponse
import live.cupcake.android.netwa.core.subscription.gateway.dto.SubscriptionResponse

class PaymentResponseMapper {
    fun toPurchaseResult(response: PurchaseResponse) = PurchaseResult(response.timestamp)

    fun toSubscriptionInfo(response: SubscriptionResponse) = SubscriptionState(response.information, response.products)
}
