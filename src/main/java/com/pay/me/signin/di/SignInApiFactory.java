/*
 * Koin definition function that produces the PayPalApi by resolving Retrofit from the scope and
 * creating the interface implementation through it. SignInModuleDefinition registers it under the
 * PayPalApi key.
 */
package com.pay.me.signin.di;

import com.pay.me.paypal.api.PayPalApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class SignInApiFactory extends Lambda<PayPalApi>
        implements Function2<Scope, DefinitionParameters, PayPalApi> {
    public static final SignInApiFactory INSTANCE;

    SignInApiFactory() {
        // Arity 2 matches invoke's (Scope, DefinitionParameters) parameters.
        super(2);
    }

    @Override
    public final PayPalApi invoke(Scope scope, DefinitionParameters parameters) {
        // This is an unqualified lookup, and invoke's own parameters are ignored.
        final Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);

        PayPalApi payPalApi;
        // Returns whatever retrofit.create yields for PayPalApi on each call; this factory caches
        // nothing.
        payPalApi = retrofit.create(PayPalApi.class);

        return payPalApi;
    }

    static {
        INSTANCE = new SignInApiFactory();
    }
}
