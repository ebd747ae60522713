package com.pay.me.signin.di;

import com.pay.me.paypal.api.PayPalApi;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;

import m.s;

final class SignInApiFactory extends m_2<PayPalApi>
        implements p<l.b.b.m.a, l.b.b.j.a, PayPalApi> {
    public static final SignInApiFactory INSTANCE;

    SignInApiFactory() {
        super(2);
    }

    @Override
    public final PayPalApi j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        final s retrofit = (s) receiver$0.g(w.b(s.class), null, null);

        PayPalApi m3;
        // Returns whatever retrofit.b yields for PayPalApi on each call; this factory caches
        // nothing.
        m3 = retrofit.b(PayPalApi.class);

        return m3;
    }

    static {
        INSTANCE = new SignInApiFactory();
    }
}
