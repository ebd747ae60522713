package com.pay.me.motivation.domain.model.exception;

/**
 * Keeps the message in its own field as well as passing it to Exception.
 */
public final class MotivationException extends Exception {
    private final String exception;
    public MotivationException(String exception) {
        super(exception);

        this.exception = exception;
    }
}
