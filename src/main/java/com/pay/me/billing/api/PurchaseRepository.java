package com.pay.me.billing.api;

import com.android.billingclient.api.j_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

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
    Object loadBillingState(Continuation<? super BillingState> continuation);

    Object getAccountId(Continuation<? super String> continuation);

    Object verifyPurchase(j_2 billingResult, GoogleSignInAccount account, com.android.billingclient.api.a purchase, Continuation<? super Unit> continuation);

    Object acknowledgePurchase(GoogleSignInAccount account, Continuation<? super Unit> continuation);

    /**
     * This is the only member that takes no Continuation, so it does not suspend.
     */
    void setLoading(boolean loading);

    Object exchangeToken(GoogleSignInAccount account, String serverAuthCode, Continuation<? super String> continuation);

    Object delayRetry(long millis, Continuation<? super Unit> continuation);

    Object mapError(Throwable error, Continuation<? super ErrorInfo> continuation);

    Object fetchOrderStatus(long orderId, Continuation<? super OrderStatus> continuation);
}
