// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.subscription.gateway

import live.cupcake.android.netwa.core.subscription.gateway.dto.AccountResponse
import live.cupcake.android.netwa.core.subscription.gateway.dto.BillingStateResponse
import live.cupcake.android.netwa.core.subscription.gateway.dto.OrderStatusResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The core's own server calls. */
interface CoreApi {
    @FormUrlEncoded
    @POST("act/getSubscription")
    suspend fun getSubscription(@FieldMap params: Map<String, String>): BillingStateResponse

    @FormUrlEncoded
    @POST("act/getOrderStatus")
    suspend fun getOrderStatus(@FieldMap params: Map<String, String>): OrderStatusResponse

    @FormUrlEncoded
    @POST("act/getAccount")
    suspend fun getAccount(@FieldMap params: Map<String, String>): AccountResponse
}
