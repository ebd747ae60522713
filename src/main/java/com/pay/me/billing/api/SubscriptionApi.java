package com.pay.me.billing.api;

import com.pay.me.billing.error.BillingException;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import m.y.c;

/**
 * Only submitPayment declares the checked BillingException, so Java callers must handle it there
 * alone.
 */
public interface SubscriptionApi
{

    Object submitPayment(Map<String, String> options, Continuation<? super Unit> continuation) throws BillingException;

    Object fetchPaymentToken(@c Map<String, String> options, Continuation<? super String> continuation);

    Object grantAccess(Map<String, String> headers, Continuation<? super Unit> continuation);
}
