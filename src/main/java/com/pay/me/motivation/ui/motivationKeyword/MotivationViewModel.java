/*
 * View model that owns one LiveEvent, created with it and exposed through getEvent. The Unit
 * payload means observers learn only that the event fired, with no data.
 */
package com.pay.me.motivation.ui.motivationKeyword;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import live.cupcake.android.utils.LiveEvent;

public final class MotivationViewModel extends ViewModel {
    private final LiveEvent<Unit> event;

    public MotivationViewModel() {
        super();
        event = new LiveEvent<>();
    }

    public final LiveEvent<Unit> getEvent() {
        return this.event;
    }
}
