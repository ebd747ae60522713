/*
 * Koin definition function that builds a SubscriptionRemoteGateway from a PayPalApi, a Gson and a
 * PayPalUrlExtractor resolved from the scope. SignInModuleDefinition registers it under the
 * SubscriptionApi key, which SignInRepositoryFactory requests.
 */
package com.pay.me.signin.di;

import com.pay.me.paypal.PayPalUrlExtractor;
import com.pay.me.paypal.SubscriptionRemoteGateway;
import com.pay.me.paypal.api.PayPalApi;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class SignInInteractorFactory extends Lambda<SubscriptionRemoteGateway>
        implements Function2<Scope, DefinitionParameters, SubscriptionRemoteGateway> {
    public static final SignInInteractorFactory INSTANCE;

    SignInInteractorFactory() {
        super(2);
    }

    @Override
    public final SubscriptionRemoteGateway invoke(Scope scope, DefinitionParameters parameters) {
        // This resolves through SignInApiFactory, a factory-kind definition, so each call gets a
        // freshly produced PayPalApi.
        final PayPalApi payPalApi = (PayPalApi) scope.get(Reflection.getOrCreateKotlinClass(PayPalApi.class), null, null);
        // Gson is not defined in the sign-in module.
        final Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        // Supplied by SignInLocalCacheFactory, which creates a new extractor for each lookup.
        final PayPalUrlExtractor payPalUrlExtractor = (PayPalUrlExtractor) scope.get(Reflection.getOrCreateKotlinClass(PayPalUrlExtractor.class), null, null);

        final SubscriptionRemoteGateway subscriptionRemoteGateway = new SubscriptionRemoteGateway(payPalApi, gson, payPalUrlExtractor);
        return subscriptionRemoteGateway;
    }

    static {
        INSTANCE = new SignInInteractorFactory();
    }
}
