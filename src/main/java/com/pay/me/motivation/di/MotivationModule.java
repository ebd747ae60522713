/*
 * Holds the motivation Koin module as a singleton. The static initializer builds it once from
 * MotivationModuleDefinition, and getModule hands that same Module to every caller.
 */
package com.pay.me.motivation.di;

import org.koin.dsl.ModuleKt;
import org.koin.core.module.Module;

public final class MotivationModule {
    public static final MotivationModule INSTANCE = new MotivationModule();

    private static final Module module;

    private MotivationModule() {

    }

    static {
        boolean createAtStart = false;
        module = ModuleKt.module(createAtStart, false, MotivationModuleDefinition.INSTANCE);
    }

    public final Module getModule() {
        return module;
    }
}
