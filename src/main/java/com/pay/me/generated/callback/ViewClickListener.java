/*
 * Forwards a view click to a shared ViewClickHandler together with the sourceId given at
 * construction, which lets one handler tell many clickable views apart.
 */
package com.pay.me.generated.callback;

public final class ViewClickListener implements android.view.View.OnClickListener {
    final ViewClickHandler mListener;
    final int mSourceId;

    public ViewClickListener(ViewClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onViewClicked(mSourceId , callbackArg_0);
    }

    public interface ViewClickHandler {
        void onViewClicked(int sourceId , android.view.View callbackArg_0);
    }
}
