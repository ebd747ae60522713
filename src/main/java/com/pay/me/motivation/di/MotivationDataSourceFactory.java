package com.pay.me.motivation.di;

import com.pay.me.motivation.gateway.MotivationRemoteGateway;
import com.pay.me.motivation.data.api.MotivationApi;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;

import live.cupcake.android.netwa.core.payment.mapper.PaymentResponseMapper;

/**
 * Builds a new MotivationRemoteGateway on every call from MotivationApi and PaymentResponseMapper.
 */
final class MotivationDataSourceFactory extends m_2<MotivationRemoteGateway>
        implements p<l.b.b.m.a, l.b.b.j.a, MotivationRemoteGateway> {
    public static final MotivationDataSourceFactory INSTANCE;

    MotivationDataSourceFactory() {
        super(2);
    }

    @Override
    public final MotivationRemoteGateway j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        final MotivationApi motivationApi = (MotivationApi) receiver$0.g(w.b(MotivationApi.class), null, null);
        // Unlike MotivationApi, PaymentResponseMapper is not defined in the motivation module.
        final PaymentResponseMapper responseMapper = (PaymentResponseMapper) receiver$0.g(w.b(PaymentResponseMapper.class), null, null);
        MotivationRemoteGateway motivationRemoteGateway = new MotivationRemoteGateway(motivationApi, responseMapper);
        return motivationRemoteGateway;
    }

    static {
        INSTANCE = new MotivationDataSourceFactory();
    }
}
