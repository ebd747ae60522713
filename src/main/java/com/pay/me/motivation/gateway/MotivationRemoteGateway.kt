/*
 * Each method hands the caller's parameter map unchanged to the matching MotivationApi call. It
 * then runs the raw response through PaymentResponseConverter, so MotivationRemoteSource users get
 * domain models.
 */
package com.pay.me.motivation.gateway

import com.pay.me.motivation.data.repository.MotivationRemoteSource
import com.pay.me.motivation.data.api.MotivationApi
import live.cupcake.android.netwa.core.payment.converter.PaymentResponseConverter
import live.cupcake.android.netwa.core.payment.domain.model.PurchaseResult
import live.cupcake.android.netwa.core.payment.domain.model.SubscriptionInfo
import live.cupcake.android.netwa.core.subscription.gateway.dto.PurchaseResponse
import live.cupcake.android.netwa.core.subscription.gateway.dto.SubscriptionResponse

/**
 * Holds no state beyond the two injected collaborators and catches nothing, so exceptions from the
 * api or converter reach the caller.
 */
class MotivationRemoteGateway(
    private val api: MotivationApi,
    private val converter: PaymentResponseConverter,
) : MotivationRemoteSource {
    override suspend fun checkMotivationAppIsDownloaded(
        params: Map<String, String>,
    ): PurchaseResult = converter.toPurchaseResult(api.checkMotivationAppIsDownloaded(params))

    override suspend fun checkMotivationKeywordAppIsDownloaded(
        params: Map<String, String>,
    ): PurchaseResult = converter.toPurchaseResult(api.checkMotivationKeywordAppIsDownloaded(params))

    /**
     * Review rewards use the same purchase-result conversion as the two download checks.
     */
    override suspend fun requestReviewReward(params: Map<String, String>): PurchaseResult = converter.toPurchaseResult(api.requestReviewReward(params))

    /**
     * Only this method converts through toSubscriptionInfo instead of toPurchaseResult.
     */
    override suspend fun getPromotionProducts(params: Map<String, String>): SubscriptionInfo = converter.toSubscriptionInfo(api.getPromotionProducts(params))
}
