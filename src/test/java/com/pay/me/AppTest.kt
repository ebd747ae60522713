/*
 * Gives each Robolectric test a fresh BackendStandIn whose URL is published as a system property
 * before anything launches. After each test it stops Koin, the server and StandInBillingClient so
 * the next test starts anew. Its helpers launch the container activity, poll the main looper for a
 * condition, and read the shown fragment and the visible texts.
 */
package com.pay.me

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import live.cupcake.android.netwa.core.di.SERVER_URL_PROPERTY
import live.cupcake.android.netwa.core.infrastructure.container.ContainerActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.billing.StandInBillingClient
import standin.server.BackendStandIn

/** Runs the app as it starts: the launcher activity under Robolectric, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        server = BackendStandIn()
        // start() returns the server's URL, and the property under SERVER_URL_PROPERTY is how the
        // app side finds it.
        System.setProperty(SERVER_URL_PROPERTY, server.start())
    }

    @After
    fun stopAll() {
        // Koin refuses a second start while it is running, so it is stopped before the next test
        // launches the app again.
        stopKoin()
        server.stop()
        StandInBillingClient.reset()
    }

    fun launch(): ContainerActivity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()

    /** Runs the main looper until [condition] holds, while the server and IO threads answer. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        // Polls at most 400 times with a 10 ms sleep each, so a condition gets roughly four
        // seconds plus idle time before the test fails.
        repeat(400) {
            // Runs the queued main-thread tasks, so results posted from server and IO threads get
            // delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** The fragment the navigation graph shows. */
    val ContainerActivity.screen: Fragment?
        get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    fun ContainerActivity.visibleTexts(): List<String> = texts(window.decorView)

    /**
     * A view that is not VISIBLE ends the recursion, so texts inside a hidden ViewGroup are
     * skipped even if the children are visible themselves. Empty TextViews contribute nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
