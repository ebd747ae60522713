/*
 * Unchecks failSubmitPurchaseSwitch in the model's view binding, directly changing UI state.
 */
package com.pay.me.subscription.ui

class ResetFailSwitchBlock(private val model: SubscriptionViewModel) {

    operator fun invoke() {
        model.viewBinding.failSubmitPurchaseSwitch.isChecked = false
    }
}
