/*
 * Drives the subscription screen end to end under Robolectric. It launches the container activity,
 * taps plan rows, answers the warning dialog and the sign-in activity, and feeds purchase updates
 * and held purchases through Store. It then checks the server's recorded subscription end, Store's
 * acknowledged tokens, the validity text and the dialogs shown. start, buy, signIn and awaitDialog
 * are the shared steps, and activity must be set by start or launch before any of them, since b
 * and signIn read it. signIn first waits for an activity started for result, so each call must
 * follow the action that starts sign-in, and every purchase or restore needs its own answer.
 */
package com.pay.me.subscription

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.pay.me.AppTest
import com.pay.me.R
import com.pay.me.subscription.ui.SubscriptionViewModel
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import live.cupcake.android.netwa.core.ui.dev.DevSettingsFragment
import live.cupcake.android.utils.CupcakeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import standin.billing.StandInBillingClient as Store
import standin.signin.SignInStandIn

class GooglePlayPurchaseTest : AppTest() {
    private lateinit var activity: ContainerActivity
    /**
     * Read afresh on every use and cast to SubscriptionViewModel, so it throws a
     * ClassCastException once another screen, such as DevSettingsFragment, is current.
     */
    private val b get() = (activity.screen as SubscriptionViewModel).viewBinding
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start() {
        activity = launch()
        // Three rows plus a non-empty validity text mark the products and the state as loaded;
        // later(200) then lets the delayed restore step run before the test acts.
        waitFor("products") { b.plansList.adapter?.itemCount == 3 && b.subscriptionValidity.text.isNotEmpty() }
        later(200)
    }

    /** Lets [ms] pass on the main looper's clock (the screen waits 200 ms before restoring, 300 ms before a retry). */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Row 0 is Google Play, row 1 PayPal and row 2 the rewarded task, as
     * inactiveStateListsProductsAndShowsAbsence asserts; the !! throws if that row has no view
     * holder laid out.
     */
    private fun click(row: Int) = b.plansList.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

    /**
     * This is the latest dialog Robolectric recorded, which may already be dismissed, so callers
     * also test isShowing. It is null when no dialog has been shown in this test.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Returns the warning so a test can compare later dialogs with it by identity; pressing
     * Continue is what moves the flow on to sign-in.
     */
    private fun buy(): AlertDialog {
        click(0)
        waitFor("warning") { dialog()?.isShowing == true }
        return dialog()!!.also { it.getButton(BUTTON_POSITIVE).performClick() }
    }

    /** Answers the sign-in screen: signed in as [jwt], or cancelled when null. */
    private fun signIn(jwt: String?) {
        // Waiting for the started-for-result activity first makes the answer land only after the
        // screen has asked for sign-in.
        waitFor("sign-in") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        if (jwt == null) SignInStandIn.answer(activity, RESULT_CANCELED, SignInStandIn.cancelResult())
        else SignInStandIn.answer(activity, RESULT_OK, SignInStandIn.accountResult(jwt))
    }

    private fun awaitDialog(text: String) {
        // Matches a substring of the message, so awaitDialog("ID: ") accepts any message
        // containing it. Dismissing afterwards leaves the dialog as the latest but not showing, so
        // the next awaitDialog cannot match it again.
        waitFor(text) { dialog()?.let { it.isShowing && text in it.message() } == true }
        dialog()!!.dismiss()
    }

    /**
     * server.subscriptionEnd is in seconds and Date takes milliseconds, hence the factor 1000, and
     * the pattern formats in the default time zone. For example, an end of 86400 gives
     * Date(86400000), shown as 02.01.70 00:00 when the zone is UTC.
     */
    private fun until(jwt: String) = app.getString(R.string.subscription_until,
        SimpleDateFormat("dd.MM.yy HH:mm", Locale.ENGLISH).format(Date(server.subscriptionEnd(jwt) * 1000)))

    @Test
    fun inactiveStateListsProductsAndShowsAbsence() {
        start()
        // The titles are read from each row's product_title view in rows 0 to 2, which fixes the
        // order: Google Play, PayPal, rewarded task.
        assertEquals(listOf("Month with Google Play", "Month with PayPal", "Get it free: rewarded tasks"),
            (0..2).map { (b.plansList.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(
                live.cupcake.android.netwa.core.R.id.product_title)).text.toString() })
        assertEquals(app.getString(R.string.subscription_absence), b.root.findViewById<TextView>(R.id.subscription_validity).text.toString())
        // Without a subscription the profile count stays hidden, and without the dev-mode
        // preference so do the dev button and the fail switch.
        assertEquals(View.GONE, b.profilesAmount.visibility)
        assertEquals(View.GONE, b.devButton.visibility)
        assertEquals(View.GONE, b.failSubmitPurchaseSwitch.visibility)
    }

    @Test
    fun warningPrecedesPurchaseExceptForRewardedTask() {
        start()
        click(0)
        waitFor("warning") { dialog()?.isShowing == true }
        val warning = dialog()!!
        assertEquals("The subscription is bound to the Google account you sign in with.", warning.message())
        assertEquals("Before you buy", warning.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Continue", warning.getButton(BUTTON_POSITIVE).text.toString())
        // The Continue button's text colour must equal the thunderbird colour resource.
        assertEquals(ContextCompat.getColor(app, R.color.thunderbird), warning.getButton(BUTTON_POSITIVE).currentTextColor)
        // Cancelling the warning must close it without launching sign-in, which the null peek then
        // confirms.
        warning.getButton(BUTTON_NEGATIVE).performClick()
        waitFor("dismissed") { !warning.isShowing }
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        click(2)
        waitFor("sign-in") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The rewarded-task row skips the warning: sign-in starts directly, and the latest dialog
        // is still the dismissed warning, so no new dialog appeared.
        assertTrue(warning === dialog())
    }

    @Test
    fun googlePlayPurchaseRunsTheBillingFlowAndSkipsUnknownSku() {
        server.addAccount("jwt-g")
        start()
        val warning = buy()
        signIn("jwt-g")
        // With no SKU added to Store, the flow ends once the loading view hides; the 100 ms wait
        // and assertSame then show that no error dialog followed, since the warning is still the
        // latest dialog.
        waitFor("SKU query") { activity.findViewById<View>(live.cupcake.android.netwa.core.R.id.loading).visibility == View.GONE }
        later(100)
        assertSame(warning, dialog())
        // Once sku_month exists in Store, a second purchase must pass the warning and sign-in
        // again and end in a dialog whose message contains BILLING_UNAVAILABLE.
        Store.addSku("sku_month", "Month", "$1.99")
        buy()
        signIn("jwt-g")
        awaitDialog("BILLING_UNAVAILABLE")
    }

    @Test
    fun purchaseUpdatesAreHandledByCode() {
        server.addAccount("jwt-u")
        start()
        // The purchase update arrives without any tap on the plan list, and sign-in must still be
        // answered. Crediting is judged both on the server's end time and on the validity text.
        Store.deliverPurchasesUpdate(OK, listOf(Store.newPurchase("sku_month", "t1")))
        signIn("jwt-u")
        waitFor("credited") { server.subscriptionEnd("jwt-u") > 0 && b.subscriptionValidity.text.toString() == until("jwt-u") }
        val end = server.subscriptionEnd("jwt-u")
        assertEquals(listOf("t1"), Store.acknowledgedTokens())
        // When the same token t1 arrives a second time, it is acknowledged again, making two
        // entries, yet the end time stays as before, so a repeated token is not credited twice.
        Store.deliverPurchasesUpdate(OK, listOf(Store.newPurchase("sku_month", "t1")))
        signIn("jwt-u")
        waitFor("conflict accepted") { Store.acknowledgedTokens().size == 2 }
        assertEquals(end, server.subscriptionEnd("jwt-u"))
        // A user cancel shows the cancel message without any sign-in being answered.
        Store.deliverPurchasesUpdate(USER_CANCELED, null)
        awaitDialog(app.getString(R.string.subscription_error_cancel_message))
        // ITEM_ALREADY_OWNED carries no purchase list, so t2 is first placed among the purchases
        // Store holds; after sign-in it must extend the end and be acknowledged.
        Store.addPurchase(Store.newPurchase("sku_month", "t2"))
        Store.deliverPurchasesUpdate(ITEM_ALREADY_OWNED, null)
        signIn("jwt-u")
        waitFor("owned credited") { server.subscriptionEnd("jwt-u") > end && "t2" in Store.acknowledgedTokens() }
        // An ERROR code must end in a dialog whose message contains ERROR.
        Store.deliverPurchasesUpdate(ERROR, null)
        awaitDialog("ERROR")
    }

    @Test
    fun restoreOnStartVerifiesHeldPurchasesAndShowsActiveState() {
        server.addAccount("jwt-r")
        // The purchase r1 is held before launch, and later(200) lets the restore delay pass before
        // sign-in is answered.
        Store.addPurchase(Store.newPurchase("sku_month", "r1"))
        activity = launch()
        later(200)
        signIn("jwt-r")
        waitFor("restored") { server.subscriptionEnd("jwt-r") > 0 && b.subscriptionValidity.text.toString() == until("jwt-r") }
        // The restored purchase is acknowledged exactly once, and the active state shows the
        // profile count, formatted for 1 profile.
        assertEquals(listOf("r1"), Store.acknowledgedTokens())
        assertEquals(View.VISIBLE, b.profilesAmount.visibility)
        assertEquals(app.getString(R.string.subscription_profiles, 1), b.profilesAmount.text.toString())
    }

    @Test
    fun devModeFailSwitchFailsSubmitAndTryAgainResubmits() {
        // commit writes the dev-mode preference synchronously, so it is in place before the screen
        // is launched.
        app.getSharedPreferences(CupcakeUtils.PREFERENCES, 0).edit().putBoolean(CupcakeUtils.DEV_MODE, true).commit()
        server.addAccount("jwt-d")
        start()
        assertEquals(View.VISIBLE, b.devButton.visibility)
        // With the fail switch on, submitting the purchase ends in a dialog carrying an ID, and
        // the server's end time stays 0.
        b.failSubmitPurchaseSwitch.performClick()
        Store.deliverPurchasesUpdate(OK, listOf(Store.newPurchase("sku_month", "d1")))
        signIn("jwt-d")
        waitFor("not credited") { dialog()?.let { it.isShowing && "ID: " in it.message() } == true }
        assertEquals(0L, server.subscriptionEnd("jwt-d"))
        // The positive button must read as try again. Pressing it resets the switch, and after
        // later(300) a fresh sign-in is answered and the purchase is credited.
        dialog()!!.getButton(BUTTON_POSITIVE).apply { assertEquals(app.getString(R.string.exception_try_again), text.toString()) }.performClick()
        waitFor("switch reset") { !b.failSubmitPurchaseSwitch.isChecked }
        later(300)
        signIn("jwt-d")
        waitFor("resubmitted") { server.subscriptionEnd("jwt-d") > 0 && b.subscriptionValidity.text.toString() == until("jwt-d") }
        assertTrue(!b.failSubmitPurchaseSwitch.isChecked)
        b.devButton.performClick()
        // The dev button replaces the screen with DevSettingsFragment, so b can no longer be read
        // after this line.
        waitFor("dev settings") { activity.screen is DevSettingsFragment }
    }

    @Test
    fun purchaseFailuresShowTheirMessage() {
        start()
        buy()
        signIn(null)
        // Cancelling sign-in shows the cupcake_sign_in_cancelled message.
        awaitDialog(app.getString(live.cupcake.android.netwa.core.R.string.cupcake_sign_in_cancelled))
        server.addAccount("jwt-x", accessGranted = false)
        Store.addSku("sku_month", "Month", "$1.99")
        buy()
        signIn("jwt-x")
        // An account created with accessGranted = false makes the purchase end in the denied
        // message.
        awaitDialog(app.getString(R.string.subscription_error_auth_purchase_denied_message))
        Store.deliverPurchasesUpdate(OK, listOf(Store.newPurchase("sku_month", "u1")))
        signIn("jwt-unknown")
        // jwt-unknown was never added to server, so the purchase u1 is not credited, and the
        // dialog message carries an ID.
        awaitDialog("ID: ")
        // A disconnected Wi-Fi network info is set as active, so the next purchase stops at the
        // no-connection message before any sign-in is started.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        buy()
        awaitDialog(app.getString(live.cupcake.android.netwa.core.R.string.cupcake_no_connection))
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
    }
}
