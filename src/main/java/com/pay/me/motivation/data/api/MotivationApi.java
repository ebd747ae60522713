package com.pay.me.motivation.data.api;

import java.util.Map;

import live.cupcake.android.netwa.core.subscription.gateway.dto.PurchaseResponse;
import live.cupcake.android.netwa.core.subscription.gateway.dto.SubscriptionResponse;

import m.y.c;
import m.y.d;
import m.y.l_2;

/**
 * Each path is "act/" plus the method name. The path is held in the annotation string, so renaming
 * a method leaves its path unchanged.
 */
public interface MotivationApi {
    @d
    @l_2("act/requestReviewReward")
    Object requestReviewReward(@c Map<String, String> params, final kotlin.e0.d<? super PurchaseResponse> callback);

    @d
    @l_2("act/checkMotivationKeywordAppIsDownloaded")
    Object checkMotivationKeywordAppIsDownloaded(@c Map<String, String> params, final kotlin.e0.d<? super PurchaseResponse> callback);

    @d
    @l_2("act/checkMotivationAppIsDownloaded")
    Object checkMotivationAppIsDownloaded(@c Map<String, String> params, final kotlin.e0.d<? super PurchaseResponse> callback);

    /**
     * This is the only call here whose result is a SubscriptionResponse.
     */
    @d
    @l_2("act/getPromotionProducts")
    Object getPromotionProducts(@c Map<String, String> params, final kotlin.e0.d<? super SubscriptionResponse> callback);
}
