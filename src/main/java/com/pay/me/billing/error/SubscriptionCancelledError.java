/*
 * Alert error for a cancelled subscription, whose title and message both come from fixed string
 * resources of the given Context.
 */
package com.pay.me.billing.error;

import android.content.Context;

import com.pay.me.R;

import live.cupcake.android.netwa.core.purchase.domain.model.error.AlertError;

public final class SubscriptionCancelledError extends AlertError
{
    public SubscriptionCancelledError(final Context context) {
        super(context.getString(R.string.subscription_error_cancel), context.getString(R.string.subscription_error_cancel_message));
    }
}
