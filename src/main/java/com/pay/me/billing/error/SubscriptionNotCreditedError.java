/*
 * Alert error for a subscription that was not credited, built from fixed title and message string
 * resources and also carrying an id that the alert text does not use.
 */
package com.pay.me.billing.error;

import android.content.Context;

import com.pay.me.R;

import live.cupcake.android.netwa.core.purchase.domain.model.error.AlertError;

public final class SubscriptionNotCreditedError extends AlertError
{
    /**
     * Exposed only through getId; it is stored as passed, with no null check.
     */
    private final String id;

    public SubscriptionNotCreditedError(final Context context, final String id) {
        super(context.getString(R.string.subscription_not_credited_title), context.getString(R.string.subscription_not_credited_message));
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
