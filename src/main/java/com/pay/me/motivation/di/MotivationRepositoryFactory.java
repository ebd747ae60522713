package com.pay.me.motivation.di;

import com.pay.me.motivation.data.MotivationInteractor;
import com.pay.me.motivation.data.repository.MotivationRemoteSource;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;
import kotlin.h0.d.w;

import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository;
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository;

/**
 * Builds a new MotivationInteractor on every call; nothing is kept between calls.
 */
final class MotivationRepositoryFactory extends m_2<MotivationInteractor>
        implements p<l.b.b.m.a, l.b.b.j.a, MotivationInteractor> {
    public static final MotivationRepositoryFactory INSTANCE;

    MotivationRepositoryFactory() {
        super(2);
    }

    @Override
    public final MotivationInteractor j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        // MotivationRemoteSource is defined in MotivationModuleDefinition; SessionRepository and
        // ProfileRepository are not defined in that module.
        final MotivationRemoteSource motivationRemoteSource = (MotivationRemoteSource) receiver$0.g(w.b(MotivationRemoteSource.class), null, null);
        final SessionRepository sessionRepository = (SessionRepository) receiver$0.g(w.b(SessionRepository.class), null, null);
        final ProfileRepository profileRepository = (ProfileRepository) receiver$0.g(w.b(ProfileRepository.class), null, null);
        return new MotivationInteractor(motivationRemoteSource, sessionRepository, profileRepository);
    }

    static {
        INSTANCE = new MotivationRepositoryFactory();
    }
}
