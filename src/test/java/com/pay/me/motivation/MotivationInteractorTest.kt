/*
 * Tests MotivationInteractor over the app's real MotivationRemoteSource, wrapped in a recording
 * Proxy, against BackendStandIn. It checks which endpoint each task type reaches and with which
 * jwt and productId. It checks that a REVIEW task counts only when strictly more than 60000 ms
 * old, and that instructions and REVIEW checks need getPromotionInfo to have run first on the same
 * instance. Successful checks must return the server's subscription end formatted as dd.MM.yy
 * HH:mm.
 */
package com.pay.me.motivation

import com.pay.me.AppTest
import com.pay.me.motivation.data.MotivationInteractor
import com.pay.me.motivation.data.repository.MotivationRemoteSource
import com.pay.me.motivation.data.repository.MotivationTaskRepository
import com.pay.me.motivation.domain.model.MotivationTask
import com.pay.me.motivation.domain.model.exception.MotivationException
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository
import live.cupcake.android.netwa.core.promotion.domain.model.TaskType
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class MotivationInteractorTest : AppTest() {
    private val token = "jwt-1"
    private val koin get() = GlobalContext.get()
    /**
     * Holds the method name and first argument of every gateway call, in call order.
     */
    private val sent = mutableListOf<Pair<String, Map<*, *>>>()

    /** An interactor over the real gateway, recording what it sends. */
    private fun interactor(): MotivationTaskRepository {
        server.addAccount(token)
        val real = koin.get<MotivationRemoteSource>()
        // Each call is recorded before it is delegated, so a call that then fails still appears.
        // Every MotivationRemoteSource method takes one map, so a[0] is always that map.
        val gateway = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MotivationRemoteSource::class.java)) { _, m, a ->
            sent += m.name to a[0] as Map<*, *>
            // a holds every argument the JVM passed, and spreading it hands them all to the real
            // source unchanged.
            m.invoke(real, *a)
        } as MotivationRemoteSource
        // Session and profile repositories come from Koin, so only the remote source is wrapped.
        return MotivationInteractor(gateway, koin.get<SessionRepository>(), koin.get<ProfileRepository>())
    }

    /**
     * subscriptionEnd is in seconds, hence the multiplication by 1000 for Date's milliseconds; an
     * end of 1700000000 becomes 1700000000000 ms.
     */
    private fun until() = SimpleDateFormat("dd.MM.yy HH:mm", Locale.ENGLISH).format(Date(server.subscriptionEnd(token) * 1000))

    @Test
    fun taskTypesGoToTheirEndpointsSignedOverJwtAndProductId() = runBlocking<Unit> {
        val repo = interactor()
        // Loads promotion info first, which the interactor requires before it checks tasks.
        repo.getPromotionInfo(token)
        listOf(
            Triple(TaskType.MOTIVATION, "motivation_app", "checkMotivationAppIsDownloaded"),
            Triple(TaskType.MOTIVATION_KEYWORD, "motivation_keyword", "checkMotivationKeywordAppIsDownloaded"),
            Triple(TaskType.REVIEW, "review", "requestReviewReward")
        ).forEach { (type, cost, endpoint) ->
            assertEquals(repo.checkMotivationTaskIsCompleted(token, MotivationTask(type, cost, 0)), until())
            // The last recorded call must be the one this task type made, with the task's cost
            // sent as productId.
            val (name, params) = sent.last()
            assertEquals(endpoint, name)
            assertEquals(token, params["jwt"])
            assertEquals(cost, params["productId"])
            assertTrue(server.isTaskDone(token, cost))
        }
        val before = sent.size
        // An UNKNOWN type throws IllegalStateException before any gateway call, so sent must not
        // grow.
        assertTrue(runCatching { repo.checkMotivationTaskIsCompleted(token, MotivationTask(TaskType.UNKNOWN, "review", 0)) }
            .exceptionOrNull() is IllegalStateException)
        assertEquals(before, sent.size)
    }

    @Test
    fun reviewCountsOnlyWhenMoreThanMinReviewTimeHasPassed() = runBlocking<Unit> {
        val repo = interactor()
        repo.getPromotionInfo(token)
        // diff == minReviewTime exactly: judged only on tries where the clock did not tick
        var judged = false
        // If the clock ticks during all 500 tries, judged stays false and the assert after the
        // loop fails instead of passing vacuously.
        repeat(500) {
            if (judged) return@repeat
            val now = System.currentTimeMillis()
            val result = runCatching { repo.checkMotivationTaskIsCompleted(token, MotivationTask(TaskType.REVIEW, "none", now - 60_000)) }
            if (System.currentTimeMillis() == now) {
                assertTrue(result.exceptionOrNull() is MotivationException)
                judged = true
            }
        }
        assertTrue(judged)
        // The task is 60001 ms old at creation and only older by the time of the check, so it is
        // past the limit and must be accepted.
        val task = MotivationTask(TaskType.REVIEW, "review", System.currentTimeMillis() - 60_001)
        assertEquals(repo.checkMotivationTaskIsCompleted(token, task), until())
        assertTrue(server.isTaskDone(token, "review"))
    }

    @Test
    fun instructionAndReviewNeedPromotionInfoFirst() = runBlocking<Unit> {
        // interactor() also adds the account, so the repository below can reach the server for
        // this token.
        val product = interactor().getPromotionInfo(token).products.first { it.type == TaskType.MOTIVATION_KEYWORD }
        // This instance comes from Koin and has not loaded promotion info, unlike the one used to
        // find the product.
        val fresh = koin.get<MotivationTaskRepository>()
        assertTrue(runCatching { fresh.createTaskInstruction(product) }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { fresh.checkMotivationTaskIsCompleted(token, MotivationTask(TaskType.REVIEW, "review", 0)) }
            .exceptionOrNull() is IllegalArgumentException)
        fresh.getPromotionInfo(token)
        // Once getPromotionInfo has run, the same product yields the keyword the server serves.
        assertEquals("cupcake notes", fresh.createTaskInstruction(product).keyword)
    }
}
