/*
 * Asks the repository to delay a retry for the subscription's call id, suspending until that
 * repository call returns.
 */
package com.pay.me.subscription.ui

import live.cupcake.android.netwa.core.purchase.data.model.SubscriptionItem

class SubscriptionCallBlock(
    private val model: SubscriptionViewModel,

    private val subscription: SubscriptionItem
) {
    suspend operator fun invoke() {
        model.subscriptionRepository.delayRetry(subscription.callItem.callId)
    }

}
