package com.pay.me.paypal.api;

import com.pay.me.subscription.gateway.dto.PayPalPurchaseUrlResponse;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.cupcake.android.netwa.core.infrastructure.structure.gateway.dto.BaseResponse;

import m.y.c;
import m.y.d;
import m.y.l_2;

/**
 * All three calls suspend and send the given string map. They differ only in path and result type,
 * and submitPayment returns no result.
 */
public interface PayPalApi
{

    @d
    @l_2("act/purchaseAccess")
    Object purchaseAccess(@c Map<String, String> map, Continuation<? super BaseResponse> continuation);

    @d
    @l_2("act/paymentAndroid")
    Object submitPayment(@c Map<String, String> map, Continuation<? super Unit> continuation);

    @d
    @l_2("act/getPurchaseUrl")
    Object fetchPurchaseUrl(@c Map<String, String> body, Continuation<? super PayPalPurchaseUrlResponse> continuation);
}
