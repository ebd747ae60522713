// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.payment.domain.repository

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import live.cupcake.android.netwa.core.R
import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository
import live.cupcake.android.netwa.core.purchase.data.model.CallItem
import live.cupcake.android.netwa.core.purchase.data.model.Configuration
import live.cupcake.android.netwa.core.purchase.data.model.SubscriptionItem
import live.cupcake.android.netwa.core.purchase.domain.model.BillingInfo
import live.cupcake.android.netwa.core.purchase.domain.model.BillingState
import live.cupcake.android.netwa.core.purchase.domain.model.CurrentSubscription
import live.cupcake.android.netwa.core.purchase.domain.model.OrderStatus
import live.cupcake.android.netwa.core.purchase.domain.model.ProductId
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository
import live.cupcake.android.netwa.core.session.domain.repository.signedParams
import live.cupcake.android.netwa.core.subscription.domain.boundaries.SubscriptionDomain
import live.cupcake.android.netwa.core.subscription.domain.entities.errors.ApiError
import live.cupcake.android.netwa.core.subscription.gateway.CoreApi
import retrofit2.HttpException

/** The name under which the app's factories ask for the subscription domain; also publishes [subscriptionItems]. */
interface PaymentRepository : SubscriptionDomain {
    val subscriptionItems: LiveData<SubscriptionItem>
}

/** The subscription domain over the server. */
class ServerPaymentRepository(
    private val context: Context,
    private val api: CoreApi,
    private val session: SessionRepository,
    private val security: ProfileRepository
) : PaymentRepository {

    override val subscriptionItems = MutableLiveData<SubscriptionItem>()

    override suspend fun getSubscription(): BillingState {
        val answer = call { api.getSubscription(session.signedParams(security)) }
        val status = orderStatus(answer.active, answer.validUntil)
        subscriptionItems.postValue(
            SubscriptionItem(Configuration(answer.purchaseWarning), CallItem(answer.orderId, answer.profilesAmount), status)
        )
        return BillingState(
            answer.products,
            status,
            answer.profilesAmount,
            BillingInfo(answer.prompt),
            answer.userHasProducts,
            CurrentSubscription(ProductId(answer.currentProductId))
        )
    }

    override suspend fun fetchOrderStatus(id: Long): OrderStatus {
        val answer = call { api.getOrderStatus(session.signedParams(security, "orderId" to id.toString())) }
        return orderStatus(answer.active, answer.validUntil)
    }

    override suspend fun delayRetry(delay: Long) = delay(delay)

    override suspend fun loadPurchaseWarningConfig() = call { api.getSubscription(session.signedParams(security)) }.purchaseWarning

    private fun orderStatus(active: Boolean, validUntil: Long) = OrderStatus(
        active,
        SimpleDateFormat("dd.MM.yy HH:mm", Locale.ENGLISH).format(Date(validUntil * 1000)),
        ContextCompat.getColor(context, if (active) R.color.cupcake_active else R.color.cupcake_inactive)
    )

    private suspend fun <T> call(block: suspend () -> T): T = try {
        block()
    } catch (e: HttpException) {
        throw ApiError(e.code().toString(), e.message())
    }
}
