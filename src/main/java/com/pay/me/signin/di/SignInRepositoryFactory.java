package com.pay.me.signin.di;

import android.content.Context;

import com.pay.me.subscription.domain.SubscriptionInteractor;
import com.pay.me.billing.api.SubscriptionApi;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;

import live.cupcake.android.netwa.core.auth.domain.repository.AuthRepository;
import live.cupcake.android.netwa.core.payment.domain.repository.PaymentRepository;
import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository;
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository;
import live.cupcake.android.utils.ExceptionLogger;

/**
 * Builds a new SubscriptionInteractor on every call from seven dependencies.
 */
final class SignInRepositoryFactory extends m_2<SubscriptionInteractor>
        implements p<l.b.b.m.a, l.b.b.j.a, SubscriptionInteractor> {
    public static final SignInRepositoryFactory INSTANCE;

    SignInRepositoryFactory() {
        super(2);
    }

    @Override
    public final SubscriptionInteractor j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        final PaymentRepository paymentRepository = (PaymentRepository) receiver$0.g(w.b(PaymentRepository.class), null, null);
        final AuthRepository authRepository = (AuthRepository) receiver$0.g(w.b(AuthRepository.class), null, null);
        final SubscriptionApi subscriptionApi = (SubscriptionApi) receiver$0.g(w.b(SubscriptionApi.class), null, null);
        final SessionRepository sessionRepository = (SessionRepository) receiver$0.g(w.b(SessionRepository.class), null, null);
        final ProfileRepository profileRepository = (ProfileRepository) receiver$0.g(w.b(ProfileRepository.class), null, null);
        final Context ctx = (Context) receiver$0.g(w.b(Context.class), null, null);
        final ExceptionLogger exceptionLogger = (ExceptionLogger) receiver$0.g(w.b(ExceptionLogger.class), null, null);

        // The arguments are positional and must stay in the constructor's order. The
        // SubscriptionApi key is the one SignInModuleDefinition binds to SignInInteractorFactory.
        // PaymentRepository, AuthRepository, SessionRepository, ProfileRepository, Context and
        // ExceptionLogger are not defined in that module.
        return new SubscriptionInteractor(paymentRepository, authRepository, subscriptionApi, sessionRepository, profileRepository, ctx, exceptionLogger);
    }

    static {
        INSTANCE = new SignInRepositoryFactory();
    }
}
