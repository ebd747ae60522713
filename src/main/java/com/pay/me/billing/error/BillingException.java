/*
 * Checked exception that only wraps a cause; it adds no message or state of its own.
 */
package com.pay.me.billing.error;

public final class BillingException extends Exception
{
    public BillingException(final Throwable cause) {
        super(cause);
    }
}
