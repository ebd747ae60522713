/*
 * Reacts to each emitted SubscriptionItem by storing its purchase warning config, starting two
 * coroutines and updating the status view. The fetch-and-apply work runs in lifecycleScope and the
 * retry delay runs in viewScope, so each is cancelled with its own scope. The status view update
 * runs synchronously and does not wait for either launched coroutine.
 */
package com.pay.me.subscription.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import live.cupcake.android.netwa.core.purchase.data.model.SubscriptionItem
import live.cupcake.android.netwa.core.purchase.ui.view.SubscriptionStatusView

class SubscriptionObserver<T>(
    private val model: SubscriptionViewModel,
    private val statusView: SubscriptionStatusView
) : Observer<SubscriptionItem> {
    override fun onChanged(subscription: SubscriptionItem) {
        model.setPurchaseWarningConfig(subscription.configuration.purchaseWarningConfig)
        model.lifecycleScope.launch { FetchAndApplySubscriptionBlock(model, subscription)() }
        // A separate launch keeps the repository delay from holding up the status fetch above.
        model.viewScope.launch {
            SubscriptionCallBlock(model, subscription)()
        }
        statusView.update(subscription.status)
    }

}
