/*
 * Koin definition function that assembles a MotivationRemoteGateway from two dependencies resolved
 * out of the calling scope: the MotivationApi that MotivationApiFactory produces, and a
 * PaymentResponseMapper. MotivationModuleDefinition registers it under the MotivationRemoteSource
 * key, so each lookup of that type runs this invoke.
 */
package com.pay.me.motivation.di;

import com.pay.me.motivation.gateway.MotivationRemoteGateway;
import com.pay.me.motivation.data.api.MotivationApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import live.cupcake.android.netwa.core.payment.mapper.PaymentResponseMapper;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class MotivationDataSourceFactory extends Lambda<MotivationRemoteGateway>
        implements Function2<Scope, DefinitionParameters, MotivationRemoteGateway> {
    public static final MotivationDataSourceFactory INSTANCE;

    MotivationDataSourceFactory() {
        super(2);
    }

    @Override
    public final MotivationRemoteGateway invoke(Scope scope, DefinitionParameters parameters) {
        // MotivationApi is a factory-kind definition, so this lookup runs
        // MotivationApiFactory.invoke again on every call.
        final MotivationApi motivationApi = (MotivationApi) scope.get(Reflection.getOrCreateKotlinClass(MotivationApi.class), null, null);
        final PaymentResponseMapper responseMapper = (PaymentResponseMapper) scope.get(Reflection.getOrCreateKotlinClass(PaymentResponseMapper.class), null, null);
        MotivationRemoteGateway motivationRemoteGateway = new MotivationRemoteGateway(motivationApi, responseMapper);
        return motivationRemoteGateway;
    }

    static {
        INSTANCE = new MotivationDataSourceFactory();
    }
}
