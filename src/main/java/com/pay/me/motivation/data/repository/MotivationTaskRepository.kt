/*
 * Drives promotion tasks for a JWT. getPromotionInfo loads the offer, createTaskInstruction builds
 * a keyword instruction, and checkMotivationTaskIsCompleted verifies a task. The interactor test
 * shows that the latter two throw IllegalArgumentException until getPromotionInfo has run on that
 * instance.
 */
package com.pay.me.motivation.data.repository;

import com.pay.me.motivation.domain.model.KeywordTaskInstruction;
import com.pay.me.motivation.domain.model.MotivationTask;

import live.cupcake.android.netwa.core.payment.domain.model.SubscriptionState;
import live.cupcake.android.netwa.core.payment.domain.model.TaskRequest;

/**
 * The declared return is Object; each method's result type is the bound of its last parameter:
 * KeywordTaskInstruction, String and SubscriptionState.
 */
public interface MotivationTaskRepository {
    suspend fun createTaskInstruction(request: TaskRequest): KeywordTaskInstruction

    suspend fun checkMotivationTaskIsCompleted(jwt: String, motivationTask: MotivationTask): String

    suspend fun getPromotionInfo(jwt: String): SubscriptionState
}
