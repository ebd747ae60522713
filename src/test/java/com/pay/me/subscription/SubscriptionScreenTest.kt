/*
 * Checks the subscription screen's routes other than Google Play billing: PayPal checkout opening
 * a VIEW intent at the server's URL, a refused account getting the denied dialog, and the rewarded
 * task navigating to the motivation screen with the token. It also covers the title's about dialog
 * with its copy button, and the support and Google Play info buttons. open launches the container
 * activity and waits for three plan rows, and clickProduct finds a row by payment type rather than
 * position. nextView drains Robolectric's queue of started activities to find a VIEW intent.
 */
package com.pay.me.subscription

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.pay.me.AppTest
import com.pay.me.R
import com.pay.me.billing.api.PurchaseRepository
import com.pay.me.infrastructure.prompt.PromptDialogFragment
import com.pay.me.motivation.ui.MotivationViewModel
import com.pay.me.subscription.ui.SubscriptionViewModel
import kotlinx.coroutines.runBlocking
import live.cupcake.android.netwa.core.di.SERVER_URL_PROPERTY
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import live.cupcake.android.netwa.core.payment.billing.model.PaymentType
import live.cupcake.android.netwa.core.payment.ui.products.ProductsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.signin.SignInStandIn

class SubscriptionScreenTest : AppTest() {

    private lateinit var activity: ContainerActivity
    private val screen get() = activity.screen as SubscriptionViewModel
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog?
    private val destination get() = NavHostFragment.findNavController(screen).currentDestination?.id

    private fun open() {
        activity = launch()
        waitFor("the products") { screen.viewBinding.plansList.adapter?.itemCount == 3 }
    }

    private fun clickProduct(type: PaymentType) {
        val list = screen.viewBinding.plansList
        // Looks the row up by payment type in the adapter's current list. When there is no such
        // type, i is -1, which never has a view holder, so the wait for the row cannot be met.
        val i = (list.adapter as ProductsAdapter).currentList.indexOfFirst { it.paymentType == type }
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        // Runs the tasks the click posted to the main looper, so any dialog or navigation it
        // causes exists before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * answer's result serves as the wait's condition, so the wait ends only once answer reports
     * success.
     */
    private fun signIn(token: String) = waitFor("sign-in") {
        SignInStandIn.answer(activity, Activity.RESULT_OK, SignInStandIn.accountResult(token))
    }

    /**
     * Each nextStartedActivity call removes an intent from Robolectric's queue, so intents ahead
     * of the first VIEW are discarded and a found one cannot be read twice. The result is null
     * when the queue holds no VIEW intent.
     */
    private fun nextView(): Intent? = generateSequence { shadowOf(activity).nextStartedActivity }
        .firstOrNull { it.action == Intent.ACTION_VIEW }

    private fun buyWithPayPal(token: String) {
        open()
        clickProduct(PaymentType.PAY_PAL)
        // Accepts the warning dialog that precedes the purchase before sign-in is answered with
        // the token.
        dialog!!.getButton(BUTTON_POSITIVE).performClick()
        signIn(token)
    }

    @Test
    fun payPalPurchaseOpensTheServersUrl() {
        // addAccount returns the account's id, which the checkout URL must carry.
        val accountId = server.addAccount("jwt-paypal")
        buyWithPayPal("jwt-paypal")
        var view: Intent? = null
        // The intent is kept while waiting because nextView removes it from the queue.
        waitFor("the browser") { nextView()?.also { view = it } != null }
        // The expected URL is the server URL system property followed by the checkout path; for
        // example, account id a1 gives paypal/checkout?product=paypal_month&account=a1 after that
        // prefix.
        assertEquals("${System.getProperty(SERVER_URL_PROPERTY)}paypal/checkout?product=paypal_month&account=$accountId",
            view!!.data.toString())
    }

    @Test
    fun payPalPurchaseRefusedShowsTheDeniedError() {
        server.addAccount("jwt-refused", accessGranted = false)
        buyWithPayPal("jwt-refused")
        val denied = activity.getString(R.string.subscription_error_auth_purchase_denied_message)
        waitFor("the denied dialog") { dialog?.findViewById<TextView>(android.R.id.message)?.text == denied }
        // No browser intent may follow a refusal.
        assertNull(nextView())
    }

    @Test
    fun rewardedTaskOpensTheMotivationScreenWithTheToken() {
        server.addAccount("jwt-tasks")
        open()
        clickProduct(PaymentType.REWARDED_TASK)
        // No dialog appears at all, because the rewarded task skips the warning.
        assertNull(dialog)
        signIn("jwt-tasks")
        waitFor("the motivation screen") { activity.screen is MotivationViewModel }
        assertEquals(R.id.motivation, NavHostFragment.findNavController(activity.screen!!).currentDestination?.id)
        // The token returned by sign-in must reach the motivation screen as its googleJwtToken
        // argument, and that screen then lists the account's three tasks.
        assertEquals("jwt-tasks", activity.screen!!.requireArguments().getString("googleJwtToken"))
        waitFor("the account's tasks") { (activity.screen as MotivationViewModel).viewBinding.productsList.adapter?.itemCount == 3 }
    }

    @Test
    fun aboutShowsTheAccountIdAndCopiesIt() {
        val accountId = server.addAccount("jwt-about")
        open()
        // Access is checked directly through the repository, so no sign-in screen has to be
        // answered before the title is tapped.
        runBlocking { GlobalContext.get().get<PurchaseRepository>().checkPurchaseAccess(SignInStandIn.account("jwt-about")) }
        screen.viewBinding.titleText.performClick()
        waitFor("the about dialog") { dialog?.findViewById<TextView>(android.R.id.message)?.text == accountId }
        // The negative button is the copy action, and its click must put the account id into the
        // clipboard as the first item.
        val copy = dialog!!.getButton(BUTTON_NEGATIVE)
        assertEquals(activity.getString(R.string.settings_copy), copy.text.toString())
        copy.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("the clipboard") { clipboard.primaryClip?.getItemAt(0)?.text == accountId }
    }

    @Test
    fun supportOpensTheSupportLink() {
        open()
        screen.viewBinding.supportButton.performClick()
        // The support intent is read right after the click with no wait, so it must already have
        // been started by then.
        assertEquals(activity.getString(R.string.support_link), nextView()!!.data.toString())
    }

    @Test
    fun googlePlayInfoShowsThePrompt() {
        open()
        screen.viewBinding.googlePlayInfoButton.performClick()
        waitFor("the prompt") { destination == R.id.prompt }
        // The prompt's title and message come from server.catalogue.prompt and must appear in the
        // dialog's title and message views.
        val prompt = server.catalogue.prompt
        // The dialog is found among the child fragments of the primary navigation fragment, and
        // single() fails unless exactly one PromptDialogFragment is there.
        val d = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<PromptDialogFragment>().single().requireDialog()
        assertEquals(prompt.title, d.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(prompt.message, d.findViewById<TextView>(R.id.message).text.toString())
    }
}
