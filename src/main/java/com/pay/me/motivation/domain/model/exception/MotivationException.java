/*
 * Checked exception whose message is stored both in the superclass and a private field.
 */
package com.pay.me.motivation.domain.model.exception;

public final class MotivationException extends Exception {
    private final String message;
    public MotivationException(String message) {
        super(message);

        this.message = message;
    }
}
