package com.pay.me.subscription.ui;

/**
 * Actions the subscription screen forwards: Google Play info, about, support, the dev screen, and
 * a loading flag (the dev fail switch).
 */
public interface SubscriptionNavigator {
    void onGooglePlayClick();
    void onAboutClick();
    void onSupportClick();
    void onDevClick();
    void setLoading(boolean isLoading);
}
