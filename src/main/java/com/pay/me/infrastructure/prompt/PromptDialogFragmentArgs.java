/*
 * Typed navigation arguments for a prompt dialog: a required title plus optional message, button
 * text and image. The static fromBundle forwards to a shared factory that reads each key from a
 * Bundle. Equality, hashing and toString cover all four values. Only the title is checked for
 * null; the other three may be null, either because their key is absent or because the stored
 * value is null.
 */
package com.pay.me.infrastructure.prompt;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import live.cupcake.android.utils.NullableInt;

public final class PromptDialogFragmentArgs implements NavArgs
{
    public static final ArgsFactory factory = new ArgsFactory((DefaultConstructorMarker)null);
    private final String button;
    /**
     * Null when the bundle had no image key or stored null under it.
     */
    private final NullableInt image;
    /**
     * Null when the bundle had no message key or stored null under it.
     */
    private final String message;
    private final String title;

    /**
     * Stores the values as given, with no null checks; only fromBundle enforces a non-null title.
     */
    public PromptDialogFragmentArgs(final String title, final String message, final String button, final NullableInt image) {
        super();
        this.title = title;
        this.message = message;
        this.button = button;
        this.image = image;
    }

    public static final PromptDialogFragmentArgs fromBundle(final Bundle bundle) {
        return PromptDialogFragmentArgs.factory.fromBundle(bundle);
    }

    public final String getButton() {
        return this.button;
    }

    public final NullableInt getImage() {
        return this.image;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof PromptDialogFragmentArgs) {
                final PromptDialogFragmentArgs promptDialogFragmentArgs = (PromptDialogFragmentArgs)o;
                // Compares all four fields with null-safe equality, so two instances that both
                // lack a message still compare equal.
                if (Intrinsics.areEqual(this.title, promptDialogFragmentArgs.title) && Intrinsics.areEqual(this.message, promptDialogFragmentArgs.message) && Intrinsics.areEqual(this.button, promptDialogFragmentArgs.button) && Intrinsics.areEqual(this.image, promptDialogFragmentArgs.image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final String title = this.title;
        // Starts at 0 so a null image adds nothing to the final hash.
        int imageHash = 0;
        int titleHash;
        if (title != null) {
            titleHash = title.hashCode();
        }
        else {
            titleHash = 0;
        }
        final String message = this.message;
        int messageHash;
        if (message != null) {
            messageHash = message.hashCode();
        }
        else {
            messageHash = 0;
        }
        final String button = this.button;
        int buttonHash;
        if (button != null) {
            buttonHash = button.hashCode();
        }
        else {
            buttonHash = 0;
        }
        final NullableInt image = this.image;
        if (image != null) {
            imageHash = image.hashCode();
        }
        // Combines the four hashes with multiplier 31 in field order; with only a title whose hash
        // is h, the result is ((h*31+0)*31+0)*31+0 = h*29791, wrapping on int overflow.
        return ((titleHash * 31 + messageHash) * 31 + buttonHash) * 31 + imageHash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PromptDialogFragmentArgs(title=");
        sb.append(this.title);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", button=");
        sb.append(this.button);
        sb.append(", image=");
        sb.append(this.image);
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

        public final PromptDialogFragmentArgs fromBundle(final Bundle bundle) {
            // Sets the class loader before any read so that get can rebuild the NullableInt value
            // stored under image.
            bundle.setClassLoader(PromptDialogFragmentArgs.class.getClassLoader());
            // The title is checked first; a missing key and a null value throw different
            // IllegalArgumentException messages, and no other key is read in either case.
            if (bundle.containsKey("title")) {
                final String title = bundle.getString("title");
                if (title != null) {
                    String message;
                    // A missing message or button key gives null rather than an error.
                    if (bundle.containsKey("message")) {
                        message = bundle.getString("message");
                    }
                    else {
                        message = null;
                    }
                    String button;
                    if (bundle.containsKey("button")) {
                        button = bundle.getString("button");
                    }
                    else {
                        button = null;
                    }
                    NullableInt image = null;
                    if (bundle.containsKey("image")) {
                        // Checked only when the image key is present; throws if NullableInt is
                        // neither Parcelable nor Serializable.
                        if (!Parcelable.class.isAssignableFrom(NullableInt.class) && !Serializable.class.isAssignableFrom(NullableInt.class)) {
                            throw new UnsupportedOperationException(NullableInt.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                        // A present key holding null gives a null image; a value of another type
                        // fails the cast with ClassCastException.
                        image = (NullableInt)bundle.get("image");
                    }
                    return new PromptDialogFragmentArgs(title, message, button, image);
                }
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            else {
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
        }
    }
}
