/*
 * Base binding for the subscription screen. It holds the title, the dev button, the fail-purchase
 * switch, the info and support buttons, the plan list and two info texts as final fields. It also
 * holds the SubscriptionNavigator view model that the subclass's click and switch handlers call.
 * Subclass constructors pass views already mapped from the layout.
 */
package com.pay.me.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pay.me.subscription.ui.SubscriptionNavigator;

public abstract class SubscriptionBinding extends ViewDataBinding {
  public final TextView titleText;

  public final MaterialButton devButton;

  public final SwitchMaterial failSubmitPurchaseSwitch;

  public final ImageButton googlePlayInfoButton;

  public final RecyclerView plansList;

  public final TextView subscriptionValidity;

  public final TextView profilesAmount;

  public final ImageButton supportButton;

  /**
   * Null until it is set; the subclass handlers skip their call while it is null.
   */
  protected SubscriptionNavigator mViewModel;

  protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialButton devButton, SwitchMaterial failSubmitPurchaseSwitch,
      ImageButton googlePlayInfoButton, RecyclerView plansList, TextView subscriptionValidity,
      TextView profilesAmount, ImageButton supportButton, View toolbarBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.devButton = devButton;
    this.failSubmitPurchaseSwitch = failSubmitPurchaseSwitch;
    this.googlePlayInfoButton = googlePlayInfoButton;
    this.plansList = plansList;
    this.subscriptionValidity = subscriptionValidity;
    this.profilesAmount = profilesAmount;
    this.supportButton = supportButton;
  }
}
