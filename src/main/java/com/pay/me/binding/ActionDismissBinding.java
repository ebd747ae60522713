/*
 * Base binding for a layout with an action row and a dismiss row. It exposes each row's Group and
 * MaterialButton as final fields, which subclass constructors set once from views already found in
 * the inflated layout.
 */
package com.pay.me.binding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionDismissBinding extends ViewDataBinding {
  public final Group actionGroup;

  public final MaterialButton actionButton;

  public final Group dismissGroup;

  public final MaterialButton dismissButton;

  protected ActionDismissBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group actionGroup, MaterialButton actionButton, View actionDivider, Group dismissGroup,
      MaterialButton dismissButton, View dismissDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGroup = actionGroup;
    this.actionButton = actionButton;
    this.dismissGroup = dismissGroup;
    this.dismissButton = dismissButton;
  }
}
