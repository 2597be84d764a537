/*
 * Binds the premium purchase screen to five observable models and an included fetch-status layout.
 * Setters and property callbacks only OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later snapshots and clears those bits, reads only the model values whose bits
 * are set, and writes only the matching views. Each model sits in a fixed registration slot (0 to
 * 6) so onFieldChange can route its events, and slot 4 is re-registered on every pass to follow
 * the product the deadline model currently returns. Bit 0x4000, set by invalidateAll, is in every
 * mask, so a full invalidation refreshes every view.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.billing.OneTimeProduct;
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel;
import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.cloud.TaskState;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.DeadlineViewModel;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.R;
import org.solovyev.android.checkout.Sku;

public class PremiumBuyBinding extends PremiumBuyBaseBinding  {

    /**
     * One include: root slot 0 contains the premium_fetch layout, and its binding lands at index 8
     * of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"premium_fetch"},
            new int[] {8},
            new int[] {org.fenrevio.shruti.R.layout.premium_fetch});
        // Views found by id rather than by binding tag, placed at array indices 9 to 13 so the
        // constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.fenrevio.shruti.R.id.guideline_start, 9);
        sViewsWithIds.put(org.fenrevio.shruti.R.id.guideline_end, 10);
        sViewsWithIds.put(org.fenrevio.shruti.R.id.premium_buy_hero, 11);
        sViewsWithIds.put(org.fenrevio.shruti.R.id.premium_buy_title_background, 12);
        sViewsWithIds.put(org.fenrevio.shruti.R.id.premium_buy_uses, 13);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4000
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ScrollView scrollView;

    /**
     * mapBindings walks the root and fills a 14-slot array: indices 0 to 7 for tagged views, 8 for
     * the included layout and 9 to 13 for the id-only views.
     */
    public PremiumBuyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PremiumBuyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observation slots, matching registration indices 0 to 6 used by the
        // setters, executeBindings and onFieldChange. Each cast must agree with the view type at
        // its index, or construction fails with a ClassCastException.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (org.fenrevio.common.components.binding.SyncStatusBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Each bound view's layout tag is cleared once the view has been captured from the mapped
        // array.
        this.frameLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.buyButton.setTag(null);
        this.trialText.setTag(null);
        this.purchaseFab.setTag(null);
        this.titleText.setTag(null);
        this.trialBadge.setTag(null);
        // The included layout is a binding rather than a plain view, so it is attached as a child
        // of this binding instead of having its tag cleared.
        setContainedBinding(this.usesLayout);
        this.actionText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views get their null-model defaults even before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4000 already selects every block in executeBindings,
                // so narrower pending bits add nothing.
                mDirtyFlags = 0x4000L;
        }
        // The included layout is invalidated too, so it also rebinds completely.
        usesLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (usesLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (165 == variableId) {
            setTrialStatusViewModel((org.fenrevio.shruti.premium.TrialStatusViewModel) variable);
        }
        else if (111 == variableId) {
            setOfferPresenter((org.fenrevio.common.components.offer.OfferPresenter) variable);
        }
        else if (11 == variableId) {
            setDeadlineModel((org.fenrevio.common.components.ragasiyam.PurchaseViewModel) variable);
        }
        else if (32 == variableId) {
            setLoadState((org.fenrevio.common.components.cloud.FetchStatusObservable) variable);
        }
        else if (167 == variableId) {
            setTrialViewModel((org.fenrevio.common.components.trial.TrialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrialStatusViewModel(@Nullable org.fenrevio.shruti.premium.TrialStatusViewModel TrialStatusViewModel) {
        // Slot 2 moves the property listener from the previous model to this one, so later changes
        // arrive as onFieldChange with slot 2; bit 0x4 falls in mask 0x4104, which reloads the
        // badge text.
        updateRegistration(2, TrialStatusViewModel);
        this.mTrialStatusViewModel = TrialStatusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The rebind is only requested here and runs later, so several setter calls in a row are
        // applied together in one pass.
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    @Override
    public void setOfferPresenter(@Nullable org.fenrevio.common.components.offer.OfferPresenter OfferPresenter) {
        // Slot 6; bit 0x40 is in the outer offer mask 0x7c40 and all four inner ones, so a new
        // presenter refreshes the discount icon, label, visibilities and price text together.
        updateRegistration(6, OfferPresenter);
        this.mOfferPresenter = OfferPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setDeadlineModel(@Nullable org.fenrevio.common.components.ragasiyam.PurchaseViewModel DeadlineModel) {
        // Slot 1; bit 0x2 falls in mask 0x4012, which re-reads the one-time product and its price.
        updateRegistration(1, DeadlineModel);
        this.mDeadlineModel = DeadlineModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setLoadState(@Nullable org.fenrevio.common.components.cloud.FetchStatusObservable LoadState) {
        // Slot 3; bit 0x8 falls in 0x4208 (status-driven visibility) and in 0x4008, which hands
        // the new model to the included layout.
        updateRegistration(3, LoadState);
        this.mLoadState = LoadState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setTrialViewModel(@Nullable org.fenrevio.common.components.trial.TrialViewModel TrialViewModel) {
        // Slot 0; bit 0x1 falls in mask 0x4081, which recomputes the title, badge visibility and
        // buy button text from isActive().
        updateRegistration(0, TrialViewModel);
        this.mTrialViewModel = TrialViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTrialViewModel((org.fenrevio.common.components.trial.TrialViewModel) object, fieldId);
            case 1 :
                return onChangeDeadlineModel((org.fenrevio.common.components.ragasiyam.PurchaseViewModel) object, fieldId);
            case 2 :
                return onChangeTrialStatusViewModel((org.fenrevio.shruti.premium.TrialStatusViewModel) object, fieldId);
            case 3 :
                return onChangeLoadState((org.fenrevio.common.components.cloud.FetchStatusObservable) object, fieldId);
            case 4 :
                return onChangePurchaseViewModelOnetimeProduct((org.fenrevio.common.components.billing.OneTimeProduct) object, fieldId);
            case 5 :
                return onChangeIncludedLayout((org.fenrevio.common.components.binding.SyncStatusBinding) object, fieldId);
            case 6 :
                return onChangeOfferPresenter((org.fenrevio.common.components.offer.OfferPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for a change of the whole object and marks the same bit as the setter.
     * Property 47 marks 0x80, which mask 0x4081 also covers, and any other property is ignored
     * without a rebind.
     */
    private boolean onChangeTrialViewModel(org.fenrevio.common.components.trial.TrialViewModel TrialViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 112 marks 0x10, the same bit as a change inside the product itself, so either path
     * re-reads the product and its price.
     */
    private boolean onChangeDeadlineModel(org.fenrevio.common.components.ragasiyam.PurchaseViewModel DeadlineModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 164 marks 0x100, which only mask 0x4104 covers, so just the badge text is
     * refreshed.
     */
    private boolean onChangeTrialStatusViewModel(org.fenrevio.shruti.premium.TrialStatusViewModel TrialStatusViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 31 marks 0x200, which is in mask 0x4208 but not in 0x4008. A status change
     * therefore updates the visibilities without handing the model to the included layout again.
     */
    private boolean onChangeLoadState(org.fenrevio.common.components.cloud.FetchStatusObservable LoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds whichever product executeBindings registered last; any change to it marks 0x10,
     * and that re-reads the price.
     */
    private boolean onChangePurchaseViewModelOnetimeProduct(org.fenrevio.common.components.billing.OneTimeProduct OnetimeProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedLayout(org.fenrevio.common.components.binding.SyncStatusBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property has its own bit, so only one part of the offer UI is rebuilt: 47 marks 0x400
     * (visibilities), 109 marks 0x800 (price text), 106 marks 0x1000 (discount icon) and 23 marks
     * 0x2000 (content description).
     */
    private boolean onChangeOfferPresenter(org.fenrevio.common.components.offer.OfferPresenter OfferPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen together under the lock. Changes that arrive while
        // views are being written set fresh bits and cause another pass, instead of being wiped by
        // a later reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models are copied to locals once, so a setter called during the pass cannot change which
        // object this pass reads.
        DeadlineViewModel trialViewModel = mTrialViewModel;
        PurchaseViewModel deadlineModel = mDeadlineModel;
        BottomSheetTrialStatusViewModel trialStatusViewModel = mTrialStatusViewModel;
        FetchStatusObservable loadState = mLoadState;
        OfferPresenter offerPresenter = mOfferPresenter;
        // These defaults are what the views receive when a model is null. For example, a null
        // offer presenter leaves offerActive false, which hides trialText and the fab and shows
        // actionText.
        android.text.SpannableString priceText = null;
        int buyButtonTextRes = 0;
        java.lang.String buyButtonText = null;
        java.lang.String title = null;
        int trialBadgeVisibility = 0;
        java.lang.String buttonContentDescription = null;
        int purchaseFaboffertext = 0;
        int offerVisibility = 0;
        int noOfferVisibility = 0;
        int scrollVisibility = 0;
        int uses = 0;
        boolean active = false;
        boolean offerActive = false;
        boolean offerInactive = false;
        boolean fetchSucceeded = false;
        boolean fetchNotSucceeded = false;
        TaskState loadStatus = null;
        OneTimeProduct deadlineModelOnetimeProduct = null;
        Sku resolvedProduct = null;
        java.lang.String deadlineModelOnetimeProductPrice = null;
        java.lang.String trialText = null;

        // Runs for a new trial model, its property 47 or a full invalidation. A null model leaves
        // active false, which gives the free title, a GONE badge and the premium_buy_action label.
        if ((dirtyFlags & 0x4081L) != 0) {
            if(trialViewModel != null) {
                // read trialViewModel.isActive()
                active = trialViewModel.isActive();
            }
            // The high bits record which branch was taken, on the local copy only; they are not
            // written back to mDirtyFlags.
            if((dirtyFlags & 0x4081L) != 0) {
                if(active) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            title = titleText.getResources().getString(active ? R.string.premium_buy_title_trial : R.string.premium_buy_title_free);
            trialBadgeVisibility = active ? View.VISIBLE : View.GONE;
            if(active) {
                buyButtonTextRes = org.fenrevio.shruti.R.string.premium_buy_forever_action;
            } else {
                buyButtonTextRes = org.fenrevio.shruti.R.string.premium_buy_action;
            }
            buyButtonText = buyButton.getResources().getString(buyButtonTextRes);
        }
        // Every step tolerates null: no model, no product, or a product whose resolveProduct()
        // returns null all leave the price null, which clears actionText.
        if ((dirtyFlags & 0x4012L) != 0) {
            if (deadlineModel != null) {
                // read deadlineModel.getOnetimeProduct()
                deadlineModelOnetimeProduct = deadlineModel.getOnetimeProduct();
            }
            // Registering inside the pass points slot 4 at the product the model returns now, so
            // changes inside that product are observed; passing null drops the listener on the
            // previous one.
            updateRegistration(4, deadlineModelOnetimeProduct);
            if (deadlineModelOnetimeProduct != null) {
                resolvedProduct = deadlineModelOnetimeProduct.resolveProduct();
            }
            if (resolvedProduct != null) {
                deadlineModelOnetimeProductPrice = resolvedProduct.price;
            }
        }
        // Only the trial status model and its property 164 drive the badge text; a null model
        // leaves the text null.
        if ((dirtyFlags & 0x4104L) != 0) {
            if(trialStatusViewModel != null) {
                trialText = trialStatusViewModel.getTrialText();
            }
        }
        // A null model or any status other than SUCCEEDED counts as not succeeded. For example, a
        // null status gives fetchSucceeded false, so the scroll view is GONE and the included
        // layout VISIBLE. The two flags are always opposite, so exactly one of those two views
        // shows.
        if ((dirtyFlags & 0x4208L) != 0) {
            if(loadState != null) {
                loadStatus = loadState.getStatus();
            }
            fetchSucceeded = loadStatus == TaskState.SUCCEEDED;
            fetchNotSucceeded = loadStatus != TaskState.SUCCEEDED;
            if((dirtyFlags & 0x4208L) != 0) {
                if(fetchSucceeded) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x4208L) != 0) {
                if(fetchNotSucceeded) {
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            scrollVisibility = fetchSucceeded ? android.view.View.VISIBLE : android.view.View.GONE;
            uses = fetchNotSucceeded ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The outer mask 0x7c40 is the union of the four inner masks; the presenter is read only
        // for the properties whose bits are set.
        if ((dirtyFlags & 0x7c40L) != 0) {
            if((dirtyFlags & 0x5040L) != 0) {
                if (offerPresenter != null) {
                    // read offerPresenter.getDiscountIconRes()
                    purchaseFaboffertext = offerPresenter.getDiscountIconRes();
                }
            }
            if((dirtyFlags & 0x6040L) != 0) {
                if (offerPresenter != null) {
                    // read offerPresenter.getDiscountLabel()
                    buttonContentDescription = offerPresenter.getDiscountLabel();
                }
            }
            if((dirtyFlags & 0x4440L) != 0) {
                if (offerPresenter != null) {
                    // read offerPresenter.isActive()
                    offerActive = offerPresenter.isActive();
                }
                if((dirtyFlags & 0x4440L) != 0) {
                    if(offerActive) {
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read offerActive ? View.VISIBLE : View.GONE
                offerVisibility = offerActive ? android.view.View.VISIBLE : android.view.View.GONE;
                // read !offerActive
                offerInactive = !offerActive;
                if((dirtyFlags & 0x4440L) != 0) {
                    if(offerInactive) {
                            dirtyFlags |= 0x100000L;
                    } else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read !offerActive ? View.VISIBLE : View.GONE
                noOfferVisibility = offerInactive ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if((dirtyFlags & 0x4840L) != 0) {
                if (offerPresenter != null) {
                    // read offerPresenter.buildPriceText()
                    priceText = offerPresenter.buildPriceText();
                }
            }
        }

        // View writes use the same masks as the reads above, so a view is touched only when the
        // values it depends on were recomputed in this pass.
        if ((dirtyFlags & 0x4208L) != 0) {
            this.scrollView.setVisibility(scrollVisibility);
            this.usesLayout.getRoot().setVisibility(uses);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyButton, buyButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.trialBadge.setVisibility(trialBadgeVisibility);
        }
        if ((dirtyFlags & 0x4840L) != 0) {
            // The presenter's price text goes into the trialText view, while the product price
            // goes into actionText further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trialText, priceText);
        }
        if ((dirtyFlags & 0x4440L) != 0) {
            // trialText and purchaseFab share one visibility and actionText takes the opposite
            // one, so the offer views and the plain action text never show together.
            this.trialText.setVisibility(offerVisibility);
            this.purchaseFab.setVisibility(offerVisibility);
            this.actionText.setVisibility(noOfferVisibility);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            // When the presenter is null, a zero resource id is passed through.
            org.fenrevio.common.components.binding.ImageBindingAdapters.setImageResource(this.purchaseFab, purchaseFaboffertext);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // The content description is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.purchaseFab.setContentDescription(buttonContentDescription);
            }
        }
        if ((dirtyFlags & 0x4104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trialBadge, trialText);
        }
        // Runs for a new load-state model or a full invalidation; a status change alone (0x200)
        // does not reach this block.
        if ((dirtyFlags & 0x4008L) != 0) {
                    this.usesLayout.setSyncModel(loadState);
                    }
        if ((dirtyFlags & 0x4012L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, deadlineModelOnetimeProductPrice);
        }
        // Runs the included binding's pending work now, after setSyncModel, so it reflects the new
        // model in this same pass.
        executeBindingsOn(usesLayout);
    }
}
