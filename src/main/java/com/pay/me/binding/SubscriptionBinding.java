package com.pay.me.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pay.me.subscription.ui.SubscriptionNavigator;

/**
 * Exposes the subscription screen's views. mViewModel receives the clicks and switch changes, and
 * it can be null until set.
 */
public abstract class SubscriptionBinding extends ViewDataBinding {
  public final TextView titleText;

  public final MaterialButton actionButton;

  public final SwitchMaterial subscriptionSwitch;

  public final ImageButton backButton;

  public final RecyclerView plansList;

  public final TextView subscriptionValidity;

  public final TextView profilesAmount;

  public final ImageButton toolbarButton;

  protected SubscriptionNavigator mViewModel;

  /**
   * Views are passed by position. Swapping two TextView or ImageButton arguments still compiles
   * but wires the wrong view to the field.
   */
  protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialButton actionButton, SwitchMaterial subscriptionSwitch,
      ImageButton backButton, RecyclerView plansList, TextView validityText,
      TextView profilesAmountText, ImageButton toolbarButton, View toolbarBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subscriptionSwitch = subscriptionSwitch;
    this.backButton = backButton;
    this.plansList = plansList;
    this.subscriptionValidity = validityText;
    this.profilesAmount = profilesAmountText;
    this.toolbarButton = toolbarButton;
  }
}
