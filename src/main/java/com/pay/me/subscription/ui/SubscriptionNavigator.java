package com.pay.me.subscription.ui;

/**
 * Actions the subscription screen forwards: Google Play info, about, support, the dev screen, and
 * the dev switch that makes submitted purchases fail.
 */
public interface SubscriptionNavigator {
    void onGooglePlayClick();
    void onAboutClick();
    void onSupportClick();
    void onDevClick();
    void setFailSubmitPurchase(boolean enabled);
}
