/*
 * Drives the motivation screen end to end: opening it for a token, tapping task rows, confirming
 * the instruction alert, and returning to the activity so the completion check runs. The activity
 * is held in an ActivityController so tests can pause and resume it, and in these tests that
 * resume triggers the check. Outcomes are read from the latest AlertDialog, started intents,
 * toasts, the clipboard and the server's task records.
 */
package com.pay.me.motivation

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pay.me.AppTest
import com.pay.me.R
import com.pay.me.binding.MotivationKeywordBinding
import com.pay.me.motivation.ui.MotivationViewModel
import com.pay.me.subscription.ui.SubscriptionFragmentDirections
import com.pay.me.subscription.ui.SubscriptionViewModel
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import live.cupcake.android.netwa.core.di.SERVER_URL_PROPERTY
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.BackendStandIn
import standin.signin.SignInStandIn

class MotivationScreenTest : AppTest() {
    private val token = "jwt-1"
    private lateinit var controller: ActivityController<ContainerActivity>
    /**
     * activity, screen and destination are getters, so each read sees the current activity and
     * fragment, not a value cached from an earlier step.
     */
    private val activity get() = controller.get()
    private val screen get() = activity.screen as MotivationViewModel
    private val destination get() = activity.screen!!.findNavController().currentDestination?.id

    /**
     * Adds the account, starts on the subscription screen and navigates straight to motivation.
     * With tasks it waits for all three rows; without tasks it returns at once and the caller
     * waits.
     */
    private fun open(withTasks: Boolean = true) {
        server.addAccount(token, withTasks = withTasks)
        controller = Robolectric.buildActivity(ContainerActivity::class.java).setup()
        activity.screen!!.findNavController().navigate(SubscriptionFragmentDirections.toMotivation(token))
        if (withTasks) waitFor("tasks") { screen.viewBinding.productsList.adapter?.itemCount == 3 }
    }

    private fun RecyclerView.click(i: Int) {
        // Forces measure and layout at 1080 by 1920 so row view holders exist. Without them
        // findViewHolderForAdapterPosition returns null and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    private fun click(i: Int) = screen.viewBinding.productsList.click(i)

    /**
     * Always the most recently created dialog, so after a new alert it refers to that one.
     */
    private val alert get() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Null-safe, unlike the DialogsTest helper, because waitFor polls it while the alert may lack
     * the view.
     */
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    private fun started(): Intent? = shadowOf(activity).nextStartedActivity
    private fun until() = "Subscription until " +
        SimpleDateFormat("dd.MM.yy HH:mm", Locale.ENGLISH).format(Date(server.subscriptionEnd(token) * 1000))

    /**
     * Peeking leaves the intent in place, so started() can still take it afterwards.
     */
    private fun ok() {
        alert.getButton(BUTTON_POSITIVE).performClick()
        waitFor("task URL") { shadowOf(activity).peekNextStartedActivity() != null }
    }

    private fun assertGranted() {
        waitFor("granted alert") { alert.text(R.id.alertTitle) == "Subscription granted" }
        assertEquals(until(), alert.text(android.R.id.message))
    }

    @Test
    fun rewardedTaskSignsInAndListsTheTasks() {
        server.addAccount(token)
        controller = Robolectric.buildActivity(ContainerActivity::class.java).setup()
        val plans = (activity.screen as SubscriptionViewModel).viewBinding.plansList
        waitFor("products") { plans.adapter?.itemCount == 3 }
        plans.click(2)
        // Retried until a sign-in request is pending and has been answered with this token's
        // account.
        waitFor("sign-in") { SignInStandIn.answer(activity, Activity.RESULT_OK, SignInStandIn.accountResult(token)) }
        waitFor("tasks") { (activity.screen as? MotivationViewModel)?.viewBinding?.productsList?.adapter?.itemCount == 3 }
        assertTrue(activity.visibleTexts().containsAll(listOf("Install our partner app", "Find an app by keyword", "Review this app")))
        assertFalse("No tasks available right now" in activity.visibleTexts())
    }

    @Test
    fun accountWithoutTasksShowsEmptyText() {
        open(withTasks = false)
        waitFor("empty text") { "No tasks available right now" in activity.visibleTexts() }
        assertEquals(0, screen.viewBinding.productsList.adapter!!.itemCount)
    }

    @Test
    fun doneTaskGrantsSubscriptionAndReloads() {
        open()
        click(0)
        assertEquals("Install our partner app", alert.text(R.id.alertTitle))
        assertEquals("Install and open it", alert.text(android.R.id.message))
        ok()
        val intent = started()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.partner", intent.dataString)
        // Pausing and resuming the activity makes the screen check the task that was opened.
        controller.pause().resume()
        assertGranted()
        assertTrue(server.isTaskDone(token, "motivation_app"))
        // The finished task drops out, leaving 2 of the 3 rows.
        waitFor("reload") { screen.viewBinding.productsList.adapter!!.itemCount == 2 }
    }

    @Test
    fun reviewCheckedTooEarlyShowsPromotionError() {
        open()
        // Row 2 is the REVIEW task. Checked straight after opening, it is too young to count.
        click(2)
        ok()
        controller.pause().resume()
        waitFor("error alert") { alert.text(android.R.id.message) == "Please take a little more time for your review." }
        assertFalse(server.isTaskDone(token, "review"))
    }

    /**
     * Searches the dialog's views depth first for one whose tag is a MotivationKeywordBinding.
     */
    private fun keywordBinding(v: View): MotivationKeywordBinding? =
        v.tag as? MotivationKeywordBinding ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { keywordBinding(it) }

    @Test
    fun keywordDialogCopiesOpensStoreAndChecksOnClose() {
        open()
        click(1)
        waitFor("keyword dialog") { destination == R.id.motivationKeyword }
        val b = keywordBinding(ShadowDialog.getLatestDialog().window!!.decorView)!!
        assertEquals("Find an app by keyword", b.titleText.text.toString())
        assertEquals("Search Google Play for the keyword cupcake notes", b.keywordText.text.toString())
        assertEquals("Copy keyword", b.confirmButton.text.toString())
        assertEquals("Open Google Play", b.goToGooglePlayButton.text.toString())
        assertEquals("Install and open the app", b.runAppText.text.toString())
        // Before the keyword is copied, the store button only shows a toast and starts nothing.
        b.goToGooglePlayButton.performClick()
        assertEquals("Copy the keyword first", ShadowToast.getTextOfLatestToast())
        assertNull(started())
        b.confirmButton.performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("cupcake notes", clip.getItemAt(0).text.toString())
        assertEquals("Keyword copied", ShadowToast.getTextOfLatestToast())
        // After copying, the same button opens the store.
        b.goToGooglePlayButton.performClick()
        assertEquals("https://play.google.com/store", started()!!.also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString)
        // Closing the dialog runs the check itself, without a pause and resume.
        b.closeButton.performClick()
        assertGranted()
        assertTrue(server.isTaskDone(token, "motivation_keyword"))
    }

    @Test
    fun backButtonAndBackKeyPopTheScreen() {
        open()
        screen.viewBinding.backButton.performClick()
        waitFor("subscription") { destination == R.id.subscription }
        activity.screen!!.findNavController().navigate(SubscriptionFragmentDirections.toMotivation(token))
        waitFor("motivation") { destination == R.id.motivation }
        // The system back key must pop the screen just as the back button did.
        activity.onBackPressed()
        waitFor("subscription") { destination == R.id.subscription }
    }

    @Test
    fun serverErrorGoesToExceptionDialog() {
        open()
        click(0)
        ok()
        server.stop()
        // A new server on the same port still matches the app's stored URL, but no account has
        // been added to it, so the check after resume fails.
        server = BackendStandIn().also { it.start(URI(System.getProperty(SERVER_URL_PROPERTY)).port) }
        controller.pause().resume()
        // The failure must route to the exception dialog destination.
        waitFor("exception dialog") { destination == R.id.exception_dialog }
    }
}
