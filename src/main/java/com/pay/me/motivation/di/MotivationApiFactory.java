/*
 * Koin definition function that builds the MotivationApi. invoke fetches Retrofit from the scope
 * and has it create an implementation of the MotivationApi interface. MotivationModuleDefinition
 * reuses the one stateless INSTANCE.
 */
package com.pay.me.motivation.di;

import com.pay.me.motivation.data.api.MotivationApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class MotivationApiFactory extends Lambda<MotivationApi>
        implements Function2<Scope, DefinitionParameters, MotivationApi> {
    public static final MotivationApiFactory INSTANCE;

    MotivationApiFactory() {
        // Arity 2 matches the (Scope, DefinitionParameters) signature of invoke.
        super(2);
    }

    @Override
    public final MotivationApi invoke(Scope scope, DefinitionParameters parameters) {
        // The lookup passes no qualifier and no parameters, so the parameters given to invoke are
        // not forwarded.
        final Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        final Object create = retrofit.create(MotivationApi.class);
        // This cast throws ClassCastException if retrofit.create returns something that is not a
        // MotivationApi.
        final MotivationApi motivationApi = (MotivationApi) create;
        return motivationApi;
    }

    static {
        INSTANCE = new MotivationApiFactory();
    }
}
