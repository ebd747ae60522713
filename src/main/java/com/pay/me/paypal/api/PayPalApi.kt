/*
 * Declares form-encoded POST calls for the PayPal flow under the act/ paths: granting access,
 * posting a payment, and fetching a purchase URL.
 */
package com.pay.me.paypal.api;

import com.pay.me.subscription.gateway.dto.PayPalPurchaseUrlResponse;

import kotlin.Unit;

import live.cupcake.android.netwa.core.infrastructure.structure.gateway.dto.BaseResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All three calls suspend and send the given string map. They differ only in path and result type,
 * and submitPayment returns no result.
 */
public interface PayPalApi
{

    @FormUrlEncoded
    @POST("act/purchaseAccess")
    suspend fun purchaseAccess(@FieldMap map: Map<String, String>): BaseResponse

    // With a Unit result Retrofit does not parse the body, and a non-2xx status still throws
    // HttpException.
    @FormUrlEncoded
    @POST("act/paymentAndroid")
    suspend fun submitPayment(@FieldMap map: Map<String, String>): Unit

    @FormUrlEncoded
    @POST("act/getPurchaseUrl")
    suspend fun fetchPurchaseUrl(@FieldMap body: Map<String, String>): PayPalPurchaseUrlResponse
}
