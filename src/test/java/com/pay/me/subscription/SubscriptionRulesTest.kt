/*
 * Checks PurchaseRepository's rules without a screen, taking the repository from Koin's global
 * context and calling its suspend functions inside runBlocking. mapError keeps only ApiError,
 * copying its code and message into ErrorInfo. getSubscription lists three products with the
 * rewarded task last, until checkPurchaseAccess for an account created with withTasks = false
 * removes that entry.
 */
package com.pay.me.subscription

import com.pay.me.AppTest
import com.pay.me.billing.api.PurchaseRepository
import kotlinx.coroutines.runBlocking
import live.cupcake.android.netwa.core.purchase.domain.model.error.ErrorInfo
import live.cupcake.android.netwa.core.subscription.domain.entities.SubscriptionType.REWARDED_TASK
import live.cupcake.android.netwa.core.subscription.domain.entities.errors.ApiError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.signin.SignInStandIn

class SubscriptionRulesTest : AppTest() {

    /**
     * Read from Koin's global context on each use, so Koin must be started before a test touches
     * it.
     */
    private val repository get() = GlobalContext.get().get<PurchaseRepository>()

    @Test
    fun mapErrorKeepsApiErrorsOnly() = runBlocking {
        assertEquals(ErrorInfo("403", "Access refused"), repository.mapError(ApiError("403", "Access refused")))
        // Any other throwable must become a RuntimeException; the inner runBlocking is needed
        // because assertThrows takes a plain, non-suspending block.
        assertThrows(RuntimeException::class.java) { runBlocking { repository.mapError(IllegalStateException("x")) } }
        // assertThrows returns the exception, so without this Unit the expression body would
        // return it, and JUnit runs only void test methods.
        Unit
    }

    @Test
    fun rewardedItemIsAddedOnlyWhenTheUserHasProducts() = runBlocking {
        val products = repository.getSubscription().products
        // Positions are 1-based and contiguous: 1, 2 and 3, with the rewarded task third under
        // productId month.
        assertEquals(listOf(1, 2, 3), products.map { it.position })
        assertEquals(REWARDED_TASK, products.last().paymentType)
        assertEquals("month", products.last().productId)

        server.addAccount("jwt-no-tasks", withTasks = false)
        // checkPurchaseAccess for that account is what changes the list, leaving only positions 1
        // and 2.
        repository.checkPurchaseAccess(SignInStandIn.account("jwt-no-tasks"))
        val linked = repository.getSubscription().products
        assertEquals(listOf(1, 2), linked.map { it.position })
        assertTrue(linked.none { it.paymentType == REWARDED_TASK })
    }
}
