package com.pay.me.signin.di;

import l.b.c.b;

public final class SignInModule {
    public static final SignInModule INSTANCE = new SignInModule();

    private static final l.b.b.i.a module;

    private SignInModule() {
        super();
    }

    static {
        boolean createAtStart = false;
        // Runs once when the class loads, so getModule returns the same object on every call.
        module = b.b(createAtStart, false, SignInModuleDefinition.INSTANCE, 3, null);
    }

    public final l.b.b.i.a getModule() {
        return module;
    }
}
