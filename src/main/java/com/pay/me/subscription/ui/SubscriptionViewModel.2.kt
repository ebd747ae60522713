package com.pay.me.subscription.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.pay.me.billing.api.PurchaseRepository
import com.pay.me.billing.error.ServiceErrorDialog
import com.pay.me.billing.error.SubscriptionCancelledError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import live.cupcake.android.netwa.core.presentation.base.common.model.ErrorConfig
import live.cupcake.android.structure.CoroutineHelpers

internal class SubscriptionViewModel : CoroutineHelpers() {
    override fun onStart() {
        super.onStart()
        viewScope.launch {
            // A failure in handleNotConsumedPurchases is handled here so that updateSubscription
            // still runs afterwards.
            callEnsureConnected(200) {
                try {
                    handleNotConsumedPurchases()
                } catch (e: Throwable) {
                    handleErrorAction(e)
                }
                updateSubscription()
            }
        }
    }

    /**
     * Holds no state, so one instance can serve every dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    /**
     * Billing results are handled in viewScope under exceptionHandler, so the errors thrown by
     * purchaseUpdate go to that handler and not back to the billing callback.
     */
    val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        viewScope.launch(exceptionHandler) { purchaseUpdate(billingResult, purchases) }
    }

    private suspend fun purchaseUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {
        // An OK code with a null purchase list falls through to the last branch and is reported
        // like any other unexpected code.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            ensureConnected()
            callEnsureConnected {
                handlePurchases(purchases)
                updateSubscription()
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel is signalled by throwing, and exceptionHandler receives it.
            throw SubscriptionCancelledError(requireContext())
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned: reload the purchases that were not consumed yet
            ensureConnected()
            callEnsureConnected {
                handleNotConsumedPurchases()
                updateSubscription()
            }
        } else {
            throw ServiceErrorDialog(requireContext(), billingResult.responseCode)
        }
    }

    fun onAboutClicked() {
        viewScope.launch {
            val appInfo = subscriptionRepository.accountId()
            withContext(prefs.dispatcher()) {
                showAboutDialog(appInfo)
            }
        }
    }

    private fun handleSubscriptionException(throwable: Throwable, errorId: String) {
        viewScope.launch {
            val config: ErrorConfig = subscriptionRepository.mapError(throwable)
            withContext(prefs.dispatcher()) {
                (requireActivity() as? ContainerActivity)?.hideProgress()

                val dialog = AlertDialog.Builder(requireContext()).apply {
                    setTitle(config.title)
                    // errorId is appended directly to the message with no separator.
                    setMessage(config.message + errorId)
                    // Runs before create(), so it can still change the builder's buttons or
                    // content.
                    showErrorDialog(this, throwable)
                }.create()
                dialog.show()
            }
        }
    }

    private val subscriptionRepository: PurchaseRepository
        get() = TODO()

    private val viewScope: CoroutineScope
        get() = TODO()

    private val exceptionHandler: CoroutineExceptionHandler
        get() = TODO()

    private val prefs: CoroutineDispatcherHolder
        get() = TODO()

    suspend fun updateSubscription() {
        TODO()
    }

    suspend fun handlePurchases(
        purchases: List<Purchase>?
    ) {
        TODO()
    }

    suspend fun ensureConnected() {
        TODO()
    }

    private fun handleErrorAction(throwable: Throwable) {
        TODO()
    }

    suspend fun handleNotConsumedPurchases() {
        TODO()
    }

    private fun showAboutDialog(appInfo: String?) {
        TODO()
    }

    private fun showErrorDialog(alertDialogBuilder: AlertDialog.Builder, throwable: Throwable) {
        TODO()
    }
}
