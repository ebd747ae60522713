package com.pay.me.subscription.ui;

/**
 * Actions the subscription screen forwards: close, two payment choices, restore, and a loading
 * flag.
 */
public interface SubscriptionNavigator {
    void onClose();
    void onGooglePlayClick();
    void onPayPalClick();
    void setLoading(boolean isLoading);
    void onRestore();
}
