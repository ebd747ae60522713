/*
 * Base binding for a dialog with a title, a message, an image and an OK button. It only holds
 * these views as final fields, which the subclass constructor fills once from the mapped layout.
 */
package com.pay.me.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OkDialogBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView message;

  public final MaterialButton ok;

  public final TextView title;

  protected OkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView message, MaterialButton ok, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.message = message;
    this.ok = ok;
    this.title = title;
  }
}
