/*
 * Fetches the order status for the subscription's call id, then hands that result and the call
 * item's last fetch value to the view model.
 */
package com.pay.me.subscription.ui

import live.cupcake.android.netwa.core.purchase.data.model.SubscriptionItem

class FetchAndApplySubscriptionBlock(
    private val model: SubscriptionViewModel,
    private val subscription: SubscriptionItem
) {
    suspend operator fun invoke() {
        val purchase = model.subscriptionRepository.fetchOrderStatus(subscription.callItem.callId)
        model.updateSubscriptionStatus(purchase, subscription.callItem.lastFetch)
    }

}
