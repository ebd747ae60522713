/*
 * Drives the exception and prompt dialogs through the navigation graph and checks their views,
 * cancel rules and button actions, plus what they leave behind: a started activity, a clipboard
 * entry or a PromptViewModel result. Each test navigates or raises an error, waits until both the
 * destination and the latest shown dialog match, then acts on the dialog. NOTIFICATION configs
 * show custom action and dismiss rows, while ALERT configs use the AlertDialog's own positive and
 * negative buttons.
 */
package com.pay.me.infrastructure

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pay.me.AppTest
import com.pay.me.R
import com.pay.me.motivation.ui.MotivationViewModel
import com.pay.me.subscription.ui.SubscriptionFragmentDirections
import com.pay.me.subscription.ui.SubscriptionViewModel
import kotlin.coroutines.EmptyCoroutineContext
import live.cupcake.android.netwa.core.exception.domain.model.AlertAction
import live.cupcake.android.netwa.core.exception.domain.model.AlertAction.Kind
import live.cupcake.android.netwa.core.exception.domain.model.AlertConfig
import live.cupcake.android.netwa.core.exception.domain.model.AlertType
import live.cupcake.android.netwa.core.exception.domain.model.ClipboardContent
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import live.cupcake.android.netwa.core.presentation.prompt.PromptResult
import live.cupcake.android.netwa.core.presentation.prompt.PromptViewModel
import live.cupcake.android.utils.NullableInt
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import retrofit2.Response

class DialogsTest : AppTest() {

    /**
     * Takes the NavController from the same primary navigation fragment that AppTest.screen reads
     * the shown fragment through.
     */
    private val ContainerActivity.nav: NavController
        get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    private fun ContainerActivity.dialogAt(destination: Int): Dialog {
        // Both parts are needed. The destination can change before the dialog shows, and the
        // latest dialog may still be an earlier one.
        waitFor("dialog $destination") { nav.currentDestination?.id == destination && ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Throws if the view is absent, so use it only for ids the dialog must have.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun handledServerErrorShowsNotificationDialogWhoseActionOpensSupport() {
        val activity = launch()
        // The error is fed straight into the screen's handler without a network call. The message
        // in this JSON body is the text the dialog must show.
        val body = ResponseBody.create(MediaType.get("application/json"), """{"error":{"code":1001,"message":"Wrong hash"}}""")
        (activity.screen as SubscriptionViewModel).handleCoroutineException(EmptyCoroutineContext, HttpException(Response.error<Any>(403, body)))
        val dialog = activity.dialogAt(R.id.exception_dialog)
        assertEquals("Error", dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals("Wrong hash", dialog.text(android.R.id.message))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.action).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.dismiss).visibility)
        assertEquals("Contact support", dialog.text(R.id.action_button))
        assertEquals("OK", dialog.text(R.id.dismiss_button))
        // Neither back nor a tap outside may close it, so only its buttons end it.
        assertFalse(shadowOf(dialog).isCancelable || shadowOf(dialog).isCancelableOnTouchOutside)
        dialog.findViewById<View>(R.id.action_button).performClick()
        waitFor("back on the subscription screen") { activity.nav.currentDestination?.id == R.id.subscription }
        // The support action must have started ACTION_VIEW on the support_link string that
        // AppModules also registers.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(activity.getString(R.string.support_link), started.dataString)
    }

    @Test
    fun notificationWithoutMainActionHidesItsRowAndDismisses() {
        val activity = launch()
        // No main action is passed, and that is what hides the action row.
        val config = AlertConfig("Note", "Saved", AlertType.NOTIFICATION, dismissAction = AlertAction("Close", Kind.DISMISS))
        activity.nav.navigate(R.id.exception_dialog, bundleOf("config" to config))
        val dialog = activity.dialogAt(R.id.exception_dialog)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.action).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.dismiss).visibility)
        assertEquals("Close", dialog.text(R.id.dismiss_button))
        dialog.findViewById<View>(R.id.dismiss_button).performClick()
        waitFor("the dialog closed") { activity.nav.currentDestination?.id == R.id.subscription }
        // Dismissing must start no activity, so no intent may be recorded.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun plainAlertMainActionCopiesAndGoesBackToSubscription() {
        // Opening the motivation screen for this token needs its account on the server.
        server.addAccount("token-1")
        val activity = launch()
        // With motivation shown first, the SUBSCRIPTION action can be seen to navigate back to the
        // subscription screen.
        activity.nav.navigate(SubscriptionFragmentDirections.toMotivation("token-1"))
        waitFor("the motivation screen") { activity.screen is MotivationViewModel }
        // The arguments in order are title, message, type, main action, dismiss action and
        // clipboard content.
        val config = AlertConfig("Oops", "Try later", AlertType.ALERT, AlertAction("Back", Kind.SUBSCRIPTION),
            AlertAction("Close", Kind.DISMISS), ClipboardContent("ref 42", "Copied"))
        activity.nav.navigate(R.id.exception_dialog, bundleOf("config" to config))
        val dialog = activity.dialogAt(R.id.exception_dialog) as AlertDialog
        assertEquals("Oops", dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals("Try later", dialog.text(android.R.id.message))
        // ALERT uses the AlertDialog's own buttons, so the custom action_button view does not
        // exist.
        assertNull(dialog.findViewById(R.id.action_button))
        assertEquals("Close", dialog.getButton(Dialog.BUTTON_NEGATIVE).text)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(Dialog.BUTTON_POSITIVE).run { assertEquals("Back", text); performClick() }
        waitFor("the subscription screen") { activity.nav.currentDestination?.id == R.id.subscription && activity.screen is SubscriptionViewModel }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The main action also copies the ClipboardContent text.
        assertEquals("ref 42", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun googlePlayInfoShowsPromptWhoseOkSubmits() {
        val activity = launch()
        val screen = activity.screen as SubscriptionViewModel
        // Waits for the three products so the screen has its state before the info button is
        // tapped.
        waitFor("the state") { screen.viewBinding.plansList.adapter?.itemCount == 3 }
        screen.viewBinding.googlePlayInfoButton.performClick()
        val dialog = activity.dialogAt(R.id.prompt)
        assertEquals("Google Play", dialog.text(R.id.title))
        val message = dialog.findViewById<TextView>(R.id.message)
        assertEquals(View.VISIBLE, message.visibility)
        // A ScrollingMovementMethod lets a long message scroll inside the prompt.
        assertTrue(message.text.startsWith("Payments by Google Play") && message.movementMethod is ScrollingMovementMethod)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.image).visibility)
        assertEquals("OK", dialog.text(R.id.ok))
        // The width comes from the prompt_width dimension, and the window background must be
        // transparent.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.prompt_width), dialog.window!!.attributes.width)
        assertEquals(Color.TRANSPARENT, (dialog.window!!.decorView.background as ColorDrawable).color)
        dialog.findViewById<View>(R.id.ok).performClick()
        waitFor("the prompt closed") { activity.nav.currentDestination?.id == R.id.subscription }
        // The result is read from the activity-scoped PromptViewModel, which still holds it after
        // the prompt is gone.
        assertEquals(PromptResult.SUBMITTED, activity.getViewModel<PromptViewModel>().result.value)
    }

    @Test
    fun promptWithImageAndButtonCancelsOnBack() {
        val activity = launch()
        val directions: SubscriptionFragmentDirections.Companion = SubscriptionFragmentDirections.Companion
        // The message is null and an image is given, so the asserts expect the message view gone
        // and the image shown, the reverse of the Google Play prompt.
        activity.nav.navigate(directions.showPrompt("Hi", null, "Got it", NullableInt(R.drawable.default_logo)))
        val dialog = activity.dialogAt(R.id.prompt)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.message).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.image).visibility)
        assertEquals("Got it", dialog.text(R.id.ok))
        // Back counts as cancelling rather than submitting, so the shared result becomes
        // CANCELLED.
        dialog.onBackPressed()
        waitFor("the prompt closed") { activity.nav.currentDestination?.id == R.id.subscription }
        assertEquals(PromptResult.CANCELLED, activity.getViewModel<PromptViewModel>().result.value)
    }
}
