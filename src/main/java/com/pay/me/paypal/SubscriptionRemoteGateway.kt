/*
 * Implements SubscriptionApi on top of PayPalApi. Two methods forward the params unchanged, and
 * getPurchaseUrl passes the fetched response through PayPalUrlExtractor. submitPurchase wraps
 * failures that isPurchaseConflict recognises in BillingException and rethrows every other failure
 * as it is.
 */
package com.pay.me.paypal

import com.pay.me.billing.api.SubscriptionApi
import com.pay.me.billing.error.BillingException
import com.pay.me.paypal.api.PayPalApi
import com.google.gson.Gson
import live.cupcake.android.netwa.core.exception.domain.model.ErrorResponse
import retrofit2.HttpException

class SubscriptionRemoteGateway(
    private val api: PayPalApi,
    private val gson: Gson,
    private val converter: PayPalUrlExtractor,
) : SubscriptionApi {

    override suspend fun grantAccess(params: Map<String, String>) {
        api.purchaseAccess(params)
    }

    override suspend fun submitPurchase(params: Map<String, String>) {
        try {
            api.submitPayment(params)
        } catch (error: Throwable) {
            // For example, an HttpException whose body parses to an error with code 1104 becomes a
            // BillingException, while a timeout or a 500 with any other code propagates unchanged.
            if (isPurchaseConflict(error)) {
                throw BillingException(error)
            }
            throw error
        }
    }

    override suspend fun getPurchaseUrl(params: Map<String, String>): String =
        converter.extractRedirectUrl(api.fetchPurchaseUrl(params))

    // True when the error body carries code 1104; unparsable bodies count as false.
    private fun isPurchaseConflict(error: Throwable): Boolean = try {
        if (error is HttpException) {
            // With an absent body, Gson returns null here, so reading .error throws, and the catch
            // below turns that into false.
            gson.fromJson(error.response()?.errorBody()?.string(), ErrorResponse::class.java)
                .error
                ?.takeIf { it.code == 1104 } != null
        } else {
            false
        }
    } catch (t: Throwable) {
        false
    }
}
