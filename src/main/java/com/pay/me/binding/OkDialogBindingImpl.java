/*
 * Concrete binding for the OK dialog layout, which has no variables or expressions, so binding
 * only tracks dirty state. Construction maps the view tree into five slots, hands the typed views
 * to the base class, tags the root and schedules one rebind. That rebind's executeBindings only
 * clears the flag.
 */
package com.pay.me.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pay.me.R;

public class OkDialogBindingImpl extends OkDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; markDirtyAndRebind in the constructor replaces it with 0x1.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the bindings[] casts below: title 1, message 2, image 3, ok 4, with
    // the root at 0.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.ok, 4);
  }

  public OkDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OkDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // No observable fields are registered, so no field change ever schedules a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables; every id is reported as set and nothing is stored.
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
