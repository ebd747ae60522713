/*
 * Builds the NavDirections that lead away from the subscription screen: a prompt, a developer
 * settings screen and the motivation screen. The static methods on the outer class forward to the
 * Companion instance. The Companion creates a ShowPromptAction, a plain ActionOnlyNavDirections or
 * a ToMotivationAction. Each action pairs a fixed action id with a Bundle built when getArguments
 * is called. Its equals, hashCode and toString depend only on its argument fields.
 * ToMotivationAction writes the "googleJwtToken" key that MotivationFragmentArgs.fromBundle reads
 * back.
 */
package com.pay.me.subscription.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pay.me.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import live.cupcake.android.utils.NullableInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriptionFragmentDirections {
    public static final Companion Companion = new Companion(null);

    // Static forms, as the screens call them: the prompt's button and image are left out.
    public static NavDirections showPrompt(@NotNull String title, @Nullable String message) {
        // With nulls passed, getArguments still writes the button key holding null. It also writes
        // the image key holding null when NullableInt is Parcelable or Serializable.
        return Companion.showPrompt(title, message, null, null);
    }

    public static NavDirections toSettingsDev() {
        return Companion.toSettingsDev();
    }

    public static NavDirections toMotivation(@NotNull String googleJwtToken) {
        return Companion.toMotivation(googleJwtToken);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Each set bit in the mask replaces the matching optional argument with null.
        public static NavDirections showPrompt$default(Companion companion, String title, String message, String button, NullableInt image, int mask, Object marker) {
            // Bits 2, 4 and 8 null out message, button and image. Bit 1 is never tested, so title
            // always passes through unchanged. For example, mask 6 nulls message and button and
            // keeps image. The marker argument is ignored.
            if ((mask & 2) != 0) {
                message = null;
            }
            if ((mask & 4) != 0) {
                button = null;
            }
            if ((mask & 8) != 0) {
                image = null;
            }
            return companion.showPrompt(title, message, button, image);
        }

        @NotNull
        public final NavDirections showPrompt(@NotNull String title, @Nullable String message, @Nullable String button, @Nullable NullableInt image) {
            return new ShowPromptAction(title, message, button, image);
        }

        @NotNull
        public final NavDirections toSettingsDev() {
            // ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
            return new ActionOnlyNavDirections(R.id.to_settings_dev);
        }

        @NotNull
        public final NavDirections toMotivation(@NotNull String googleJwtToken) {
            return new ToMotivationAction(googleJwtToken);
        }
    }

    private static final class ShowPromptAction implements NavDirections {
        private final String button;
        private final NullableInt image;
        private final String message;
        private final String title;

        public ShowPromptAction(@NotNull String title, @Nullable String message, @Nullable String button, @Nullable NullableInt image) {
            this.title = title;
            this.message = message;
            this.button = button;
            this.image = image;
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            // Each call builds a new Bundle, so changes a caller makes to it do not affect this
            // action.
            Bundle result = new Bundle();
            result.putString("title", this.title);
            result.putString("message", this.message);
            result.putString("button", this.button);
            // The type of NullableInt decides how the image is stored. Parcelable is used if it
            // applies, Serializable otherwise, and if it is neither the image is left out of the
            // Bundle without any error.
            if (Parcelable.class.isAssignableFrom(NullableInt.class)) {
                result.putParcelable("image", this.image);
            } else if (Serializable.class.isAssignableFrom(NullableInt.class)) {
                // Casting through Object lets this cast compile for NullableInt, and the check
                // just above ensures the class implements Serializable.
                result.putSerializable("image", (Serializable) (Object) this.image);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.show_prompt;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                // Identity returns true at once. Otherwise all four fields must match, each
                // compared by Intrinsics.areEqual so that null equals null.
                return (other instanceof ShowPromptAction) && Intrinsics.areEqual(this.title, ((ShowPromptAction) other).title) && Intrinsics.areEqual(this.message, ((ShowPromptAction) other).message) && Intrinsics.areEqual(this.button, ((ShowPromptAction) other).button) && Intrinsics.areEqual(this.image, ((ShowPromptAction) other).image);
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the four field hashes with multiplier 31, counting nulls as 0, and int
            // overflow wraps. With only title set, to hash h, the result is h × 29791 (31³).
            // All-null fields give 0.
            String title = this.title;
            int result = title != null ? title.hashCode() : 0;
            int i2 = result * 31;
            String message = this.message;
            int result2 = i2 + (message != null ? message.hashCode() : 0);
            int i3 = result2 * 31;
            String button = this.button;
            int result3 = i3 + (button != null ? button.hashCode() : 0);
            NullableInt image = this.image;
            return (result3 * 31) + (image != null ? image.hashCode() : 0);
        }

        @NotNull
        @Override
        public String toString() {
            return "ShowPrompt(title=" + this.title + ", message=" + this.message + ", button=" + this.button + ", image=" + this.image + ")";
        }
    }

    private static final class ToMotivationAction implements NavDirections {
        private final String googleJwtToken;

        public ToMotivationAction(@NotNull String googleJwtToken) {
            this.googleJwtToken = googleJwtToken;
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // This key must match the one MotivationFragmentArgs.fromBundle reads, or that method
            // rejects the Bundle as missing the required argument.
            result.putString("googleJwtToken", this.googleJwtToken);
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.toMotivation;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                return (other instanceof ToMotivationAction) && Intrinsics.areEqual(this.googleJwtToken, ((ToMotivationAction) other).googleJwtToken);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String googleJwtToken = this.googleJwtToken;
            if (googleJwtToken != null) {
                return googleJwtToken.hashCode();
            }
            return 0;
        }

        @NotNull
        @Override
        public String toString() {
            return "ToMotivation(googleJwtToken=" + this.googleJwtToken + ")";
        }
    }
}
