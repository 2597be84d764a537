/*
 * Binds an offer presenter to a title row: a container, a title text that shows the presenter's
 * price text, and subtitle and action text views that are only looked up. The presenter is
 * observed as local field 0. setPresenter and the presenter's change events set dirty bits, and
 * executeBindings fills the title and hides it when no presenter is set.
 */
package org.fenrevio.common.components.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.ViewIds;
import org.fenrevio.common.components.offer.OfferPresenter;

public class OfferTitleBinding extends OfferBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // The subtitle and action views are found by id into slots 2 and 3. Slots 0 and 1 come
        // from binding tags, which is why only the container and title tags are cleared below.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.subtitleView, 2);
        viewIds.put(ViewIds.actionView, 3);
    }

    // runtime value flags
    private long dirtyFlags = -1L;

    public OfferTitleBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, includes, viewIds));
    }

    private OfferTitleBinding(DataBindingComponent bindings, View root, Object[] boundViews) {
        super(bindings, root, 1
            // views
            , (LinearLayout) boundViews[0]
            , (TextView) boundViews[1]
            , (TextView) boundViews[3]
            , (TextView) boundViews[2]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Routes a change of an observed variable to its handler by local field id
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((OfferPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 1 is for a new or wholly changed presenter, bit 2 for a change of its active property.
     * Any other property change returns false.
     */
    private boolean onChangePresenter(OfferPresenter presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == BR.active) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int active = 0;
        SpannableString price = null;
        OfferPresenter presenter = this.presenter;

        if ((dirtyFlags & 7L) != 0L) {
            // Mask 5 leaves out the active bit, because visibility here depends only on whether a
            // presenter exists, not on its active value.
            if ((dirtyFlags & 5L) != 0L) {
                if (presenter != null) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
                // presenter != null ? View.VISIBLE : View.GONE
                active = (presenter != null) ? View.VISIBLE : View.GONE;
            }
            // Mask 7 includes bit 2, so an active change only refreshes the price text. Example: a
            // null presenter yields null text and a GONE title.
            if ((dirtyFlags & 7L) != 0L) {
                if (presenter != null) {
                    price = presenter.buildPriceText();
                }
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, price);
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.titleView.setVisibility(active);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 passes both the 7 and the 5 masks, so the first pass sets both text and
            // visibility.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(OfferPresenter presenter) {
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
}
