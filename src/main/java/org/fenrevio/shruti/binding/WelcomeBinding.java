/*
 * Binds an IntroPage to the welcome screen's button. The button's label comes from the page's
 * button resource id, and a tap calls the page's primary action. setIntroPage and property changes
 * from the observed page set bits in mDirtyFlags and request a rebind. executeBindings takes the
 * bits, updates the label, and attaches the click listener only on a full refresh. The view fields
 * and the viewModel field are inherited from FragmentWelcomeBinding.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.shruti.R;

public class WelcomeBinding extends FragmentWelcomeBinding implements org.fenrevio.shruti.click.ClickListener.ViewClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The guideline, hero image and text are found by id; the root and the button are found by
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcome_guideline_bottom_clearance, 2);
        sViewsWithIds.put(R.id.welcome_shruti_hero_image, 3);
        sViewsWithIds.put(R.id.welcome_text, 4);
    }

    /**
     * This is the button's only listener. Its id 1 is never checked because onViewClick has a
     * single source.
     */
    private final View.OnClickListener mCallback;
    /**
     * Bits: 1 page set or fully changed, 2 one page property, 4 full refresh.
     */
    private long mDirtyFlags = -1L;

    public WelcomeBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] views) {
        // There is one observed slot, the page. Mapped views: 0 root, 1 button, 2 guideline, 3
        // hero image, 4 text.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Guideline) views[2]
                , (com.google.android.material.button.MaterialButton) views[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) views[0]
                , (android.widget.ImageView) views[3]
                , (TextView) views[4]
        );

        this.welcomeButton.setTag(null);
        this.welcomeText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new org.fenrevio.shruti.click.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Property id 99 sets bit 2, which the 7 mask includes, so that change reloads the button
     * label.
     */
    private boolean onChangeViewModel(org.fenrevio.shruti.intro.IntroPage chapterPageViewModel, int localFieldId) {
        if (localFieldId == org.fenrevio.shruti.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (localFieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The label id stays 0 when no page is set.
        int textValue = 0;
        org.fenrevio.shruti.intro.IntroPage viewModel = this.viewModel;
        // field viewModel

        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                // read viewModel.buttonResId
                textValue = viewModel.getButtonResId();
            }
        }
        // Worked case: after setIntroPage, dirtyFlags is 1. 1 & 7 is nonzero, so the label is read
        // and set. 1 & 4 is zero, so the listener is not attached again.
        if ((dirtyFlags & 7L) != 0) {
            this.welcomeButton.setText(textValue);
        }
        if ((dirtyFlags & 4L) != 0) {
            // The listener reads the page at tap time, so attaching it once on the full refresh is
            // enough.
            this.welcomeButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks, so a full refresh sets the label and attaches the
            // listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((org.fenrevio.shruti.intro.IntroPage) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        org.fenrevio.shruti.intro.IntroPage viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is ignored because the button is the only source. A tap with no page set does
        // nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onPrimaryAction();
        }
    }

    @Override
    public void setIntroPage(@Nullable org.fenrevio.shruti.intro.IntroPage viewModel) {
        // Moves slot 0's observer to the new page so its property changes reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

}
