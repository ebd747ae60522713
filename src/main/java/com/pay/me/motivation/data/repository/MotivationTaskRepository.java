package com.pay.me.motivation.data.repository;

import com.pay.me.motivation.domain.model.KeywordTaskInstruction;
import com.pay.me.motivation.domain.model.MotivationTask;

import kotlin.e0.d;

import live.cupcake.android.netwa.core.payment.domain.model.SubscriptionState;
import live.cupcake.android.netwa.core.payment.domain.model.TaskRequest;

/**
 * The declared return is Object; each method's result type is the bound of its last parameter:
 * KeywordTaskInstruction, String and SubscriptionState.
 */
public interface MotivationTaskRepository {
    Object fetchKeywordInstruction(final TaskRequest request, final d<? super KeywordTaskInstruction> callback);

    Object requestKeyword(final String taskUuid, final MotivationTask motivationTask, final d<? super String> callback);

    Object fetchTaskStatus(final String taskUuid, final d<? super SubscriptionState> callback);
}
