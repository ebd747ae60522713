// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.payment.billing.model

import com.google.gson.annotations.SerializedName
import live.cupcake.android.netwa.core.purchase.domain.model.BillingState
import live.cupcake.android.netwa.core.purchase.domain.model.OrderStatus
import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionItem
import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionType

typealias Product = SubscriptionItem

typealias PaymentType = SubscriptionType

typealias SubscriptionState = BillingState

typealias SubscriptionStatus = OrderStatus

/** The warning shown before a purchase starts. */
data class PurchaseWarningConfig(
    @SerializedName("enabled") val isEnabled: Boolean,
    val title: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String,
    val highlightPositive: Boolean
)
