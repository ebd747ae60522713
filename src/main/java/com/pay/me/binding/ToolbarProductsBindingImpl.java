/*
 * Connects the toolbar's back button to a MotivationNavigator view model; the layout binds no
 * data, so the only work is wiring one click listener. Construction maps five slots, builds the
 * listener with id 1 and schedules the initial pass, which attaches it. Setting the view model
 * marks a bit and requests a rebind that changes no views, since the click reads the current view
 * model when it fires.
 */
package com.pay.me.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pay.me.R;
import com.pay.me.generated.callback.ViewClickListener;
import com.pay.me.motivation.ui.MotivationNavigator;

public class ToolbarProductsBindingImpl extends ToolbarProductsBinding implements ViewClickListener.ViewClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // 0x1: view model changed, 0x2: initial binding
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener mCallback1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 are views found only by id. Slot 1 is the back button and slot 0 the root, so
    // mapBindings is given 5.
    sViewsWithIds.put(R.id.toolbar_background, 2);
    sViewsWithIds.put(R.id.products, 3);
    sViewsWithIds.put(R.id.emptyTasks, 4);
  }

  public ToolbarProductsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ToolbarProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.backButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Id 1 is the only click id here; onViewClicked relies on that and does not switch on it.
    this.mCallback1 = new ViewClickListener(this, 1);
    markDirtyAndRebind();
  }

  public void markDirtyAndRebind() {
    synchronized(this) {
      // Assigns the initial-binding bit, the only bit that executeBindings acts on.
      mDirtyFlags = 0x2L;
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 is the view model; any other id returns false.
    if (1 == variableId) {
      setViewModel((MotivationNavigator) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(MotivationNavigator ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared under the lock, so a change during the pass triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // A pass caused only by setViewModel (0x1) leaves the views untouched.
    if ((dirtyFlags & 0x2L) != 0) {
      this.backButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onViewClicked(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.pay.me.motivation.ui.MotivationNavigator viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // With no view model set, a back click does nothing; otherwise it calls navigateUp on the view
    // model current at click time.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.navigateUp();
    }
  }
}
