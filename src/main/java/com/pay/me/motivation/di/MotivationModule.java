package com.pay.me.motivation.di;

import l.b.c.b;

public final class MotivationModule {
    public static final MotivationModule INSTANCE = new MotivationModule();

    private static final l.b.b.i.a module;

    private MotivationModule() {

    }

    static {
        boolean createAtStart = false;
        // Runs once when the class loads, so getModule returns the same object on every call.
        module = b.b(createAtStart, false, MotivationModuleDefinition.INSTANCE, 3, null);
    }

    public final l.b.b.i.a getModule() {
        return module;
    }
}
