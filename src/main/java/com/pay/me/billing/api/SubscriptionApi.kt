/*
 * Declares three suspend calls, each given a string map. submitPurchase and grantAccess complete
 * with no value, getPurchaseUrl yields a String, and grantAccess names its map headers.
 */
package com.pay.me.billing.api;

import com.pay.me.billing.error.BillingException;

import kotlin.Unit;

import retrofit2.http.FieldMap;

/**
 * Only submitPurchase declares the checked BillingException, so Java callers must handle it there
 * alone.
 */
public interface SubscriptionApi
{

    @Throws(BillingException::class)
    suspend fun submitPurchase(options: Map<String, String>): Unit

    suspend fun getPurchaseUrl(@FieldMap options: Map<String, String>): String

    suspend fun grantAccess(headers: Map<String, String>): Unit
}
