/*
 * Sits between the billing screens and the backend: it sends Google Play purchases to the server,
 * then acknowledges them with the Play billing client, and maps server errors. It also checks
 * purchase access, builds PayPal checkout URLs and adds an extra entry to the subscription list.
 * Every server call takes a fresh set of session request params, and a security hash computed over
 * them is added last. Order status, retry delay and warning config go straight to the wrapped
 * subscription domain.
 */
package com.pay.me.subscription.domain

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.pay.me.billing.api.PurchaseRepository
import com.pay.me.billing.api.SubscriptionApi
import com.pay.me.billing.error.BillingException
import com.pay.me.billing.error.SubscriptionDeniedError
import com.pay.me.billing.error.SubscriptionNotCreditedError
import live.cupcake.android.netwa.core.appinfo.domain.boundaries.AppInfoDomain
import live.cupcake.android.netwa.core.security.domain.boundaries.SecurityDomain
import live.cupcake.android.netwa.core.session.domain.gateways.SessionGateway
import live.cupcake.android.netwa.core.subscription.domain.boundaries.SubscriptionDomain
import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionItem
import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionState
import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionType
import live.cupcake.android.netwa.core.subscription.domain.entities.errors.ApiError
import live.cupcake.android.netwa.core.subscription.domain.entities.errors.ErrorResponse
import live.cupcake.android.utils.ExceptionLogger

/**
 * Implements the subscription and app-info domains by wrapping other instances of the same
 * interfaces, and adds its own logic on top.
 */
internal class SubscriptionInteractor(
    private val subscriptionDomain: SubscriptionDomain,
    private val appInfoDomain: AppInfoDomain,
    private val subscriptionGateway: SubscriptionApi,
    private val sessionGateway: SessionGateway,
    private val securityDomain: SecurityDomain,
    private val context: Context,
    private val exceptionLogger: ExceptionLogger
) : PurchaseRepository, SubscriptionDomain, AppInfoDomain {

    /**
     * A plain mutable flag set through setFailSubmitPurchase; nothing synchronizes it across
     * coroutines.
     */
    private var _failSubmitPurchase = false
    val failSubmitPurchase get() = _failSubmitPurchase

    /**
     * Every error is logged at LOG level first, and only an ApiError becomes an ErrorResponse. Any
     * other error is thrown as a RuntimeException, so callers get no response object for it.
     */
    override suspend fun mapError(error: Throwable): ErrorResponse {
        exceptionLogger.logError(error, ExceptionLogger.Level.LOG)
        return if (error is ApiError) {
            ErrorResponse(error.errorCode, error.message)
        } else {
            throw RuntimeException("Unknown subscription error")
        }
    }

    override suspend fun fetchOrderStatus(id: Long) = subscriptionDomain.fetchOrderStatus(id)

    override suspend fun getSubscription(): SubscriptionState {
        val billingState = subscriptionDomain.getSubscription()
        // When the user has products, a REWARDED_TASK item for the current product is added after
        // the existing ones. Its position is one past the highest position, so positions 0, 2 and
        // 5 give 6, and an empty list gives 1.
        return if (billingState.userHasProducts) {
            val sub = SubscriptionItem(
                "",
                SubscriptionType.REWARDED_TASK,
                billingState.subscriptions.maxByOrNull { it.position }?.position?.plus(1) ?: 1,
                billingState.currentSubscription.productId.value,
                "",
                "",
                "",
                "",
                ""
            )

            billingState.copy(subscriptions = billingState.subscriptions + sub)
        } else {
            billingState
        }
    }

    override suspend fun getAccountId(): String {
        return appInfoDomain.getAccountId()
    }

    override suspend fun submitPurchase(purchase: Purchase, account: GoogleSignInAccount, billingClient: BillingClient) {
        val request = sessionGateway.getRequestParams().apply {
            put("productId", purchase.skus[0])
            put("purchaseToken", purchase.purchaseToken)
            put("jwt", account.idToken ?: "")
            // calculateHash receives the map after productId, purchaseToken and jwt are already in
            // it. Only the first SKU of the purchase is sent.
            put("hash", securityDomain.calculateHash(this))
        }

        // While the flag is set, the purchase is reported as not credited
        if (failSubmitPurchase) {
            // The check runs after the request is built but before any network call, so with the
            // flag set the server is never contacted and the purchase is never acknowledged.
            throw SubscriptionNotCreditedError(context, "fake id")
        }

        try {
            subscriptionGateway.submitPurchase(request)
        } catch (e: Throwable) {
            val errorId = exceptionLogger.logErrorAndReturnId(e)
            // A BillingException is logged and then dropped, so the code goes on to
            // acknowledgement. Any other failure is rethrown with the logged error id, and the
            // purchase then stays unacknowledged.
            if (e is BillingException) {
                // silently fail
            } else {
                throw SubscriptionNotCreditedError(context, errorId)
            }
        }

        acknowledgePurchase(billingClient, purchase)
    }

    override suspend fun checkPurchaseAccess(account: GoogleSignInAccount) {
        val request = sessionGateway.getRequestParams().apply {
            put("jwt", account.idToken ?: "")
            put("hash", securityDomain.calculateHash(this))
        }

        try {
            subscriptionGateway.grantAccess(request)
        } catch (e: Throwable) {
            // The cause is discarded, so every failure reaches the caller as the same denial
            // error.
            throw SubscriptionDeniedError(context)
        }
    }

    /**
     * Acknowledges the purchase with Google Play.
     */
    private suspend fun acknowledgePurchase(
        billingClient: BillingClient,
        purchase: Purchase
    ) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The billing result returned by the suspend acknowledge call is not checked.
        billingClient.acknowledgePurchase(params)
    }

    override fun setFailSubmitPurchase(enabled: Boolean) {
        _failSubmitPurchase = enabled
    }

    override suspend fun getPayPalPurchaseUrl(account: GoogleSignInAccount, productId: String): String {
        val jwt = account.idToken ?: ""
        val ackRequest = sessionGateway.getRequestParams().apply {
            put("jwt", jwt)
            put("hash", securityDomain.calculateHash(this))
        }

        try {
            // Runs the same access check as checkPurchaseAccess before a URL is requested, so a
            // denied user never reaches getPurchaseUrl.
            subscriptionGateway.grantAccess(ackRequest)
        } catch (e: Throwable) {
            throw SubscriptionDeniedError(context)
        }

        // Builds a new param map rather than reusing ackRequest, so its hash also covers
        // productId. Failures from getPurchaseUrl pass through unwrapped.
        val exchangeRequest = sessionGateway.getRequestParams().apply {
            put("productId", productId)
            put("jwt", jwt)
            put("hash", securityDomain.calculateHash(this))
        }

        return subscriptionGateway.getPurchaseUrl(exchangeRequest)
    }

    override suspend fun delayRetry(delay: Long) {
        subscriptionDomain.delayRetry(delay)
    }

    override suspend fun loadPurchaseWarningConfig() = subscriptionDomain.loadPurchaseWarningConfig()
}
