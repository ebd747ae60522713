/*
 * Koin definition function that returns a new PayPalUrlExtractor on each call, using nothing from
 * the scope or the definition parameters. SignInModuleDefinition registers it under the
 * PayPalUrlExtractor key so that SignInInteractorFactory can resolve it.
 */
package com.pay.me.signin.di;

import com.pay.me.paypal.PayPalUrlExtractor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class SignInLocalCacheFactory extends Lambda<PayPalUrlExtractor>
        implements Function2<Scope, DefinitionParameters, PayPalUrlExtractor> {
    public static final SignInLocalCacheFactory INSTANCE;

    SignInLocalCacheFactory() {
        super(2);
    }

    @Override
    public final PayPalUrlExtractor invoke(Scope scope, DefinitionParameters parameters) {
        final PayPalUrlExtractor payPalUrlExtractor = new PayPalUrlExtractor();
        return payPalUrlExtractor;
    }

    static {
        INSTANCE = new SignInLocalCacheFactory();
    }
}
