/*
 * Binds the offer layout to a presenter, a purchase view model and a promo controller, and routes
 * taps on its three views back to those objects. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. When the rebind runs, executeBindings takes and clears the
 * bits under the lock, updates only the views whose bits are set, and then runs the included
 * premium offer binding. Changes reported by the observed presenter, view model or included
 * binding reach onFieldChange and set bits the same way. onViewClick reads the current fields at
 * tap time, so the activity, fragment manager and navigator need no view update.
 */
package org.fenrevio.shruti.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.shruti.R;

public class OfferBinding extends OfferBaseBinding implements org.fenrevio.shruti.click.ClickListener.ViewClickCallback { 
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The table is sized for the five mapped views. Entry 0 says that the view at index 0
        // holds one included premium_offer layout, whose binding lands at index 4 of the mapped
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"premium_offer"}
                , new int[] {4}
                , new int[] {R.layout.premium_offer});
        // No view here is looked up by id; the others are located through their binding tags.
        sViewsWithIds = null;
    }
    
    /**
     * Pending update bits: 0x1 included offer changed, 0x2 purchase view model, 0x4 presenter, 0x8
     * fragment manager, 0x10 navigator, 0x20 activity, 0x40 one presenter property, 0x80 full
     * refresh. The value starts as all ones until the constructor's invalidateAll replaces it with
     * 0x80.
     */
    private long mDirtyFlags = -1L;

    public OfferBinding(DataBindingComponent bindingComponent,  android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5 
            , sIncludes, sViewsWithIds));
    }
    private OfferBinding(DataBindingComponent bindingComponent,  android.view.View root, Object[] views) {
        // There are three observed slots: 0 is the included binding, 1 the view model and 2 the
        // presenter, matching the cases in onFieldChange. Mapped views: 0 root, 1 button, 2
        // subtitle, 3 title, 4 included binding.
        super(bindingComponent, root, 3 
                , (androidx.constraintlayout.widget.ConstraintLayout) views[0]
                , (android.widget.TextView) views[3]
                , (org.fenrevio.common.components.binding.OfferFabBinding) views[4]
                , (com.google.android.material.button.MaterialButton) views[1]
                , (android.widget.TextView) views[2]
        );
        // mapBindings has already found these views through their tags, so the tags are cleared.
        this.offerRoot.setTag(null);
        this.titleText.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.premiumOffer);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);

        // Stores this binding as the root view's tag, where DataBindingUtil.getBinding looks it
        // up.
        setRootTag(root);
        // listeners
        activityCallback = new org.fenrevio.shruti.click.ClickListener(this, 3);
        ragaCallback = new org.fenrevio.shruti.click.ClickListener(this, 1);
        navigatorCallback = new org.fenrevio.shruti.click.ClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings attaches the listeners and pushes
        // every value.
        invalidateAll();
    }

    private boolean onChangeRagaViewModel(org.fenrevio.common.components.ragasiyam.PurchaseViewModel PurchaseViewModelViewModel, int localFieldId) {
        // Any notification from the view model counts as a full change and sets only 0x2. The 0x82
        // test in executeBindings turns that bit into a new view model on the included offer.
        if (localFieldId == org.fenrevio.shruti.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all marks the whole presenter (0x4). Property id 47 sets 0x40, which only the title
     * visibility mask 0xc4 includes, so the presenter is not re-sent to the included offer for it.
     */
    private boolean onChangePresenter(org.fenrevio.common.components.offer.OfferPresenter presenter, int localFieldId) {
        if (localFieldId == org.fenrevio.shruti.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (localFieldId == 47) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The 0x1 bit is in no mask of executeBindings; the included binding applies its own changes
     * when executeBindingsOn runs.
     */
    private boolean onChangePremiumOffer(org.fenrevio.common.components.binding.OfferFabBinding premiumOffer, int localFieldId) {
        if (localFieldId == org.fenrevio.shruti.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter called during this pass sets bits for
        // the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.fenrevio.common.components.ragasiyam.PurchaseViewModel ragaViewModel = this.ragaViewModel;
        int titleTextViewGONEViewVISIBLE = 0;
        org.fenrevio.common.components.offer.OfferPresenter presenter = this.presenter;
        // field ragaViewModel
        // field presenter
        // read presenter.active
        boolean presenterActive1 = false;

        // Worked case: setPresenter leaves 0x4. 0x4 & 0xc4 is nonzero, so isActive is read, and
        // 0x4 & 0x84 pushes the presenter to the included offer. 0x4 & 0x82 is zero, so the view
        // model is not re-sent. A null presenter counts as inactive, which leaves the title
        // visible.
        if ((dirtyFlags & 0xc4L) != 0) {


                // read presenter.active
                presenterActive1 = (presenter != null) ? presenter.isActive() : false;
                if((dirtyFlags & 0xc4L) != 0) {
                    if(presenterActive1) {
                            // 0x200 and 0x100 record which branch was taken; no later test in this
                            // method reads them.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read presenter.active ? View.GONE : View.VISIBLE
                titleTextViewGONEViewVISIBLE = ((presenterActive1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Only a full refresh (0x80) attaches the three listeners. They read the fields at
            // click time, so later setter calls need no reattachment.
            this.titleText.setOnClickListener(this.activityCallback);
            this.actionButton.setOnClickListener(this.ragaCallback);
            this.subtitleText.setOnClickListener(this.navigatorCallback);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.titleText.setVisibility(titleTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.premiumOffer.setOfferPresenter(presenter);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.premiumOffer.setViewModel(ragaViewModel);
        }
        // Runs the included binding's pending updates in the same pass, after it has received any
        // new presenter or view model.
        executeBindingsOn(premiumOffer);
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Work is pending while this binding has any bit set or the included binding still has
        // updates.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (premiumOffer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR. Because 0x80 is in every mask, it alone causes
                // every view update. The included binding is invalidated separately since it
                // tracks its own bits.
                mDirtyFlags = 0x80L;
        }
        premiumOffer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; fieldId is the property id the
        // observable reported.
        switch (localFieldId) {
            case 0 :
                return onChangePremiumOffer((org.fenrevio.common.components.binding.OfferFabBinding) object, fieldId);
            case 1 :
                return onChangeRagaViewModel((org.fenrevio.common.components.ragasiyam.PurchaseViewModel) object, fieldId);
            case 2 :
                return onChangePresenter((org.fenrevio.common.components.offer.OfferPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable android.app.Activity activity) {
        // Bit 0x20 is tested nowhere in executeBindings; the activity is read only when the title
        // is tapped.
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRagaViewModel(@Nullable org.fenrevio.common.components.ragasiyam.PurchaseViewModel ragaViewModel) {
        // Moves slot 1's observer to the new view model, so its changes, not the old one's, reach
        // onChangeRagaViewModel.
        updateRegistration(1, ragaViewModel);
        this.ragaViewModel = ragaViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setNavigator(@Nullable org.fenrevio.shruti.premiumdialog.PremiumPromoController navigator) {
        this.navigator = navigator;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable org.fenrevio.common.components.offer.OfferPresenter presenter) {
        updateRegistration(2, presenter);
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // Each branch copies the field to a local before its null check, so the value checked is
        // the value used even if a setter runs meanwhile.
        switch(sourceId) {
            // Action button: starts a one-time purchase when a view model is set; otherwise the
            // tap does nothing.
            case 1: {
                // localize variables for thread safety
                // ragaViewModel
                org.fenrevio.common.components.ragasiyam.PurchaseViewModel ragaViewModel = this.ragaViewModel;
                // ragaViewModel != null
                boolean ragaViewModelJavaLangObjectNull = false;

                // ragaViewModel != null
                ragaViewModelJavaLangObjectNull = (ragaViewModel) != (null);
                if (ragaViewModelJavaLangObjectNull) {
                    ragaViewModel.purchaseOnetime();
                }
                break;
            }
            // Title: asks the navigator to open the help link with the current activity, which is
            // null if setActivity was never called.
            case 3: {
                // localize variables for thread safety
                // activity
                android.app.Activity activity = this.activity;
                // navigator != null
                boolean navigatorJavaLangObjectNull = false;
                // navigator
                AboutPageBase navigator = this.navigator;

                // navigator != null
                navigatorJavaLangObjectNull = (navigator) != (null);
                if (navigatorJavaLangObjectNull) {
                    navigator.openHelpLink(activity);
                }
                break;
            }
            // Subtitle: shows the premium promo through the current fragment manager, if a
            // navigator is set.
            case 2: {
                // localize variables for thread safety
                // fragmentManager
                androidx.fragment.app.FragmentManager fragmentManager = this.fragmentManager;
                // navigator != null
                boolean navigatorJavaLangObjectNull = false;
                // navigator
                org.fenrevio.shruti.premiumdialog.PremiumPromoController navigator = this.navigator;

                // navigator != null
                navigatorJavaLangObjectNull = (navigator) != (null);
                if (navigatorJavaLangObjectNull) {
                    navigator.showPremiumPromo(fragmentManager);
                }
                break;
            }
        }
    }
    @Override
    public void setFragmentManager(@Nullable androidx.fragment.app.FragmentManager fragmentManager) {
        // Only clicks read the fragment manager, so its 0x8 bit changes no view.
        this.fragmentManager = fragmentManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    private final View.OnClickListener activityCallback;
    private final View.OnClickListener ragaCallback;
    private final View.OnClickListener navigatorCallback;
    
}
