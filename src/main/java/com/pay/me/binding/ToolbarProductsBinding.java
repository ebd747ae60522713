/*
 * Base binding for a toolbar screen with a back button and a products list. It keeps those two
 * views as final fields and holds the MotivationNavigator view model that the subclass's back
 * click calls.
 */
package com.pay.me.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pay.me.motivation.ui.MotivationNavigator;

public abstract class ToolbarProductsBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final RecyclerView productsList;

  /**
   * Null until it is set; the back click does nothing while it is null.
   */
  protected MotivationNavigator mViewModel;

  protected ToolbarProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView emptyTasks, RecyclerView productsList, View toolbarBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.productsList = productsList;
  }
}
