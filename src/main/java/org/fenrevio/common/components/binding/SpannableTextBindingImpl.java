/*
 * Binds a ScrollView root holding one TextView. setText stores the spannable text, raises bit 0x1
 * and schedules a pass, and executeBindings writes the stored text into the TextView when that bit
 * or the full-rebind bit 0x4 is set. setListener accepts a listener but stores nothing, so it does
 * not affect the views.
 */
package org.fenrevio.common.components.binding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.BR;

public class SpannableTextBindingImpl extends SpannableTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, only the two tagged views fill the two slots: the ScrollView at 0 and
        // the TextView at 1.
        sViewsWithIds = null;
    }
    // views
    private final ScrollView mboundView0;
    // variables

    private long mDirtyFlags = -1L;

    public SpannableTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SpannableTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.textView.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full rebind and is part of the 0x5 mask, so the first pass writes the
            // text even if setText was never called; in that case it writes null.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setText(SpannableStringBuilder Text) {
        // The text is stored before the bit is raised so the scheduled pass reads the new value.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setListener(AboutPageBase Listener) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setText arriving mid-pass raises
            // the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // text
        android.text.SpannableStringBuilder text = mText;

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
