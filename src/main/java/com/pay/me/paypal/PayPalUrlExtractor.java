/*
 * Reads the redirect URL from a purchase URL response; a null response throws
 * NullPointerException.
 */
package com.pay.me.paypal;

import com.pay.me.subscription.gateway.dto.PayPalPurchaseUrlResponse;

public final class PayPalUrlExtractor
{
    public final String extractRedirectUrl(final PayPalPurchaseUrlResponse payPalPurchaseUrlResponse) {
        return payPalPurchaseUrlResponse.getRedirectUrl();
    }
}
