/*
 * Typed navigation arguments holding one KeywordTaskInstruction. fromBundle passes the work to
 * Companion.fromBundle, which checks three things in order. First the "instruction" key must
 * exist, then the KeywordTaskInstruction type must be Parcelable or Serializable, and finally the
 * stored value must be non-null. Only then is the value cast. equals and hashCode rely on the
 * instruction's own equality, so two args with equal instructions compare equal.
 */
package com.pay.me.motivation.ui.motivationKeyword;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.pay.me.motivation.domain.model.KeywordTaskInstruction;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MotivationKeywordDialogFragmentArgs implements NavArgs {
    private final KeywordTaskInstruction instruction;
    public static final Companion Companion = new Companion(null);

    public MotivationKeywordDialogFragmentArgs(KeywordTaskInstruction instruction) {
        this.instruction = instruction;
    }

    public static final MotivationKeywordDialogFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final KeywordTaskInstruction getInstruction() {
        return this.instruction;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Identity comes first, then the type check, then a null-aware instruction comparison
            // through Intrinsics.areEqual.
            return (other instanceof MotivationKeywordDialogFragmentArgs) && Intrinsics.areEqual(this.instruction, ((MotivationKeywordDialogFragmentArgs) other).instruction);
        }
        return true;
    }

    @Override
    public int hashCode() {
        KeywordTaskInstruction keywordTaskInstruction = this.instruction;
        if (keywordTaskInstruction != null) {
            return keywordTaskInstruction.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "MotivationKeywordDialogFragmentArgs(instruction=" + this.instruction + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MotivationKeywordDialogFragmentArgs fromBundle(Bundle bundle) {
            // The class loader is set before any read so that a Parcelable or Serializable
            // instruction unmarshals with this app's classes.
            bundle.setClassLoader(MotivationKeywordDialogFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("instruction")) {
                // This tests the class, not the stored value, so it gives the same answer on every
                // call. When it fails, UnsupportedOperationException is thrown even though the key
                // is present.
                if (Parcelable.class.isAssignableFrom(KeywordTaskInstruction.class) || Serializable.class.isAssignableFrom(KeywordTaskInstruction.class)) {
                    Object instruction = bundle.get("instruction");
                    if (instruction == null) {
                        throw new IllegalArgumentException("Argument \"instruction\" is marked as non-null but was passed a null value.");
                    }
                    // A value of another type under this key passes the null check and then fails
                    // here with ClassCastException.
                    return new MotivationKeywordDialogFragmentArgs((KeywordTaskInstruction) instruction);
                } else {
                    throw new UnsupportedOperationException(KeywordTaskInstruction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"instruction\" is missing and does not have an android:defaultValue");
            }
        }
    }
}
