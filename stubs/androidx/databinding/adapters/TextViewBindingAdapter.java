// Stands in for the androidx.databinding runtime's adapters (not served by the registries):
// TextViewBindingAdapter.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/** What a binding does for android:text on a TextView. */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view shows it already (same characters; for styled text, also the
     * same spans), so a rebind neither moves the cursor nor re-fires text watchers.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        boolean same;
        if (text == null || text.length() == 0) {
            same = old == null || old.length() == 0;
        } else if (text instanceof Spanned) {
            same = text.equals(old);
        } else {
            same = TextUtils.equals(text, old);
        }
        if (!same) {
            view.setText(text);
        }
    }
}
