package com.pay.me.signin.di;

import java.util.List;

import com.pay.me.billing.api.PurchaseRepository;
import com.pay.me.billing.api.SubscriptionApi;
import com.pay.me.paypal.PayPalUrlExtractor;
import com.pay.me.paypal.api.PayPalApi;

import kotlin.c0.k_2;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;
import kotlin.z;

import l.b.b.e.c;
import l.b.b.e.d;
import l.b.b.i.b;

/**
 * Lists the sign-in definitions; k passes its argument on to define.
 */
final class SignInModuleDefinition
        extends m_2
        implements l_2 {
    public static final SignInModuleDefinition INSTANCE;

    SignInModuleDefinition() {
        super(1);
    }

    public final void define(l.b.b.i.a receiver$0) {
        c qualifier = c.a;
        l.b.b.k.a k2 = receiver$0.b();
        List secondaryTypes = k_2.d();
        // The key is PurchaseRepository, but the factory returns a SubscriptionInteractor, so
        // requests for PurchaseRepository receive that object.
        SignInRepositoryFactory definition = SignInRepositoryFactory.INSTANCE;

        l.b.b.e.a beanDefinition = new l.b.b.e.a<>(k2, w.b(PurchaseRepository.class), null, definition, d.Factory, secondaryTypes, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition);

        l.b.b.e.c qualifier2 = c.a;
        l.b.b.k.a k2_2 = receiver$0.b();
        List secondaryTypes2 = k_2.d();
        // The key is SubscriptionApi while the factory builds a SubscriptionRemoteGateway;
        // SignInRepositoryFactory requests this key.
        SignInInteractorFactory definition2 = SignInInteractorFactory.INSTANCE;

        l.b.b.e.a beanDefinition2 = new l.b.b.e.a<>(k2_2, w.b(SubscriptionApi.class), null, definition2, d.Factory, secondaryTypes2, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition2);

        l.b.b.e.c qualifier4 = c.a;
        l.b.b.k.a k2_4 = receiver$0.b();
        List secondaryTypes4 = k_2.d();
        // SignInInteractorFactory depends on this PayPalApi entry and on the PayPalUrlExtractor
        // entry below.
        SignInApiFactory definition4 = SignInApiFactory.INSTANCE;

        l.b.b.e.a beanDefinition4 = new l.b.b.e.a<>(k2_4, w.b(PayPalApi.class), null, definition4, d.Factory, secondaryTypes4, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition4);

        l.b.b.e.c qualifier8 = c.a;
        l.b.b.k.a k2_8 = receiver$0.b();
        List secondaryTypes8 = k_2.d();
        // The key is com.google.android.gms.auth.api.signin.b, the type that
        // GoogleSignInClientFactory returns.
        GoogleSignInClientFactory definition8 = GoogleSignInClientFactory.INSTANCE;

        l.b.b.e.a beanDefinition8 = new l.b.b.e.a<>(k2_8, w.b(com.google.android.gms.auth.api.signin.b.class), null, definition8, d.Factory, secondaryTypes8, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition8);

        l.b.b.e.c qualifier16 = c.a;
        l.b.b.k.a k2_16 = receiver$0.b();
        List secondaryTypes16 = k_2.d();
        SignInLocalCacheFactory definition16 = SignInLocalCacheFactory.INSTANCE;

        l.b.b.e.a beanDefinition16 = new l.b.b.e.a<>(k2_16, w.b(PayPalUrlExtractor.class), null, definition16, d.Factory, secondaryTypes16, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition16);
    }

    @Override
    public Object k(Object o1) {
        // An argument that is not an l.b.b.i.a fails here with ClassCastException before define
        // runs.
        l.b.b.i.a receiver$0 = (l.b.b.i.a) o1;
        this.define(receiver$0);
        return z.a;
    }

    static {
        INSTANCE = new SignInModuleDefinition();
    }
}
