/*
 * Base binding for the motivation keyword screen. It holds the buttons and texts that carry
 * content or clicks as final fields, plus the MotivationKeywordContract view model that subclasses
 * read when binding and handling clicks. The static inflate methods build the binding from
 * R.layout.motivation_keyword without a parent view.
 */
package com.pay.me.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pay.me.R;
import com.pay.me.motivation.ui.motivationKeyword.MotivationKeywordContract;

public abstract class MotivationKeywordBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final ImageButton closeButton;

  public final TextView runAppText;

  public final ImageView iconView;

  public final TextView keywordText;

  public final Button goToGooglePlayButton;

  public final TextView searchIconText;

  public final TextView titleText;

  /**
   * Null until a view model is set; the subclass's click handler checks for null before calling
   * it.
   */
  protected MotivationKeywordContract mViewModel;

  protected MotivationKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ImageButton closeButton, TextView runAppText, ImageView iconView,
      TextView keywordText, Button goToGooglePlayButton, TextView searchIconText, TextView step1,
      TextView step2, TextView step3, TextView step4, TextView step5, TextView titleText,
      View view6, View view7, View view8, View view9, View view10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.runAppText = runAppText;
    this.iconView = iconView;
    this.keywordText = keywordText;
    this.goToGooglePlayButton = goToGooglePlayButton;
    this.searchIconText = searchIconText;
    this.titleText = titleText;
  }

  public static MotivationKeywordBinding inflate(LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MotivationKeywordBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Passes no parent and false for attach, so the root comes back detached and its XML layout
    // params are not resolved against a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.motivation_keyword, null, false, bindingComponent);
  }
}
