/*
 * Declares the same four calls as MotivationApi, with matching names and a single map argument
 * each, but returns PurchaseResult and SubscriptionState instead of response objects.
 */
package com.pay.me.motivation.data.repository;

import live.cupcake.android.netwa.core.payment.domain.model.PurchaseResult;
import live.cupcake.android.netwa.core.payment.domain.model.SubscriptionState;

public interface MotivationRemoteSource {
    suspend fun requestReviewReward(parameters: Map<String, String>): PurchaseResult

    suspend fun checkMotivationKeywordAppIsDownloaded(parameters: Map<String, String>): PurchaseResult

    suspend fun checkMotivationAppIsDownloaded(parameters: Map<String, String>): PurchaseResult

    suspend fun getPromotionProducts(parameters: Map<String, String>): SubscriptionState
}
