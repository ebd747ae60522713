package com.pay.me.motivation.di;

import java.util.List;

import com.pay.me.motivation.ui.motivationKeyword.MotivationViewModel;
import com.pay.me.motivation.data.repository.MotivationRemoteSource;
import com.pay.me.motivation.data.repository.MotivationTaskRepository;
import com.pay.me.motivation.data.api.MotivationApi;

import kotlin.c0.k_2;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;
import kotlin.z;

import l.b.b.e.c;
import l.b.b.e.d;
import l.b.b.i.b;

/**
 * Lists the motivation definitions; k passes its argument on to define.
 */
final class MotivationModuleDefinition
        extends m_2 implements l_2 {
    public static final MotivationModuleDefinition INSTANCE = new MotivationModuleDefinition();

    MotivationModuleDefinition() {
        super(1);
    }

    public final void define(l.b.b.i.a receiver$0) {
        c qualifier = c.a;
        l.b.b.k.a k2 = receiver$0.b();
        List secondaryTypes = k_2.d();
        // The key is MotivationTaskRepository, but the factory returns a MotivationInteractor, so
        // requests for MotivationTaskRepository receive that object.
        MotivationRepositoryFactory definition = MotivationRepositoryFactory.INSTANCE;

        l.b.b.e.a beanDefinition = new l.b.b.e.a<>(k2, w.b(MotivationTaskRepository.class), null, definition, d.Factory, secondaryTypes, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition);

        l.b.b.e.c qualifier2 = c.a;
        l.b.b.k.a k2_2 = receiver$0.b();
        List secondaryTypes2 = k_2.d();
        // The key is MotivationRemoteSource while the factory builds a MotivationRemoteGateway;
        // MotivationRepositoryFactory requests this key.
        MotivationDataSourceFactory definition2 = MotivationDataSourceFactory.INSTANCE;

        l.b.b.e.a beanDefinition2 = new l.b.b.e.a<>(k2_2, w.b(MotivationRemoteSource.class), null, definition2, d.Factory, secondaryTypes2, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition2);

        l.b.b.e.c qualifier4 = c.a;
        l.b.b.k.a k2_4 = receiver$0.b();
        List secondaryTypes4 = k_2.d();
        // MotivationDataSourceFactory requests MotivationApi, which is this entry.
        MotivationApiFactory definition4 = MotivationApiFactory.INSTANCE;

        l.b.b.e.a beanDefinition4 = new l.b.b.e.a<>(k2_4, w.b(MotivationApi.class), null, definition4, d.Factory, secondaryTypes4, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition4);

        l.b.b.e.c qualifier16 = c.a;
        l.b.b.k.a k2_16 = receiver$0.b();
        List secondaryTypes16 = k_2.d();
        MotivationKeywordFactory definition16 = MotivationKeywordFactory.INSTANCE;
        l.b.b.e.a beanDefinition16 = new l.b.b.e.a<>(k2_16, w.b(MotivationViewModel.class), null, definition16, d.Factory, secondaryTypes16, l.b.b.i.a.e(receiver$0, false, false, 2, null), null, 128, null);
        b.a(receiver$0.a(), beanDefinition16);
        // registered as a view model
        l.b.a.b.d.a.a(beanDefinition16);
    }

    @Override
    public Object k(Object o1) {
        // An argument that is not an l.b.b.i.a fails here with ClassCastException before define
        // runs.
        l.b.b.i.a receiver$0 = (l.b.b.i.a) o1;
        this.define(receiver$0);
        return z.a;
    }
}
