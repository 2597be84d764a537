/*
 * Binds a trial-status bottom sheet to two observable sources: the status model fills the title
 * and subtitle, and the offer presenter decides the action button's label. Setters and change
 * callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits, reads only the values whose bits are set,
 * and writes only the affected views. onFieldChange routes local field ids 0, 1 and 2 to three
 * handlers; ids 0 and 2 are the ones the setters pass to updateRegistration.
 */
package org.fenrevio.common.components.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.StringRes;
import org.fenrevio.common.components.ViewIds;
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.trial.TrialViewModel;

public class BottomSheetTrialStatusBindingImpl extends BottomSheetTrialStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views with an id but no binding expression. The two guidelines land in slots 4
        // and 5 of the bindings array, after the tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.top_guideline, 4);
        sViewsWithIds.put(ViewIds.bottom_guideline, 5);
    }

    public BottomSheetTrialStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: four tagged views plus the two guidelines looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetTrialStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields this binding can track, matching the ids
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tags drops the markers mapBindings matched on; setRootTag then links the
        // root view back to this binding.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all three views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs. 0x80 alone sits in every view mask (0x99, 0x91, 0x89 and
            // 0xe4), so all views are rebound.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed. Unknown local ids, and property
        // ids no handler matches, return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTrialStatusViewModel((org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel) object, fieldId);
            case 1 :
                return onChangeTrialViewModel((org.fenrevio.common.components.trial.TrialViewModel) object, fieldId);
            case 2 :
                return onChangeOfferPresenter((org.fenrevio.common.components.offer.OfferPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrialStatusViewModel(org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel TrialStatusViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.statusSpan) {
            // Named properties set their own bit, so a statusSpan change refreshes only
            // subtitleText. BR._all marks the whole model.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.statusText) {
            synchronized(this) {
                // Example: a statusText change sets 0x10, which hits 0x99 and 0x91 but not 0x89,
                // so only titleText is rewritten.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrialViewModel(org.fenrevio.common.components.trial.TrialViewModel TrialViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferPresenter(OfferPresenter OfferPresenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.active) {
            synchronized(this) {
                // Both offer properties feed only the button label, so 0x20 and 0x40 each fall
                // inside the 0xe4 mask that recomputes it.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.discountLabel) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOfferPresenter(OfferPresenter offerPresenter) {
        // Moves the change listener from any previous presenter to this one under local id 2
        // before the field is replaced; a null presenter just drops the listener.
        updateRegistration(2, offerPresenter);
        this.mOfferPresenter = offerPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding see the offerPresenter variable change, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.offerPresenter);
        super.requestRebind();
    }

    @Override
    public void setTrialStatusViewModel(BottomSheetTrialStatusViewModel trialStatusViewModel) {
        // Follows the same order as setOfferPresenter, using local id 0 and dirty bit 0x1; that
        // bit is in both the title mask and the subtitle mask.
        updateRegistration(0, trialStatusViewModel);
        this.mTrialStatusViewModel = trialStatusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trialStatusViewModel);
        super.requestRebind();
    }

    @Override
    public void setTrialViewModel(TrialViewModel trialViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while views are being written start a
            // fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel trialStatusViewModel = mTrialStatusViewModel;
        OfferPresenter offerPresenter = mOfferPresenter;
        boolean offerPresenterJavaLangObjectNull = false;
        java.lang.String trialStatusViewModelTitle = null;
        android.text.SpannableString trialStatusViewModelSubtitle = null;
        java.lang.String offerPresenterOfferText = null;
        java.lang.String actionButtonText = null;
        boolean offerPresenterOfferActive = false;
        boolean offerActive = false;

        if ((dirtyFlags & 0x99L) != 0) {
            // read trialStatusViewModel.statusText
            trialStatusViewModelTitle = ((dirtyFlags & 0x91L) != 0) ? ((trialStatusViewModel != null) ? trialStatusViewModel.getStatusText() : null) : null;
            // read trialStatusViewModel.statusSpan
            trialStatusViewModelSubtitle = ((dirtyFlags & 0x89L) != 0) ? ((trialStatusViewModel != null) ? trialStatusViewModel.getStatusSpan() : null) : null;
        }
        // Bits above 0x80 exist only in this local copy. 0x100/0x200 record whether the presenter
        // is null and 0x400/0x800 whether an offer is active; they gate the reads below and never
        // reach mDirtyFlags.
        if ((dirtyFlags & 0xe4L) != 0) {
            // read offerPresenter != null
            offerPresenterJavaLangObjectNull = (offerPresenter) != (null);
            if (offerPresenterJavaLangObjectNull) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        // read offerPresenter.active
        offerPresenterOfferActive = ((dirtyFlags & 0x200L) != 0) ? ((offerPresenter != null) ? (offerPresenter.isActive()) : (false)) : false;
        // Trace: with a presenter set and isActive() true, 0x200 is set, then offerActive becomes
        // true and sets 0x800, so getDiscountLabel() is read next. Any other case sets 0x400 and
        // the label stays null.
        if ((dirtyFlags & 0xe4L) != 0) {
            // read offerPresenter != null ? offerPresenter.active : false
            offerActive = (offerPresenterJavaLangObjectNull) ? (offerPresenterOfferActive) : (false);
            if (offerActive) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        // read offerPresenter.discountLabel
        offerPresenterOfferText = ((dirtyFlags & 0x800L) != 0) ? ((offerPresenter != null) ? offerPresenter.getDiscountLabel() : null) : null;
        // Example: a null presenter, or active false, gives the default_offer_button string.
        // An active offer shows getDiscountLabel() as it is.
        if ((dirtyFlags & 0xe4L) != 0) {
            // the offer text replaces the default button label only while an offer is active
            actionButtonText = (offerActive) ? (offerPresenterOfferText) : (this.actionButton.getResources().getString(StringRes.default_offer_button));
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        // A statusSpan-only change (0x8) skips this block; a statusText-only change (0x10) skips
        // the subtitle block below.
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, trialStatusViewModelTitle);
        }
        // The subtitle receives a SpannableString, so styling spans returned by getStatusSpan()
        // reach the TextView.
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, trialStatusViewModelSubtitle);
        }
    }
    // Dirty bits: 0x1 trialStatusViewModel, 0x2 trialViewModel, 0x4 offerPresenter, 0x8 statusSpan,
    // 0x10 statusText, 0x20 active, 0x40 discountLabel, 0x80 invalidate all.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
