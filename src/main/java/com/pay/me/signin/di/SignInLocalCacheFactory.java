package com.pay.me.signin.di;

import com.pay.me.paypal.PayPalUrlExtractor;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;

final class SignInLocalCacheFactory extends m_2<PayPalUrlExtractor>
        implements p<l.b.b.m.a, l.b.b.j.a, PayPalUrlExtractor> {
    public static final SignInLocalCacheFactory INSTANCE;

    SignInLocalCacheFactory() {
        super(2);
    }

    @Override
    public final PayPalUrlExtractor j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        // Needs no dependencies. A new PayPalUrlExtractor is made on every call;
        // SignInInteractorFactory requests it under the PayPalUrlExtractor key.
        final PayPalUrlExtractor payPalUrlExtractor = new PayPalUrlExtractor();
        return payPalUrlExtractor;
    }

    static {
        INSTANCE = new SignInLocalCacheFactory();
    }
}
