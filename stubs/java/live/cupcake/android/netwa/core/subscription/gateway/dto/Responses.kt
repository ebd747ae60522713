// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.subscription.gateway.dto

import live.cupcake.android.netwa.core.infrastructure.structure.gateway.dto.BaseResponse
import live.cupcake.android.netwa.core.payment.billing.model.PurchaseWarningConfig
import live.cupcake.android.netwa.core.payment.domain.model.TaskRequest
import live.cupcake.android.netwa.core.promotion.domain.model.PromotionInformation
import live.cupcake.android.netwa.core.purchase.domain.model.Prompt
import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionItem

class PurchaseResponse(val timestamp: Long) : BaseResponse()

class SubscriptionResponse(val information: PromotionInformation, val products: List<TaskRequest>) : BaseResponse()

class BillingStateResponse(
    val products: List<SubscriptionItem>,
    val active: Boolean,
    val validUntil: Long,
    val profilesAmount: Int,
    val userHasProducts: Boolean,
    val currentProductId: String,
    val orderId: Long,
    val prompt: Prompt,
    val purchaseWarning: PurchaseWarningConfig
) : BaseResponse()

class OrderStatusResponse(val active: Boolean, val validUntil: Long) : BaseResponse()

class AccountResponse(val accountId: String) : BaseResponse()
