package com.pay.me.motivation.di;

import com.pay.me.motivation.data.api.MotivationApi;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;

import m.s;

final class MotivationApiFactory extends m_2<MotivationApi>
        implements p<l.b.b.m.a, l.b.b.j.a, MotivationApi> {
    public static final MotivationApiFactory INSTANCE;

    MotivationApiFactory() {
        super(2);
    }

    @Override
    public final MotivationApi j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        final s retrofit = (s) receiver$0.g(w.b(s.class), null, null);
        final Object create = retrofit.b(MotivationApi.class);
        // This cast throws ClassCastException if retrofit.b returns something that is not a
        // MotivationApi.
        final MotivationApi motivationApi = (MotivationApi) create;
        return motivationApi;
    }

    static {
        INSTANCE = new MotivationApiFactory();
    }
}
