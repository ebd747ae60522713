/*
 * Turns a CompoundButton check change into a call on one shared CheckedChangeHandler and passes
 * along the sourceId fixed at construction, so a single handler can serve many switches and tell
 * them apart by that id.
 */
package com.pay.me.generated.callback;

public final class SwitchCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler mListener;
    final int mSourceId;

    public SwitchCheckListener(CheckedChangeHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener.onCheckedChange(mSourceId , callbackArg_0, callbackArg_1);
    }

    public interface CheckedChangeHandler {
        void onCheckedChange(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
