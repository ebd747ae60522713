/*
 * Retries purchase submission: ensures a connection, resets the fail switch, then resubmits
 * purchases.
 */
package com.pay.me.subscription.ui

import androidx.lifecycle.whenCreated

class RetrySubmitPurchasesJob(private val model: SubscriptionViewModel) {

    suspend operator fun invoke() {
        model.ensureConnected()
        // The switch belongs to the view, so this waits until the lifecycle reaches CREATED.
        model.whenCreated {
            ResetFailSwitchBlock(model)()
        }
        model.withDelay { ResubmitPurchasesBlock(model)() }
    }
}
