// Stand-in for androidx.databinding's runtime (databinding-adapters), which no registry here
// serves: only the members the binding classes use.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Null over empty text still reaches setText here, while the library's setText skips that
        // case.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
