/*
 * Alert error for a denied subscription purchase, whose title and message both come from fixed
 * string resources of the given Context.
 */
package com.pay.me.billing.error;

import android.content.Context;

import com.pay.me.R;

import live.cupcake.android.netwa.core.purchase.domain.model.error.AlertError;

public final class SubscriptionDeniedError extends AlertError
{
    public SubscriptionDeniedError(final Context context) {
        super(context.getString(R.string.subscription_error_denied), context.getString(R.string.subscription_error_auth_purchase_denied_message));
    }
}
