/*
 * Wires the subscription screen's clicks and the fail-purchase switch to a SubscriptionNavigator
 * view model; no text is bound. Five listeners are built once with ids and attached only on the
 * initial pass of executeBindings. Each event looks up the current view model when it fires.
 * Setting the view model sets a dirty bit and requests a rebind, but that pass changes no views,
 * because the handlers read the field directly.
 */
package com.pay.me.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pay.me.R;
import com.pay.me.generated.callback.SwitchCheckListener;
import com.pay.me.generated.callback.ViewClickListener;
import com.pay.me.subscription.ui.SubscriptionNavigator;

public class SubscriptionBindingImpl extends SubscriptionBinding implements ViewClickListener.ViewClickHandler, SwitchCheckListener.CheckedChangeHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // 0x1: view model changed, 0x2: initial binding
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener mCallback5;

  private final CompoundButton.OnCheckedChangeListener mCallback6;

  private final View.OnClickListener mCallback7;

  private final View.OnClickListener mCallback8;

  private final View.OnClickListener mCallback9;

  static {
    sIncludes = null;
    // Slots 6 to 9 are views found only by id; R.id.products at 9 becomes plansList. Slots 1 to 5
    // are the tagged views that get listeners, and slot 0 is the root, ten slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_background, 6);
    sViewsWithIds.put(R.id.subscription_validity, 7);
    sViewsWithIds.put(R.id.profiles_amount, 8);
    sViewsWithIds.put(R.id.products, 9);
  }

  public SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observer slots are reserved, since nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
        , (android.widget.ImageButton) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageButton) bindings[2]
        , (android.view.View) bindings[6]
        );
    this.titleText.setTag(null);
    this.devButton.setTag(null);
    this.failSubmitPurchaseSwitch.setTag(null);
    this.googlePlayInfoButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.supportButton.setTag(null);
    setRootTag(root);
    // Callback ids: 1 is Google Play info, 2 support, 3 the title, 4 the dev button and 5 the fail
    // switch. They must match the cases in the handlers below.
    this.mCallback5 = new ViewClickListener(this, 4);
    this.mCallback6 = new SwitchCheckListener(this, 5);
    this.mCallback7 = new ViewClickListener(this, 2);
    this.mCallback8 = new ViewClickListener(this, 3);
    this.mCallback9 = new ViewClickListener(this, 1);
    markDirtyAndRebind();
  }

  public void markDirtyAndRebind() {
    synchronized(this) {
      // 0x2 is the initial-binding bit and the only bit that changes views in executeBindings.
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
      setViewModel((SubscriptionNavigator) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SubscriptionNavigator ViewModel) {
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
      // Taken and cleared under the lock, so bits set during the pass schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // A view model change alone (0x1) passes through with nothing to do.
    if ((dirtyFlags & 0x2L) != 0) {
      this.titleText.setOnClickListener(mCallback8);
      this.devButton.setOnClickListener(mCallback5);
      // Installs mCallback6 as the checked-change listener. The null means no two-way binding
      // listener is told about changes.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.failSubmitPurchaseSwitch, mCallback6, null);
      this.googlePlayInfoButton.setOnClickListener(mCallback9);
      this.supportButton.setOnClickListener(mCallback7);
    }
  }

  @Override
  public final void onViewClicked(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.pay.me.subscription.ui.SubscriptionNavigator viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // Id 5 belongs to the switch and is handled by onCheckedChange. Any id not listed is ignored,
    // and so is a click made while no view model is set.
    switch(callbackId) {
      case 4: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onDevClick();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onSupportClick();
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onAboutClick();
        }
        break;
      }
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onGooglePlayClick();
        }
        break;
      }
    }
  }

  @Override
  public final void onCheckedChange(int callbackId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    com.pay.me.subscription.ui.SubscriptionNavigator viewModel = mViewModel;

    // The switch is the only checked callback here, so the id is not checked. The new checked
    // state goes straight to setFailSubmitPurchase.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.setFailSubmitPurchase(callbackArg_1);
    }
  }
}
