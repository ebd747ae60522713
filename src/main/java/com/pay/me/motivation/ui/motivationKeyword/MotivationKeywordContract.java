/*
 * Interface that exposes an instruction as LiveData and receives task start, completion and close
 * calls.
 */
package com.pay.me.motivation.ui.motivationKeyword;

import androidx.lifecycle.LiveData;

import com.pay.me.motivation.domain.model.KeywordTaskInstruction;

public interface MotivationKeywordContract {
    LiveData<KeywordTaskInstruction> getInstruction();
    void onTaskStarted();
    void onTaskCompleted();
    void close();
}
