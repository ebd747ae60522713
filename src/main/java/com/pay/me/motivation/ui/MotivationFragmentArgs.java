/*
 * Typed navigation arguments holding one string, googleJwtToken. A receiving screen builds it with
 * fromBundle, which passes the work to Companion.fromBundle. That method rejects a missing or null
 * value, so every instance it creates holds a non-null string. ToMotivationAction in
 * SubscriptionFragmentDirections writes the same key on the sending side.
 */
package com.pay.me.motivation.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MotivationFragmentArgs implements NavArgs {
    private final String googleJwtToken;
    public static final Companion Companion = new Companion(null);

    public MotivationFragmentArgs(String googleJwtToken) {
        this.googleJwtToken = googleJwtToken;
    }

    public static final MotivationFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getGoogleJwtToken() {
        return this.googleJwtToken;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. Otherwise the other object must be this type with an
        // equal token, compared by Intrinsics.areEqual, which counts two nulls as equal.
        if (this != other) {
            return (other instanceof MotivationFragmentArgs) && Intrinsics.areEqual(this.googleJwtToken, ((MotivationFragmentArgs) other).googleJwtToken);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String googleJwtToken = this.googleJwtToken;
        // A null token hashes to 0, which agrees with equals treating two nulls as equal.
        if (googleJwtToken != null) {
            return googleJwtToken.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "MotivationViewModelArgs(googleJwtToken=" + this.googleJwtToken + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MotivationFragmentArgs fromBundle(Bundle bundle) {
            bundle.setClassLoader(MotivationFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("googleJwtToken")) {
                String googleJwtToken = bundle.getString("googleJwtToken");
                // Bundle.getString also returns null when the key holds a non-String value, so a
                // wrongly typed value fails here with the null message rather than the missing
                // one.
                if (googleJwtToken != null) {
                    return new MotivationFragmentArgs(googleJwtToken);
                }
                throw new IllegalArgumentException("Argument \"googleJwtToken\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"googleJwtToken\" is missing and does not have an android:defaultValue");
        }
    }
}
