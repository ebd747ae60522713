/*
 * Declares Retrofit calls for four form-encoded POST requests. Each sends its whole string map as
 * form fields and suspends until the body is parsed into a PurchaseResponse or a
 * SubscriptionResponse.
 */
package com.pay.me.motivation.data.api;

import live.cupcake.android.netwa.core.subscription.gateway.dto.PurchaseResponse;
import live.cupcake.android.netwa.core.subscription.gateway.dto.SubscriptionResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each path is "act/" plus the method name. The path is held in the annotation string, so renaming
 * a method leaves its path unchanged.
 */
public interface MotivationApi {
    @FormUrlEncoded
    @POST("act/requestReviewReward")
    suspend fun requestReviewReward(@FieldMap params: Map<String, String>): PurchaseResponse

    @FormUrlEncoded
    @POST("act/checkMotivationKeywordAppIsDownloaded")
    suspend fun checkMotivationKeywordAppIsDownloaded(@FieldMap params: Map<String, String>): PurchaseResponse

    @FormUrlEncoded
    @POST("act/checkMotivationAppIsDownloaded")
    suspend fun checkMotivationAppIsDownloaded(@FieldMap params: Map<String, String>): PurchaseResponse

    /**
     * This is the only call here whose result is a SubscriptionResponse.
     */
    @FormUrlEncoded
    @POST("act/getPromotionProducts")
    suspend fun getPromotionProducts(@FieldMap params: Map<String, String>): SubscriptionResponse
}
