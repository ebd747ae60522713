package com.pay.me.subscription.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.pay.me.billing.api.PurchaseRepository
import com.pay.me.billing.error.ServiceErrorDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.cupcake.android.structure.BaseViewModel
import live.cupcake.android.utils.CupcakeServiceConnector
import live.cupcake.android.utils.CupcakeUtils
import org.koin.android.ext.android.inject

class SubscriptionViewModel : BaseViewModel() {

    /** Continuation waiting for the result of the Google sign-in screen. */
    private var signInContinuation: Continuation<GoogleSignInAccount>? = null

    suspend fun requestGoogleSignIn(continuation: Continuation<GoogleSignInAccount>) {
        signInContinuation = continuation
        // The stored continuation keeps the caller suspended until it is resumed with the sign-in
        // result. A second call replaces the earlier one. Request code 1 identifies this sign-in
        // screen's result.
        requireActivity().startActivityForResult(client.signInIntent, 1)
    }

    companion object {
        private val TAG = SubscriptionViewModel::class.simpleName
    }

    /**
     * Failures in purchase coroutines are only logged, so the purchase simply stops.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        handleErrorAction(exception)
    }

    private fun handleErrorAction(exception: Throwable) {
        Log.e(TAG, "Coroutine error.", exception)
    }

    private val subscriptionRepository: PurchaseRepository by inject()

    /** Supplies the dispatcher used for UI work. */
    private val cupcakeService: CupcakeServiceConnector by inject()

    private val cupcakeUtils: CupcakeUtils by inject()

    private val client: GoogleSignInClient by inject()

    private lateinit var billingClient: BillingClient

    suspend fun prepareGooglePurchase() {
        connectBillingClient()
    }

    suspend fun getGoogleAccount(): GoogleSignInAccount = suspendCoroutine { continuation ->
        lifecycleScope.launch {
            // The block given to suspendCoroutine cannot call suspend functions, so the request
            // runs in a launched coroutine.
            requestGoogleSignIn(continuation)
        }
    }

    /** Starts the billing connection and resumes with the client once it is ready. */
    suspend fun connectBillingClient(): BillingClient = suspendCoroutine { continuation ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Code 0 is BillingResponseCode.OK. Any other code fails the wait with a
                // ServiceErrorDialog carrying that code.
                if (billingResult.responseCode == 0) {
                    continuation.resume(billingClient)
                } else {
                    continuation.resumeWithException(
                        ServiceErrorDialog(requireContext(), billingResult.responseCode)
                    )
                }
            }

            // A lost service connection also ends the wait, with code -1.
            override fun onBillingServiceDisconnected() {
                continuation.resumeWithException(ServiceErrorDialog(requireContext(), -1))
            }
        })
    }

    fun startGooglePurchase(productId: String) {
        lifecycleScope.launch(errorHandler) {
            // Every connectBillingClient call starts the connection again and suspends until setup
            // reports back. A failed setup ends the purchase here.
            prepareGooglePurchase()
            execute {
                val account = getGoogleAccount()
                // The account is authorized before the store is queried, so a failed authorization
                // never opens a billing flow.
                subscriptionRepository.authorize(account)
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(productId))
                    .setType("inapp")
                    .build()
                val result = connectBillingClient().querySkuDetails(params)
                // Nothing to buy when the product is unknown to the store
                val skuDetails = result.skuDetailsList?.firstOrNull() ?: return@execute null
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
                connectBillingClient().launchBillingFlow(requireActivity(), flowParams)
            }
        }
    }

    fun startPayPalPurchase(productId: String) {
        lifecycleScope.launch(errorHandler) {
            val account = getGoogleAccount()
            val url = execute {
                subscriptionRepository.getPayPalUrl(account, productId)
            }
            // Starting the browser activity is UI work, so it runs on the dispatcher for UI work.
            withContext(cupcakeService.main()) {
                openUrl(url)
            }
        }
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
