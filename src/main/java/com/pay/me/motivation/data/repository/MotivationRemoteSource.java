package com.pay.me.motivation.data.repository;

import java.util.Map;

import kotlin.e0.d;

import live.cupcake.android.netwa.core.payment.domain.model.PurchaseResult;
import live.cupcake.android.netwa.core.payment.domain.model.SubscriptionState;

import m.y.c;

public interface MotivationRemoteSource {
    Object requestReviewReward(@c Map<String, String> parameters, final d<? super PurchaseResult> callback);

    Object checkMotivationKeywordAppIsDownloaded(@c Map<String, String> parameters, final d<? super PurchaseResult> callback);

    Object checkMotivationAppIsDownloaded(@c Map<String, String> parameters, final d<? super PurchaseResult> callback);

    Object getPromotionProducts(@c Map<String, String> parameters, final d<? super SubscriptionState> callback);
}
