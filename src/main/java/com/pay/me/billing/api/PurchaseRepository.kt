/*
 * Declares the purchase operations that callers suspend on: reading subscription state and the
 * account id, submitting a Play purchase with the signed-in Google account and a BillingClient,
 * checking access, fetching a PayPal URL and an order status, mapping errors to ErrorInfo, and
 * loading warning settings. Only setFailSubmitPurchase is a plain call; every other member must
 * run inside a coroutine.
 */
package com.pay.me.billing.api;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.cupcake.android.netwa.core.payment.billing.model.PurchaseWarningConfig;
import live.cupcake.android.netwa.core.purchase.domain.model.BillingState;
import live.cupcake.android.netwa.core.purchase.domain.model.OrderStatus;
import live.cupcake.android.netwa.core.purchase.domain.model.error.ErrorInfo;

/**
 * Purchase-related operations; methods taking a {@link Continuation} are suspend functions.
 */
public interface PurchaseRepository
{
    /**
     * Each Object return is either the declared result or the coroutine suspension marker, so
     * callers must not cast it directly to the result type.
     */
    suspend fun getSubscription(): BillingState

    suspend fun getAccountId(): String

    // Returns Unit, so a failure can reach the caller only as a thrown exception.
    suspend fun submitPurchase(purchase: Purchase, account: GoogleSignInAccount, billingClient: BillingClient): Unit

    // Also returns Unit, so any outcome other than normal completion has to be an exception.
    suspend fun checkPurchaseAccess(account: GoogleSignInAccount): Unit

    /**
     * This is the only member that takes no Continuation, so it does not suspend.
     */
    fun setFailSubmitPurchase(enabled: Boolean)

    suspend fun getPayPalPurchaseUrl(account: GoogleSignInAccount, productId: String): String

    suspend fun delayRetry(millis: Long): Unit

    suspend fun mapError(error: Throwable): ErrorInfo

    suspend fun fetchOrderStatus(orderId: Long): OrderStatus

    suspend fun loadPurchaseWarningConfig(): PurchaseWarningConfig
}
