/*
 * Concrete binding for the action/dismiss layout, which has no variables or expressions, so
 * binding only tracks dirty state. The public constructor maps the view tree into seven slots,
 * hands the typed views to the base class, tags the root and schedules one rebind. That rebind's
 * executeBindings only clears the flag, after which hasPendingBindings returns false.
 */
package com.pay.me.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pay.me.R;

public class ActionDismissBindingImpl extends ActionDismissBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's call to markDirtyAndRebind replaces it with the
   * single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    // Slot numbers here must match the bindings[] indexes cast in the private constructor, for
    // example R.id.action at 3 becomes actionGroup. Slot 0 is the root, so ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_divider, 1);
    sViewsWithIds.put(R.id.action_button, 2);
    sViewsWithIds.put(R.id.action, 3);
    sViewsWithIds.put(R.id.dismiss_divider, 4);
    sViewsWithIds.put(R.id.dismiss_button, 5);
    sViewsWithIds.put(R.id.dismiss, 6);
  }

  public ActionDismissBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActionDismissBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.view.View) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag associates this binding with the root view after the root's own tag has been
    // cleared.
    setRootTag(root);
    markDirtyAndRebind();
  }

  public void markDirtyAndRebind() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
