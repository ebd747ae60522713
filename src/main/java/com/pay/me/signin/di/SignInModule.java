/*
 * Holds the sign-in Koin module as a singleton. The static initializer builds it once from
 * SignInModuleDefinition, and getModule returns that same Module on every call.
 */
package com.pay.me.signin.di;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;

public final class SignInModule {
    public static final SignInModule INSTANCE = new SignInModule();

    private static final Module module;

    private SignInModule() {
        super();
    }

    static {
        boolean createAtStart = false;
        module = ModuleKt.module(createAtStart, false, SignInModuleDefinition.INSTANCE);
    }

    public final Module getModule() {
        return module;
    }
}
