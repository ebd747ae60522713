/*
 * Handles not-consumed purchases first, then refreshes the subscription, each suspending in order.
 */
package com.pay.me.subscription.ui

class ResubmitPurchasesBlock(private val model: SubscriptionViewModel) {
    suspend operator fun invoke() {
        model.handleNotConsumedPurchases()
        model.updateSubscription()
    }
}
