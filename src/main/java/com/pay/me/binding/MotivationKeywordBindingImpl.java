/*
 * Binds the keyword task screen to a MotivationKeywordContract: its texts come from the view
 * model's instruction LiveData, and three click listeners forward to the view model. Setting the
 * view model or a change in the observed LiveData sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, re-registers the LiveData in
 * observer slot 0 and pushes every text again. Click listeners are attached only on the initial
 * pass, and each click reads the current view model when it fires, so replacing the view model
 * needs no rewiring.
 */
package com.pay.me.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pay.me.R;
import com.pay.me.generated.callback.ViewClickListener;
import com.pay.me.motivation.domain.model.KeywordTaskInstruction;
import com.pay.me.motivation.ui.motivationKeyword.MotivationKeywordContract;

public class MotivationKeywordBindingImpl extends MotivationKeywordBinding implements ViewClickListener.ViewClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // 0x1: instruction changed, 0x2: view model changed, 0x4: initial binding
  private long mDirtyFlags = -1L;

  private final ScrollView rootScrollView;

  private final View.OnClickListener mCallback6;

  private final View.OnClickListener mCallback7;

  private final View.OnClickListener mCallback8;

  static {
    sIncludes = null;
    // Views found only by id get slots 8 to 18. Slots 1 to 7 are the views located by their tags,
    // and slot 0 is the root, which gives the 19 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.step_1, 8);
    sViewsWithIds.put(R.id.view6, 9);
    sViewsWithIds.put(R.id.step_2, 10);
    sViewsWithIds.put(R.id.view7, 11);
    sViewsWithIds.put(R.id.step_3, 12);
    sViewsWithIds.put(R.id.view8, 13);
    sViewsWithIds.put(R.id.icon, 14);
    sViewsWithIds.put(R.id.step_4, 15);
    sViewsWithIds.put(R.id.view10, 16);
    sViewsWithIds.put(R.id.step_5, 17);
    sViewsWithIds.put(R.id.view9, 18);
  }

  public MotivationKeywordBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private MotivationKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observer slot, which holds the instruction LiveData.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[7]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[18]
        );
    // These views were located by their tags; clearing the tags frees them, and setRootTag then
    // associates this binding with the root.
    this.confirmButton.setTag(null);
    this.closeButton.setTag(null);
    this.runAppText.setTag(null);
    this.keywordText.setTag(null);
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.goToGooglePlayButton.setTag(null);
    this.searchIconText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Callback ids are 1 for the Google Play button, 2 for close and 3 for confirm; onViewClicked
    // switches on these same ids.
    this.mCallback6 = new ViewClickListener(this, 2);
    this.mCallback7 = new ViewClickListener(this, 3);
    this.mCallback8 = new ViewClickListener(this, 1);
    markDirtyAndRebind();
  }

  public void markDirtyAndRebind() {
    synchronized(this) {
      // Assigns rather than ORs, so earlier bits are dropped. The single bit 0x4 still passes both
      // masks in executeBindings, because 0x7 includes it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the instruction LiveData registered in executeBindings. No other slot is used,
        // so any other id reports no change.
        return onInstructionChanged((LiveData<KeywordTaskInstruction>) object, fieldId);
    }
    return false;
  }

  private boolean onInstructionChanged(LiveData<KeywordTaskInstruction> Instruction, int fieldId) {
    // Only fieldId 0 marks the instruction dirty. Returning true lets the base class schedule the
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the view model. Any other id returns false, telling the caller the variable
    // was not taken.
    if (1 == variableId) {
      setViewModel((MotivationKeywordContract) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(MotivationKeywordContract ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies property 1 to callbacks registered on this binding; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a change that arrives during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelInstructionSearch = null;
    java.lang.String viewModelInstructionTitle = null;
    java.lang.String viewModelInstructionRunApp = null;
    java.lang.String viewModelInstructionConfirm = null;
    java.lang.String viewModelInstructionSearchKeyword = null;
    java.lang.String viewModelInstructionKeyword = null;
    com.pay.me.motivation.ui.motivationKeyword.MotivationKeywordContract viewModel = mViewModel;
    java.lang.String viewModelInstructionGoToGooglePlay = null;
    java.lang.String viewModelInstructionSearchIcon = null;
    androidx.lifecycle.LiveData<com.pay.me.motivation.domain.model.KeywordTaskInstruction> viewModelInstruction = null;
    com.pay.me.motivation.domain.model.KeywordTaskInstruction viewModelInstructionValue = null;

    // 0x7 covers all three bits, so an instruction change, a new view model or the first pass each
    // recompute every text.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.instruction
        viewModelInstruction = viewModel.getInstruction();
      }
      // This runs even when the LiveData is null, so a new or null view model drops the observer
      // on the old LiveData.
      updateLiveDataRegistration(0, viewModelInstruction);
      if (viewModelInstruction != null) {
        // read viewModel.instruction.value
        viewModelInstructionValue = viewModelInstruction.getValue();
      }

      // If there is no view model, no LiveData or no current value, every string stays null and
      // the texts below are cleared.
      if (viewModelInstructionValue != null) {
        viewModelInstructionRunApp = viewModelInstructionValue.getRunApp();
        viewModelInstructionConfirm = viewModelInstructionValue.getConfirm();
        viewModelInstructionSearch = viewModelInstructionValue.getSearch();
        viewModelInstructionTitle = viewModelInstructionValue.getTitle();
        viewModelInstructionKeyword = viewModelInstructionValue.getKeyword();
        viewModelInstructionGoToGooglePlay = viewModelInstructionValue.getGoToGooglePlay();
        viewModelInstructionSearchIcon = viewModelInstructionValue.getSearchIcon();
        // Example: a search of "Search" and a keyword of "coffee" give "Search coffee". A null
        // part appears as the word null, because Java string concatenation turns null into that
        // text.
        viewModelInstructionSearchKeyword = viewModelInstructionSearch + " " + viewModelInstructionKeyword;
      }
    }

    // Listeners are set only once. Later view model changes need no new listeners, because each
    // click reads mViewModel when it happens.
    if ((dirtyFlags & 0x4L) != 0) {
      this.confirmButton.setOnClickListener(mCallback7);
      this.closeButton.setOnClickListener(mCallback6);
      this.goToGooglePlayButton.setOnClickListener(mCallback8);
    }

    if ((dirtyFlags & 0x7L) != 0) {
      // A null value shows as empty text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, viewModelInstructionConfirm);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runAppText, viewModelInstructionRunApp);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordText, viewModelInstructionSearchKeyword);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goToGooglePlayButton, viewModelInstructionGoToGooglePlay);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchIconText, viewModelInstructionSearchIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelInstructionTitle);
    }
  }

  @Override
  public final void onViewClicked(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    com.pay.me.motivation.ui.motivationKeyword.MotivationKeywordContract viewModel = mViewModel;

    // Confirm (id 3) calls onTaskStarted and the Google Play button (id 1) calls onTaskCompleted.
    // Any id not listed is ignored, and so is a click made while no view model is set.
    switch(callbackId) {
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.close();
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onTaskStarted();
        }
        break;
      }
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onTaskCompleted();
        }
        break;
      }
    }
  }
}
