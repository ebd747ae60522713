/*
 * Koin definition function that returns a new MotivationViewModel on each call. It reads nothing
 * from the scope or the definition parameters, and MotivationModuleDefinition registers it as a
 * view-model definition.
 */
package com.pay.me.motivation.di;

import com.pay.me.motivation.ui.motivationKeyword.MotivationViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class MotivationKeywordFactory extends Lambda<MotivationViewModel>
        implements Function2<Scope, DefinitionParameters, MotivationViewModel> {
    public static final MotivationKeywordFactory INSTANCE;

    MotivationKeywordFactory() {
        super(2);
    }

    @Override
    public final MotivationViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // The no-argument constructor means nothing is injected into the view model here.
        MotivationViewModel viewModel = new MotivationViewModel();

        return viewModel;
    }

    static {
        INSTANCE = new MotivationKeywordFactory();
    }
}
