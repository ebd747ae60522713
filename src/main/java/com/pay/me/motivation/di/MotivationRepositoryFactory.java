/*
 * Koin definition function that builds a MotivationInteractor from three scope lookups.
 * MotivationRemoteSource comes from the motivation module, while SessionRepository and
 * ProfileRepository come from no definition in that module. MotivationModuleDefinition registers
 * this function under the MotivationTaskRepository key.
 */
package com.pay.me.motivation.di;

import com.pay.me.motivation.data.MotivationInteractor;
import com.pay.me.motivation.data.repository.MotivationRemoteSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository;
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

final class MotivationRepositoryFactory extends Lambda<MotivationInteractor>
        implements Function2<Scope, DefinitionParameters, MotivationInteractor> {
    public static final MotivationRepositoryFactory INSTANCE;

    MotivationRepositoryFactory() {
        super(2);
    }

    @Override
    public final MotivationInteractor invoke(Scope scope, DefinitionParameters parameters) {
        // Resolving MotivationRemoteSource runs MotivationDataSourceFactory and, through it,
        // MotivationApiFactory, so one call here creates a new gateway and a new API instance.
        final MotivationRemoteSource motivationRemoteSource = (MotivationRemoteSource) scope.get(Reflection.getOrCreateKotlinClass(MotivationRemoteSource.class), null, null);
        final SessionRepository sessionRepository = (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
        final ProfileRepository profileRepository = (ProfileRepository) scope.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null);
        // The three values go to the constructor in the order they were resolved: remote source,
        // session, profile.
        return new MotivationInteractor(motivationRemoteSource, sessionRepository, profileRepository);
    }

    static {
        INSTANCE = new MotivationRepositoryFactory();
    }
}
