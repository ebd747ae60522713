/*
 * Runs a subscription screen: it fills the product list from subscriptionState and, on a product
 * click, may show a warning dialog before starting a rewarded-task, PayPal or Google Play
 * purchase. Purchase steps run as coroutines that suspend on callback APIs. Google sign-in resumes
 * through signInContinuation from onActivityResult, and the Play billing connection resumes
 * through listener objects. Failures in those coroutines reach exceptionHandler, which shows an
 * error dialog. Play purchase results arrive in purchaseUpdateListener, are submitted to the
 * purchase repository with the signed-in account, and then the subscription state is reloaded.
 */
package com.pay.me.subscription.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.pay.me.R
import com.pay.me.billing.api.PurchaseRepository
import com.pay.me.billing.error.ServiceErrorDialog
import com.pay.me.billing.error.SubscriptionCancelledError
import com.pay.me.billing.error.SubscriptionNotCreditedError
import com.pay.me.binding.SubscriptionBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import live.cupcake.android.netwa.core.payment.billing.model.PaymentType
import live.cupcake.android.netwa.core.payment.billing.model.Product
import live.cupcake.android.netwa.core.payment.billing.model.PurchaseWarningConfig
import live.cupcake.android.netwa.core.payment.billing.model.SubscriptionState
import live.cupcake.android.netwa.core.payment.billing.model.SubscriptionStatus
import live.cupcake.android.netwa.core.payment.billing.model.error.NoConnectionException
import live.cupcake.android.netwa.core.payment.billing.model.error.SignInCancelledException
import live.cupcake.android.netwa.core.payment.billing.model.error.SignInFailedException
import live.cupcake.android.netwa.core.payment.domain.repository.PaymentRepository
import live.cupcake.android.netwa.core.payment.ui.products.ProductClickListener
import live.cupcake.android.netwa.core.payment.ui.products.ProductsAdapter
import live.cupcake.android.netwa.core.presentation.base.common.model.ErrorConfig
import live.cupcake.android.netwa.core.purchase.ui.view.SubscriptionStatusView
import live.cupcake.android.netwa.core.ui.base.fragment.CupcakeFragment
import live.cupcake.android.utils.CupcakeServiceConnector
import live.cupcake.android.utils.CupcakeUtils
import live.cupcake.android.utils.ext.CupcakeUtilsClipboard
import live.cupcake.android.utils.ext.hide
import live.cupcake.android.utils.ext.show
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/** The dispatchers come from CupcakeServiceConnector, which supplies the dispatcher used for UI work. */
typealias CoroutineDispatcherHolder = CupcakeServiceConnector

/**
 * The fragment is also its own navigator and product-click listener, so clicks from the adapter
 * and the layout call straight back into these methods.
 */
class SubscriptionViewModel :
        SubscriptionNavigator, CupcakeFragment<SubscriptionBinding>(), ProductClickListener {

    override val layoutId = R.layout.subscription

    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access to these Koin lookups must not race
     * between threads.
     */
    internal val subscriptionRepository by lazy(mode = LazyThreadSafetyMode.NONE) {
        get<PurchaseRepository>()
    }
    private val deviceInfo by lazy(mode = LazyThreadSafetyMode.NONE) {
        get<CupcakeUtils>()
    }
    /**
     * Attached to the purchase coroutines so that any uncaught failure ends in handleError as a
     * dialog and does not crash the app.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                handleError(throwable)
            }

    /**
     * Holds the last result of updateSubscription. setupProductList observes it to refresh the
     * list and the status, and onGooglePlayClick reads its prompt.
     */
    private val subscriptionState = MutableLiveData<SubscriptionState>()

    private val networkChecker by lazy(mode = LazyThreadSafetyMode.NONE) {
        get<CupcakeServiceConnector>()
    }
    /** Continuation waiting for the result of the Google sign-in screen. */
    private var signInContinuation: Continuation<GoogleSignInAccount>? = null
    private val signInClient: GoogleSignInClient by lazy(LazyThreadSafetyMode.NONE) {
        get<GoogleSignInClient>()
    }

    /**
     * While true, the next awaitSignIn fails at once with SignInFailedException and resets the
     * flag, so the flag affects one call only.
     */
    private var skipSignIn: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProductList()
        showDevButtons()
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // rather than when the fragment is.
        get<PaymentRepository>().subscriptionItems.observe(viewLifecycleOwner, SubscriptionObserver<Unit>(this, SubscriptionStatusView(viewBinding.subscriptionValidity)))
    }

    override fun onResume() {
        super.onResume()
        // The config is loaded before the subscription; this assignment or
        // setPurchaseWarningConfig must happen before onProductClick reads the lateinit field.
        lifecycleScope.launch {
            purchaseWarningConfig = subscriptionRepository.loadPurchaseWarningConfig()
            updateSubscription()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 101 is the request code of the Google sign-in screen
        if (requestCode == 101) {
            // Any result other than RESULT_OK, such as backing out of the screen, resumes the
            // waiting sign-in with SignInCancelledException.
            if (resultCode == Activity.RESULT_OK) {
                handleSignInResult(data)
            } else {
                signInContinuation?.run {
                    resumeWithException(SignInCancelledException(requireContext()))
                }
            }
        }
    }

    override fun onProductClick(product: Product) {
        // Rewarded tasks never show the warning. Other types show it only when the config enables
        // it, and then the purchase starts only from the positive button.
        if (!purchaseWarningConfig.isEnabled || product.paymentType == PaymentType.REWARDED_TASK) {
            startPurchase(product)
        } else {
            AlertDialog.Builder(requireContext())
                    .setTitle(purchaseWarningConfig.title)
                    .setMessage(purchaseWarningConfig.message)
                    .setPositiveButton(purchaseWarningConfig.positiveButton) { _, _ ->
                        startPurchase(product)
                    }
                    .setNegativeButton(purchaseWarningConfig.negativeButton) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .apply {
                        // AlertDialog creates its buttons when shown, so getButton is called after
                        // show() to recolour the positive one.
                        show()
                        if (purchaseWarningConfig.highlightPositive) {
                            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.thunderbird))
                        }
                    }
        }
    }

    private fun handleError(throwable: Throwable) {
        // A SubscriptionNotCreditedError keeps the sign-in and appends its id on a new line. Every
        // other error signs the Google account out, so the next awaitSignIn finds no cached
        // account and opens the sign-in screen.
        var id = ""
        when (throwable) {
            is SubscriptionNotCreditedError -> {
                id = "\nID: ${throwable.id}"
            }
            else -> {
                signInClient.signOut()
            }
        }
        // For example, a not-credited error with message "Failed" and id 42 shows "Failed\nID: 42"
        // with the retry button from buildErrorDialog.
        viewScope.launch {
            buildErrorDialog(AlertDialog.Builder(requireContext()), throwable)
                    .setMessage((throwable.message ?: "") + id)
                    .show()
        }
    }

    private fun handleSignInResult(data: Intent?) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnCompleteListener {
                    // result is read only for a successful task, since reading it from a failed
                    // Task throws.
                    val account = it.takeIf { task -> task.isSuccessful }?.result
                    if (it.isSuccessful && account != null) {
                        signInContinuation?.resume(account)
                    } else {
                        val exception = it.exception
                        signInContinuation?.resumeWithException(
                                if (exception is ApiException && exception.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                                    SignInCancelledException(requireContext())
                                } else {
                                    SignInFailedException(requireContext())
                                }
                        )
                    }
                    // Resumed once: the failure listener below then finds no continuation.
                    signInContinuation = null
                }
                .addOnFailureListener {
                    signInContinuation?.resumeWithException(it)
                }
    }

    override fun onAboutClick() {
        lifecycleScope.launch {
            // getAccountId suspends, hence the coroutine; the id is shown in a dialog that offers
            // a copy button.
            showCopyableDialog(subscriptionRepository.getAccountId())
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onSupportClick() {
        val supportLink = getString(R.string.support_link)
        openUrl(supportLink)
    }

    override fun onGooglePlayClick() {
        // Does nothing until updateSubscription has stored a state; the prompt title and message
        // come from that state.
        subscriptionState.value?.let {
            navigateTo(SubscriptionFragmentDirections.showPrompt(
                    it.info.prompt.title,
                    it.info.prompt.message
            ))
        }
    }

    override fun onDevClick() {
        navigateTo(SubscriptionFragmentDirections.toSettingsDev())
    }

    private fun restorePurchases() {
        // Called from the retry button of a not-credited error. Failures go through
        // exceptionHandler again, so a repeated failure offers another retry.
        viewScope.launch(exceptionHandler) {
            RetrySubmitPurchasesJob(this@SubscriptionViewModel)()
        }
    }

    /**
     * Only a not-credited error gets the retry button, which calls restorePurchases; any other
     * error gets an OK button that dismisses. The same builder is returned so callers can keep
     * chaining.
     */
    private fun buildErrorDialog(builder: AlertDialog.Builder, error: Throwable): AlertDialog.Builder {
        return if (error is SubscriptionNotCreditedError)
            builder.setPositiveButton(R.string.exception_try_again) { _, _ ->
                restorePurchases()
            }
        else builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
    }

    private fun showDevButtons() {
        // This code only shows the two developer controls; it never hides them.
        if (deviceInfo.isDevMode()) {
            viewBinding.devButton.show()
            viewBinding.failSubmitPurchaseSwitch.show()
        }
    }

    private fun setupProductList() {
        val productsAdapter = ProductsAdapter(this)
        // With stable ids, RecyclerView keys item views by getItemId across submitList calls.
        productsAdapter.setHasStableIds(true)
        viewBinding.plansList.adapter = productsAdapter
        subscriptionState.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) {
                productsAdapter.submitList(state.products)
                // updateSubscriptionStatus suspends while it switches dispatcher, so it needs its
                // own coroutine inside the observer.
                lifecycleScope.launch {
                    updateSubscriptionStatus(state.status, state.profilesAmount)
                }
            }
        })
    }

    override fun setFailSubmitPurchase(enabled: Boolean) {
        subscriptionRepository.setFailSubmitPurchase(enabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private fun showCopyableDialog(text: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.run {
            setTitle(R.string.settings_about_title)
            setMessage(text)
            setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            // The copy action uses the fragment's context only while it is attached; a tap after
            // detaching does nothing.
            setNegativeButton(getString(R.string.settings_copy)) { _, _ ->
                this@SubscriptionViewModel.context?.let {
                    CupcakeUtilsClipboard.copy(
                            it,
                            text,
                            getString(R.string.settings_copied),
                            dispatcherHolder.ioContext
                    )
                }
            }
            // Back presses and outside taps do not close the dialog; only its buttons do.
            setCancelable(false)
        }
        builder.create().show()
    }

    /**
     * Read by onProductClick; reading it before onResume's load or setPurchaseWarningConfig throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var purchaseWarningConfig: PurchaseWarningConfig

    fun setPurchaseWarningConfig(config: PurchaseWarningConfig) {
        purchaseWarningConfig = config
    }

    private var cache: HashMap<*, *>? = null

    override fun clearCache() {
        cache?.clear()
    }

    /**
     * Handles only an OK response that has a purchase list; every other response is ignored here.
     */
    private val purchasesListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            viewScope.launch(exceptionHandler) {
                handlePurchases(purchases)
            }
        }
    }

    /**
     * lazy is needed because purchaseUpdateListener is declared further down, and requireContext
     * works only once the fragment is attached. Every billing-flow result goes to that listener.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(requireContext())
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build()
    }

    /**
     * Connectivity is checked first, so an offline device fails with NoConnectionException before
     * any billing work.
     */
    private fun launchGooglePlayPurchase(productId: String) {
        lifecycleScope.launch(exceptionHandler) {
            ensureConnected()
            startGooglePurchase(productId)
        }
    }

    private fun startMotivationPurchase() {
        lifecycleScope.launch(exceptionHandler) {
            // Navigation passes the account's id token, or an empty string when the account has
            // none.
            val account = awaitSignIn()
            navigateTo(SubscriptionFragmentDirections.toMotivation(account.idToken ?: ""))
        }
    }

    private fun launchPayPalPurchase(product: String) {
        lifecycleScope.launch(exceptionHandler) {
            ensureConnected()
            startPayPalPurchase(product)
        }
    }

    /**
     * Each branch launches its own coroutine, so this returns at once and failures surface later
     * through exceptionHandler.
     */
    private fun startPurchase(product: Product) {
        when (product.paymentType) {
            PaymentType.REWARDED_TASK -> startMotivationPurchase()
            PaymentType.PAY_PAL ->
                launchPayPalPurchase(product.id)
            PaymentType.GOOGLE_PLAY ->
                launchGooglePlayPurchase(product.id)
        }
    }

    /**
     * Resumes at once when the client is already connected. Otherwise it starts a connection, and
     * BillingStartListener resumes the coroutine only on an OK setup result.
     */
    suspend fun getReadyBillingClient(): BillingClient {
        return suspendCoroutine { continuation ->
            if (billingClient.isReady)
                continuation.resume(billingClient)
            else
                billingClient.startConnection(BillingStartListener(continuation))
        }
    }

    suspend fun ensureConnected() {
        // A false result from connectService becomes NoConnectionException, which exceptionHandler
        // turns into a dialog.
        if (!networkChecker.connectService())
            throw NoConnectionException(requireContext())
    }

    suspend fun awaitSignIn(): GoogleSignInAccount {
        return suspendCoroutine { continuation ->
            if (!skipSignIn) {
                val account: GoogleSignInAccount? =
                        GoogleSignIn.getLastSignedInAccount(requireActivity())
                if (account == null || account.isExpired)
                    // requestGoogleSignIn suspends but the suspendCoroutine block cannot, so it
                    // runs in a separate coroutine while this one waits on the continuation.
                    lifecycleScope.launch {
                        requestGoogleSignIn(continuation)
                    }
                else
                    continuation.resume(account)
            } else {
                skipSignIn = false
                continuation.resumeWithException(SignInFailedException(requireContext()))
            }
        }
    }

    suspend fun handleNotConsumedPurchases() {
        // The client's in-app purchases are fed through handlePurchases like fresh ones; a null
        // list does nothing.
        getReadyBillingClient().queryPurchases(SkuType.INAPP).purchasesList?.let {
            handlePurchases(it)
        }
    }

    suspend fun handlePurchases(purchases: List<Purchase>) {
        // An empty list returns before sign-in, so no account prompt appears. Only PURCHASED items
        // are submitted, in list order; for example, PURCHASED, PENDING, PURCHASED submits two. A
        // throw from submitPurchase stops the loop.
        if (purchases.isEmpty()) return
        val account = awaitSignIn()
        purchases.forEach {
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                subscriptionRepository.submitPurchase(
                        it,
                        account,
                        getReadyBillingClient()
                )
            }
        }
        signInClient.signOut()
    }

    /**
     * Inner class so it can reach billingClient. On a disconnect it reconnects with itself,
     * keeping the same waiting continuation, and it resumes only on an OK setup result.
     */
    private inner class BillingStartListener(
            private val continuation: Continuation<BillingClient>
    ) : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            billingClient.startConnection(this)
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(billingClient)
            }
        }
    }

    suspend fun requestGoogleSignIn(continuation: Continuation<GoogleSignInAccount>) {
        // The continuation is stored before the screen opens, so onActivityResult and
        // handleSignInResult can resume it. When offline it fails at once and no screen opens.
        if (networkChecker.connectService()) {
            signInContinuation = continuation
            startActivityForResult(signInClient.signInIntent, 101)
        } else {
            continuation.resumeWithException(NoConnectionException(requireContext()))
        }
    }

    suspend fun updateSubscription() {
        // LiveData.setValue must run on the main thread, so callers have to be on it here. The
        // observer in setupProductList then refreshes the list and the status.
        val billingState = subscriptionRepository.getSubscription()
        subscriptionState.value = billingState
    }

    suspend fun updateSubscriptionStatus(status: SubscriptionStatus, profilesAmount: Int) {
        // Runs on dispatcherHolder.mainContext because it touches views.
        withContext(dispatcherHolder.mainContext) {
            viewBinding.subscriptionValidity.setTextColor(status.textColor)
            // Active status shows the profile count and end date in the status colour. Inactive
            // status hides the count and shows the absence text. The validity text takes the
            // status colour in both cases.
            if (status.isActive) {
                viewBinding.profilesAmount.show()
                viewBinding.profilesAmount.text = getString(R.string.subscription_profiles, profilesAmount)
                viewBinding.profilesAmount.setTextColor(status.textColor)
                viewBinding.subscriptionValidity.text = getString(R.string.subscription_until, status.validUntil)
            } else {
                viewBinding.profilesAmount.hide()
                viewBinding.subscriptionValidity.text = getString(R.string.subscription_absence)
            }
        }
    }


    companion object {
        /**
         * Tag for Log calls, taken from the class's simple name.
         */
        private val TAG = SubscriptionViewModel::class.simpleName
    }

    /**
     * Only logs a coroutine failure; the purchase coroutines use exceptionHandler, which shows it.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        handleErrorAction(exception)
    }

    private fun handleErrorAction(exception: Throwable) {
        Log.e(TAG, "Coroutine error.", exception)
    }

    /** Supplies the dispatcher used for UI work. */
    private val cupcakeService: CupcakeServiceConnector by inject()

    private val cupcakeUtils: CupcakeUtils by inject()

    private val client: GoogleSignInClient by inject()

    /**
     * The connected client is discarded. A failed setup throws ServiceErrorDialog, which ends the
     * purchase before sign-in starts.
     */
    suspend fun prepareGooglePurchase() {
        connectBillingClient()
    }

    /**
     * Always opens the sign-in screen, unlike awaitSignIn, which reuses a cached account that has
     * not expired.
     */
    suspend fun getGoogleAccount(): GoogleSignInAccount = suspendCoroutine { continuation ->
        lifecycleScope.launch {
            requestGoogleSignIn(continuation)
        }
    }

    /** Starts the billing connection and resumes with the client once it is ready. */
    suspend fun connectBillingClient(): BillingClient = suspendCoroutine { continuation ->
        billingClient.startConnection(object : BillingClientStateListener {
            // Unlike BillingStartListener, a non-OK setup or a disconnect fails the call with
            // ServiceErrorDialog carrying the response code.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resume(billingClient)
                } else {
                    continuation.resumeWithException(
                        ServiceErrorDialog(requireContext(), billingResult.responseCode)
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                continuation.resumeWithException(ServiceErrorDialog(requireContext(), BillingClient.BillingResponseCode.SERVICE_DISCONNECTED))
            }
        })
    }

    /**
     * Order: connect, sign in, check purchase access for the account, fetch this product's SKU
     * details, then open the Play purchase sheet. The purchase outcome arrives later in
     * purchaseUpdateListener, not here.
     */
    fun startGooglePurchase(productId: String) {
        lifecycleScope.launch(exceptionHandler) {
            prepareGooglePurchase()
            execute<BillingResult?> {
                val account = awaitSignIn()
                subscriptionRepository.checkPurchaseAccess(account)
                // Only productId is requested, as an in-app product, so the first entry of the
                // result is that product.
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(productId))
                    .setType(SkuType.INAPP)
                    .build()
                val result = connectBillingClient().querySkuDetails(params)
                // Nothing to buy when the product is unknown to the store
                val skuDetails = result.skuDetailsList?.firstOrNull() ?: return@execute null
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
                // Each connectBillingClient call starts a connection again; launchBillingFlow
                // needs the hosting activity to show the purchase sheet.
                connectBillingClient().launchBillingFlow(requireActivity(), flowParams)
            }
        }
    }

    fun startPayPalPurchase(productId: String) {
        lifecycleScope.launch(exceptionHandler) {
            val account = awaitSignIn()
            val url = execute {
                subscriptionRepository.getPayPalPurchaseUrl(account, productId)
            }
            // Opening the payment page starts an activity, so it runs on cupcakeService.main().
            withContext(cupcakeService.main()) {
                openUrl(url)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewScope.launch {
            // On every start, purchases that were not consumed are submitted again. A failure
            // there is only logged, so updateSubscription still runs.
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
     * Holds no state, so a single object can serve as the dismiss handler for any dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Every billing-flow result, cancels and errors included, is handled in a coroutine with
     * exceptionHandler, so what purchaseUpdate throws becomes a dialog.
     */
    val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        viewScope.launch(exceptionHandler) { purchaseUpdate(billingResult, purchases) }
    }

    /**
     * OK with a list submits the purchases and reloads. USER_CANCELED throws
     * SubscriptionCancelledError. ITEM_ALREADY_OWNED resubmits the client's purchases. Anything
     * else throws ServiceErrorDialog with the code; for example, OK with a null list carries code
     * OK.
     */
    private suspend fun purchaseUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            ensureConnected()
            callEnsureConnected {
                handlePurchases(purchases)
                updateSubscription()
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Thrown to exceptionHandler, so it ends in handleError like any other failure.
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
            // The id is fetched first, then the dialog is built on dispatcherHolder.dispatcher().
            val appInfo = subscriptionRepository.getAccountId()
            withContext(dispatcherHolder.dispatcher()) {
                showCopyableDialog(appInfo)
            }
        }
    }

    /**
     * The repository maps the error to a title and message. The host's progress is hidden only
     * when the activity is a ContainerActivity, errorId is appended to the message, and
     * buildErrorDialog adds the retry or OK button.
     */
    private fun handleSubscriptionException(throwable: Throwable, errorId: String) {
        viewScope.launch {
            val config: ErrorConfig = subscriptionRepository.mapError(throwable)
            withContext(dispatcherHolder.dispatcher()) {
                (requireActivity() as? ContainerActivity)?.hideProgress()

                val dialog = AlertDialog.Builder(requireContext()).apply {
                    setTitle(config.title)
                    setMessage(config.message + errorId)
                    buildErrorDialog(this, throwable)
                }.create()
                dialog.show()
            }
        }
    }

    /**
     * Returns the same object as networkChecker, so reading it triggers that lazy Koin lookup on
     * first use.
     */
    private val dispatcherHolder: CoroutineDispatcherHolder
        get() = networkChecker
}
