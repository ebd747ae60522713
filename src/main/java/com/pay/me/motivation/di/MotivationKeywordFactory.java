package com.pay.me.motivation.di;

import com.pay.me.motivation.ui.motivationKeyword.MotivationViewModel;

import kotlin.h0.c.p;
import kotlin.h0.d.m_2;

final class MotivationKeywordFactory extends m_2<MotivationViewModel>
        implements p<l.b.b.m.a, l.b.b.j.a, MotivationViewModel> {
    public static final MotivationKeywordFactory INSTANCE;

    MotivationKeywordFactory() {
        super(2);
    }

    @Override
    public final MotivationViewModel j(l.b.b.m.a receiver$0, l.b.b.j.a it) {
        // Needs no dependencies, so a new MotivationViewModel is created on every call.
        MotivationViewModel m3 = new MotivationViewModel();

        return m3;
    }

    static {
        INSTANCE = new MotivationKeywordFactory();
    }
}
