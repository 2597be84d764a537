/*
 * Binds a purchase offer to a layout with a container, a title text and a floating action button.
 * Two observed variables drive it: the purchase view model at local field 0 and the offer
 * presenter at local field 1. Their change notifications set dirty bits. executeBindings then
 * reads the presenter to fill the price text, the button icon and the button description, and to
 * show or hide the container. Clicks on the title or the button go through PositionClickListener
 * to onItemClick, which calls the view model as it stands at click time.
 */
package org.fenrevio.common.components.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.click.PositionClickListener;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;

public class OfferFabBindingImpl extends OfferFabBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // listeners
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    // runtime value flags
    private long dirtyFlags = -1L;

    public OfferFabBindingImpl(DataBindingComponent bindings, View root) {
        // Three views come from the layout's binding tags: index 0 is the container, 1 the title
        // text and 2 the action button.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, includes, viewIds));
    }

    private OfferFabBindingImpl(DataBindingComponent bindings, View root, Object[] boundViews) {
        super(bindings, root, 2
            // views
            , (ConstraintLayout) boundViews[0]
            , (FloatingActionButton) boundViews[2]
            , (TextView) boundViews[1]
        );
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new PositionClickListener(this, 2);
        firstClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // Routes a change of an observed variable to its handler by local field id
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PurchaseViewModel) object, fieldId);
            case 1 :
                return onChangePresenter((OfferPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change counts here. It sets bit 1, which no binding mask in
     * executeBindings tests, because the view model is read only when a click arrives.
     */
    private boolean onChangeViewModel(PurchaseViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is for a whole presenter change, 4 for discountIconRes, 8 for active and 16 for
     * discountLabel. Any other property id returns false and triggers no rebind.
     */
    private boolean onChangePresenter(OfferPresenter offerPresenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.discountIconRes) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.active) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == BR.discountLabel) {
            synchronized (this) {
                dirtyFlags |= 16L;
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
        String discountLabel = null;
        int discountIcon = 0;
        OfferPresenter presenter = offerPresenter;
        SpannableString price = null;
        int active = 0;

        // Mask 62 covers bits 2 to 32. Each value below is read only when its own mask hits: 38
        // for the icon, 42 for active state and price, 50 for the label. Each of these masks
        // includes bit 2 and the invalidate bit 32.
        if ((dirtyFlags & 62L) != 0L) {
            if ((dirtyFlags & 38L) != 0L) {
                if (presenter != null) {
                    discountIcon = presenter.getDiscountIconRes();
                }
            }
            if ((dirtyFlags & 42L) != 0L) {
                boolean isActive = false;
                if (presenter != null) {
                    isActive = presenter.isActive();
                }
                if ((dirtyFlags & 42L) != 0L) {
                    if (isActive) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                // Example: an inactive presenter, or a null one, hides the whole container with
                // GONE.
                active = isActive ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 50L) != 0L) {
                if (presenter != null) {
                    discountLabel = presenter.getDiscountLabel();
                }
            }
            // The price text is rebuilt under the active mask, so a change reported only as
            // discountLabel leaves it untouched.
            if ((dirtyFlags & 42L) != 0L) {
                if (presenter != null) {
                    price = presenter.buildPriceText();
                }
            }
        }
        if ((dirtyFlags & 42L) != 0L) {
            this.container.setVisibility(active);
        }
        if ((dirtyFlags & 38L) != 0L) {
            ImageBindingAdapters.setImageResource(this.actionButton, discountIcon);
        }
        // Bit 32 is set only by invalidateAll, so listeners are installed on the first pass and on
        // later full invalidations.
        if ((dirtyFlags & 32L) != 0L) {
            this.actionButton.setOnClickListener(secondClickListener);
            this.titleText.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 50L) != 0L) {
            // The content description is set only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.actionButton.setContentDescription(discountLabel);
            }
        }
        if ((dirtyFlags & 42L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, price);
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
            // Replaces the -1 from construction with 32, which passes every mask and rebinds all
            // views.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Both ids start a one-time purchase; a null view model makes the click do nothing.
        switch (id) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                PurchaseViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // callback
                    viewModel.purchaseOnetime();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                PurchaseViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // callback
                    viewModel.purchaseOnetime();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(PurchaseViewModel viewModel) {
        // Registers the object as local field 0 so its change events reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setOfferPresenter(OfferPresenter offerPresenter) {
        // Registers the presenter as local field 1 so its events reach onChangePresenter. Bit 2
        // here refreshes every presenter-driven view.
        updateRegistration(1, offerPresenter);
        this.offerPresenter = offerPresenter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.offerPresenter);
        super.requestRebind();
    }
}
