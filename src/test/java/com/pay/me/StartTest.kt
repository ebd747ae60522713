/*
 * Checks the cold start path: the launcher shows the subscription screen with its binding, Koin
 * resolves an ExceptionHandler, and the plans list fills with the three products the test server
 * serves.
 */
package com.pay.me

import com.pay.me.binding.SubscriptionBindingImpl
import com.pay.me.subscription.ui.SubscriptionViewModel
import live.cupcake.android.netwa.core.support.domain.api.ExceptionHandler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class StartTest : AppTest() {

    @Test
    fun launcherShowsTheSubscriptionScreen() {
        val activity = launch()
        val screen = activity.screen as SubscriptionViewModel
        assertTrue(screen.viewBinding is SubscriptionBindingImpl)
        // The is-check holds whenever get returns, so this line checks only that resolution does
        // not throw.
        assertTrue(GlobalContext.get().get<ExceptionHandler>() is ExceptionHandler)
        waitFor("the products") { screen.viewBinding.plansList.adapter?.itemCount == 3 }
        // Prints instead of asserting, so these texts serve only for reading the test log.
        println("First screen: " + activity.visibleTexts().joinToString(" | "))
    }
}
