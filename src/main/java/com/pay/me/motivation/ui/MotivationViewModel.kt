/*
 * Shows a list of promotion products and grants a subscription once the user completes the task
 * behind one of them. Product info is loaded into a LiveData, and the list observes it. Tapping a
 * product stores a pending MotivationTask and sends the user to a URL or to the keyword screen.
 * When the user comes back (onResume) or the shared keyword view model fires its event, the
 * pending task is checked with the repository. On success the product list is reloaded and a
 * granted alert is shown.
 */
package com.pay.me.motivation.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pay.me.R
import com.pay.me.binding.ToolbarProductsBinding
import com.pay.me.motivation.data.repository.MotivationTaskRepository
import com.pay.me.motivation.domain.model.MotivationTask
import com.pay.me.motivation.domain.model.exception.MotivationException
import com.pay.me.motivation.ui.motivationKeyword.MotivationViewModel as MotivationKeywordViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import live.cupcake.android.netwa.core.mvvm.ui.base.CloudOnBaseViewModel
import live.cupcake.android.netwa.core.products.domain.model.Product
import live.cupcake.android.netwa.core.products.domain.model.ProductType
import live.cupcake.android.netwa.core.products.domain.model.ProductsInfo
import live.cupcake.android.netwa.core.products.ui.list.ObservableProductBinderListener
import live.cupcake.android.netwa.core.products.ui.list.ProductsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Date

class MotivationViewModel :
    CloudOnBaseViewModel<ToolbarProductsBinding>(), MotivationNavigator,
    ObservableProductBinderListener {

    /**
     * Pending task created by a product tap and cleared once a check is started or succeeds. A
     * null value means there is nothing to verify.
     */
    private var motivationTask: MotivationTask? = null
    private var dialog: AlertDialog? = null
    private val navArgs: MotivationFragmentArgs by navArgs()

    override val layoutId: Int = R.layout.motivation
    private val motivationService: MotivationTaskRepository by inject()
    private val promotionInfo: MutableLiveData<ProductsInfo> =
        MutableLiveData<ProductsInfo>()
    private val signInClient by inject<com.google.android.gms.auth.api.signin.GoogleSignInClient>()
    private val keywordViewModel by sharedViewModel<MotivationKeywordViewModel>()
    /**
     * Installed on the completion-check coroutine so task failures become an alert instead of
     * reaching the generic handler.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler()

    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The loading indicator is hidden on the main dispatcher for every failure, whatever
            // its type.
            viewScope.launch(dispatchers.main()) {
                (activity as? ContainerActivity)?.hideLoading()
            }

            // A MotivationException means the task was not accepted, and its message is shown to
            // the user. Any other error goes to the base class handler.
            if (exception is MotivationException) {
                showReviewTaskIsNotCompletedAlert(exception)
            } else {
                super@MotivationViewModel.handleCoroutineException(context, exception)
            }
        }
    }

    /**
     * Runs the check on IO. It gets the expiry text from the repository, reloads the promotion
     * info, then shows the granted alert with that text. A failure at any step skips the rest and
     * goes to exceptionHandler.
     */
    private fun checkMotivationTaskIsCompleted(task: MotivationTask) {
        viewScope.launch(exceptionHandler) {
            withIO {
                delay(300)
                var until: String
                motivationService.checkMotivationTaskIsCompleted(navArgs.googleJwtToken, task)
                    .also {
                        until = it
                    }
                motivationService.getPromotionInfo(navArgs.googleJwtToken).also {
                    promotionInfo.postValue(it)
                }.let { status ->
                    withContext(dispatchers.main()) {
                        showSubscriptionIsGrantedAlert(until)
                    }
                    // Cleared only after a successful check, so a failed check from the keyword
                    // event leaves the task pending.
                    motivationTask = null
                }
            }
        }
    }

    private fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW).run {
            data = Uri.parse(url)
            startActivity(this)
        }
    }

    /**
     * The keyword view model is shared with the keyword screen, so its event is how that screen
     * signals that the user returned with a result.
     */
    private fun observeKeywordResult() {
        keywordViewModel.event.observe(viewLifecycleOwner) {
            motivationTask?.also {
                checkMotivationTaskIsCompleted(it)
            }
        }
    }

    private fun setupProductList() {
        val adapter = ProductsAdapter(this)
        adapter.setHasStableIds(true)
        viewBinding.productsList.adapter = adapter
        // Each posted ProductsInfo replaces the whole list. The empty-state view is shown exactly
        // when the product list is empty.
        promotionInfo.observe(viewLifecycleOwner) {
            adapter.submitList(it.products)

            val empty = requireView().findViewById<TextView>(R.id.emptyTasks)
            empty.visibility = if (it.products.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun showProductDialog(product: Product) {
        // Keeps at most one product dialog on screen. Repeated taps while it is showing are
        // ignored.
        if (dialog == null || dialog?.isShowing == false) {
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(product.title)
                .setMessage(product.description)
                .setPositiveButton(R.string.ok) { _, _ ->
                    motivationTask = MotivationTask(
                        product.type,
                        product.cost, 0
                    )
                    // The task is stored before the browser opens, so the onPause that follows
                    // stamps its startTime.
                    openUrl(product.url)
                }
                .create()

            dialog?.show()
        }
    }

    private fun showMotivationKeywordDialog(product: Product) {
        viewScope.launch {
            // The instruction is built before the task is stored. If createTaskInstruction throws,
            // no pending task is left behind and no navigation happens.
            val instruction = motivationService.createTaskInstruction(product)
            motivationTask = MotivationTask(
                product.type,
                product.cost, 0
            )
            navigate(
                MotivationKeywordDirections.toMotivationKeyword(instruction)
            )
        }
    }

    private fun showReviewTaskIsNotCompletedAlert(reviewTaskIsNotCompleted: MotivationException) {
        viewScope.launch(dispatchers.main()) {
            AlertDialog.Builder(requireContext())
                .setMessage(reviewTaskIsNotCompleted.message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .create()
                .show()
        }
    }

    /**
     * The strings are read on the caller's context, and the dialog itself is built on the main
     * dispatcher.
     */
    suspend fun showSubscriptionIsGrantedAlert(until: String) {
        val title = getString(R.string.subscription_granted_title)
        val message = getString(R.string.subscription_until, until)
        withContext(dispatchers.main()) {
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Google client is signed out every time this screen is created.
        signInClient.signOut()
        fragmentScope.launch {
            // withIO is given 200L here. The result feeds the same LiveData that setupProductList
            // observes.
            withIO(200L) { motivationService.getPromotionInfo(navArgs.googleJwtToken) }.also {
                promotionInfo.postValue(it)
            }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(this) {
                findNavController().popBackStack()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProductList()
        observeKeywordResult()
    }

    override fun onPause() {
        super.onPause()
        // Records when the user leaves the screen, for example to the opened URL. The task passed
        // to the next check therefore carries this time instead of the 0 it was created with.
        motivationTask?.startTime = Date().time
    }

    override fun onResume() {
        super.onResume()
        // Only URL-based tasks are checked on resume. Keyword tasks wait for the keyword view
        // model's event instead.
        if (motivationTask?.taskType == ProductType.MOTIVATION || motivationTask?.taskType == ProductType.REVIEW) {
            motivationTask?.also {
                checkMotivationTaskIsCompleted(it)
            }
            // Cleared right after the check is launched, so resuming again does not start a second
            // check.
            motivationTask = null
        }
    }

    override fun navigateUp() {
        findNavController().popBackStack()
    }

    override fun onProductClicked(product: Product) {
        // MOTIVATION and REVIEW open a confirmation dialog, MOTIVATION_KEYWORD goes to the keyword
        // screen, and any other type does nothing.
        if (product.type == ProductType.MOTIVATION || product.type == ProductType.REVIEW) {
            showProductDialog(product)
        } else if (product.type == ProductType.MOTIVATION_KEYWORD) {
            showMotivationKeywordDialog(product)
        }
    }
}
