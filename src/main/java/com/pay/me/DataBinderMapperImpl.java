/*
 * Maps layout resources to their binding classes for the data binding framework. A static table
 * turns each known layout id into a small index. getDataBinder checks the root view's tag for that
 * index and builds the matching binding. collectDependencies returns the mappers of other modules.
 */
package com.pay.me;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pay.me.binding.ActionDismissBindingImpl;
import com.pay.me.binding.MotivationKeywordBindingImpl;
import com.pay.me.binding.OkDialogBindingImpl;
import com.pay.me.binding.SubscriptionBindingImpl;
import com.pay.me.binding.ToolbarProductsBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are indexes 1 to 5. get returns 0 for an unknown id,
   * which callers treat as not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pay.me.R.layout.exception, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pay.me.R.layout.motivation, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pay.me.R.layout.motivation_keyword, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pay.me.R.layout.prompt, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pay.me.R.layout.subscription, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new live.cupcake.android.netwa.core.DataBinderMapperImpl());
    result.add(new live.cupcake.android.structure.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the motivation layout id yields 2. An id from another module yields 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout must carry a tag on its root view, and a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag with the _0 suffix is accepted, and any other tag for this layout
          // throws.
          if("layout/exception_0".equals(tag)) {
            return new ActionDismissBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exception is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/motivation_0".equals(tag)) {
            return new ToolbarProductsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for motivation is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/motivation_keyword_0".equals(tag)) {
            return new MotivationKeywordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for motivation_keyword is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/prompt_0".equals(tag)) {
            return new OkDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for prompt is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/subscription_0".equals(tag)) {
            return new SubscriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subscription is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For a mapped layout, only the first view's tag is checked, and no binding is built, so every
    // path ends in null.
    return null;
  }
}
