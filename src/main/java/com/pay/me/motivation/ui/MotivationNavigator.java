/*
 * Single callback, navigateUp, through which implementers handle upward navigation.
 */
package com.pay.me.motivation.ui;

public interface MotivationNavigator {
    void navigateUp();
}
