/*
 * Koin definition function that assembles a SubscriptionInteractor from seven scope lookups: the
 * payment, auth, session and profile repositories, the SubscriptionApi, the Android Context and an
 * ExceptionLogger. Only SubscriptionApi comes from the sign-in module, where
 * SignInInteractorFactory supplies it; the others must come from definitions loaded alongside it.
 * SignInModuleDefinition registers this function under the PurchaseRepository key.
 */
package com.pay.me.signin.di;

import android.content.Context;

import com.pay.me.subscription.domain.SubscriptionInteractor;
import com.pay.me.billing.api.SubscriptionApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import live.cupcake.android.netwa.core.auth.domain.repository.AuthRepository;
import live.cupcake.android.netwa.core.payment.domain.repository.PaymentRepository;
import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository;
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository;
import live.cupcake.android.utils.ExceptionLogger;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class SignInRepositoryFactory extends Lambda<SubscriptionInteractor>
        implements Function2<Scope, DefinitionParameters, SubscriptionInteractor> {
    public static final SignInRepositoryFactory INSTANCE;

    SignInRepositoryFactory() {
        super(2);
    }

    @Override
    public final SubscriptionInteractor invoke(Scope scope, DefinitionParameters parameters) {
        final PaymentRepository paymentRepository = (PaymentRepository) scope.get(Reflection.getOrCreateKotlinClass(PaymentRepository.class), null, null);
        final AuthRepository authRepository = (AuthRepository) scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null);
        // Resolving this runs SignInInteractorFactory, which in turn resolves PayPalApi, Gson and
        // PayPalUrlExtractor, so a failure in any of those surfaces from this lookup.
        final SubscriptionApi subscriptionApi = (SubscriptionApi) scope.get(Reflection.getOrCreateKotlinClass(SubscriptionApi.class), null, null);
        final SessionRepository sessionRepository = (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
        final ProfileRepository profileRepository = (ProfileRepository) scope.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null);
        final Context ctx = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        final ExceptionLogger exceptionLogger = (ExceptionLogger) scope.get(Reflection.getOrCreateKotlinClass(ExceptionLogger.class), null, null);

        // The seven values go to the constructor in the order they were resolved.
        return new SubscriptionInteractor(paymentRepository, authRepository, subscriptionApi, sessionRepository, profileRepository, ctx, exceptionLogger);
    }

    static {
        INSTANCE = new SignInRepositoryFactory();
    }
}
