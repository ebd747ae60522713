/*
 * Typed navigation arguments for the exception dialog, carrying one required AlertConfig under the
 * bundle key "config". The static fromBundle forwards to a shared factory, which validates the
 * bundle and builds the instance. Equality, hashing and toString depend only on that config.
 */
package com.pay.me.infrastructure.exeption;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import live.cupcake.android.netwa.core.exception.domain.model.AlertConfig;

public final class ExceptionDialogFragmentArgs implements NavArgs
{
    /**
     * Shared factory used by the static fromBundle; the null argument only selects the marker
     * constructor.
     */
    public static final ArgsFactory factory = new ArgsFactory(null);
    private final AlertConfig alertConfig;

    /**
     * Accepts any value, including null; only the factory path rejects a null config.
     */
    public ExceptionDialogFragmentArgs(final AlertConfig alertConfig) {
        this.alertConfig = alertConfig;
    }

    public static final ExceptionDialogFragmentArgs fromBundle(final Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    public final AlertConfig getAlertConfig() {
        return this.alertConfig;
    }

    /**
     * Equal when both configs match under null-safe comparison, so two instances with null configs
     * are also equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ExceptionDialogFragmentArgs) {
                final ExceptionDialogFragmentArgs exceptionDialogFragmentArgs = (ExceptionDialogFragmentArgs)o;
                if (Intrinsics.areEqual(this.alertConfig, exceptionDialogFragmentArgs.alertConfig)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is just the config's hash, or 0 when the config is null.
        final AlertConfig alertConfig = this.alertConfig;
        int hashCode;
        if (alertConfig != null) {
            hashCode = alertConfig.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ExceptionDialogFragmentArgs(config=");
        sb.append(this.alertConfig);
        sb.append(")");
        return sb.toString();
    }

    public static final class ArgsFactory
    {
        private ArgsFactory() {
        }

        public ArgsFactory(final DefaultConstructorMarker marker) {
            this();
        }

        public final ExceptionDialogFragmentArgs fromBundle(final Bundle bundle) {
            // Setting the class loader before reading lets the bundle rebuild the AlertConfig
            // class when get is called.
            bundle.setClassLoader(ExceptionDialogFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("config")) {
                // Runs only when the key exists and before any read; throws if AlertConfig is
                // neither Parcelable nor Serializable.
                if (!Parcelable.class.isAssignableFrom(AlertConfig.class) && !Serializable.class.isAssignableFrom(AlertConfig.class)) {
                    throw new UnsupportedOperationException(AlertConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // A stored value of another type fails this cast with ClassCastException.
                final AlertConfig alertConfig = (AlertConfig)bundle.get("config");
                // A present key holding null throws below, and a missing key throws the other
                // IllegalArgumentException, so args built here never hold a null config.
                if (alertConfig != null) {
                    return new ExceptionDialogFragmentArgs(alertConfig);
                }
                throw new IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.");
            }
            else {
                throw new IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue");
            }
        }
    }
}
