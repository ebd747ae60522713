package com.pay.me.signin.di;

import com.pay.me.paypal.PayPalUrlExtractor;
import com.pay.me.paypal.SubscriptionRemoteGateway;
import com.pay.me.paypal.api.PayPalApi;

import f.b.c.e_2;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;

/**
 * Builds a new SubscriptionRemoteGateway on every call. PayPalApi and PayPalUrlExtractor are keys
 * defined in SignInModuleDefinition.
 */
final class SignInInteractorFactory extends m_2<SubscriptionRemoteGateway>
        implements p<l.b.b.m.a, l.b.b.j.a, SubscriptionRemoteGateway> {
    public static final SignInInteractorFactory INSTANCE;

    SignInInteractorFactory() {
        super(2);
    }

    @Override
    public final SubscriptionRemoteGateway j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        final PayPalApi payPalApi = (PayPalApi) receiver$0.g(w.b(PayPalApi.class), null, null);
        // e_2 is not defined in the sign-in module.
        final e_2 gson = (e_2) receiver$0.g(w.b(e_2.class), null, null);
        final PayPalUrlExtractor payPalUrlExtractor = (PayPalUrlExtractor) receiver$0.g(w.b(PayPalUrlExtractor.class), null, null);

        final SubscriptionRemoteGateway subscriptionRemoteGateway = new SubscriptionRemoteGateway(payPalApi, gson, payPalUrlExtractor);
        return subscriptionRemoteGateway;
    }

    static {
        INSTANCE = new SignInInteractorFactory();
    }
}
