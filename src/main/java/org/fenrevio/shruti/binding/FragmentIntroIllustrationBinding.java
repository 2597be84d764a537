/*
 * Binds an intro page layout to an IntroPage. The page supplies the title text and its visibility,
 * the button label, the illustration image and the image's content description, and the button
 * forwards clicks to the page's primary action. Each observed page property owns one dirty bit,
 * and executeBindings tests one mask per view. As a result, a change to one property re-reads and
 * re-applies only the views that depend on it. Setters and the observer callback only set bits
 * under the lock and request a rebind.
 */
package org.fenrevio.shruti.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import org.fenrevio.common.components.binding.ImageBindingAdapters;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.click.ClickListener;
import org.fenrevio.shruti.intro.IntroPage;

public class FragmentIntroIllustrationBinding extends FragmentIllustrationBinding implements
        ClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is looked up by id, at slot 4. Slots 0 to 3 are found by their
        // binding tags.
        sViewsWithIds.put(R.id.intro_guideline_bottom_clearance, 4);
    }

    public FragmentIntroIllustrationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentIntroIllustrationBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observer slot, used for the IntroPage. Views go in the parent's parameter
        // order.
        super(bindingComponent, root, 1,
                (TextView) bindings[2]
                , (Guideline) bindings[4]
                , (MaterialButton) bindings[3]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.illustrationImage.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ClickListener(this, 1);
        // invalidate flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. Every mask in executeBindings includes it, and it
            // alone attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIntroPage((IntroPage) object, fieldId);
        }
        return false;
    }

    /**
     * Each change sets one bit: 0x1 for a whole page or new page, 0x2 for property 50, 0x4 for 51,
     * 0x8 for 29, 0x10 for 136 and 0x20 for 99. Any other id is ignored and causes no rebind.
     */
    private boolean onChangeIntroPage(IntroPage introPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 136) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags atomically means that a change during this pass schedules
        // a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonResIdIntroPage = 0;
        String fromResourceMandateResIdIntroPage = null;
        int titleResIdIntroPage = 0;
        IntroPage introPage = this.introPage;
        int imageResIdIntroPage = 0;

        boolean introPagePermissionRequestAllowed = false;
        int introPagePermissionRequestAllowedVisibility = 0;

        // 0x7F covers bits 0x1 through 0x40, so on any change the reads below are considered, and
        // each one then checks its own mask.
        if ((dirtyFlags & 0x7FL) != 0) {


            // Mask 0x49 is 0x40 | 0x8 (property 29) | 0x1. The mandate text goes into titleText.
            if ((dirtyFlags & 0x49L) != 0) {


                if (introPage != null) {
                    // read introPage.getMandateText()
                    fromResourceMandateResIdIntroPage = introPage.getMandateText();
                }
            }
            // Mask 0x51 is 0x40 | 0x10 (property 136) | 0x1. For example, a change to property 136
            // sets only 0x10, so this block and its visibility write run while the text, button
            // and image blocks are skipped.
            if ((dirtyFlags & 0x51L) != 0) {

                if (introPage != null) {
                    // read introPage.isPermissionRequestAllowed()
                    introPagePermissionRequestAllowed = introPage.isPermissionRequestAllowed();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (introPagePermissionRequestAllowed) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // INVISIBLE rather than GONE keeps the title's space in the layout when requests
                // are not allowed, including when the page is null.
                introPagePermissionRequestAllowedVisibility =
                        introPagePermissionRequestAllowed ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x61 is 0x40 | 0x20 (property 99) | 0x1, for the button label resource.
            if ((dirtyFlags & 0x61L) != 0) {


                if (introPage != null) {
                    // read introPage.getButtonResId()
                    buttonResIdIntroPage = introPage.getButtonResId();
                }
            }
            // Mask 0x45 is 0x40 | 0x4 (property 51) | 0x1. The title resource id becomes the
            // image's content description, not the title text.
            if ((dirtyFlags & 0x45L) != 0) {


                if (introPage != null) {
                    // read introPage.getTitleResId()
                    titleResIdIntroPage = introPage.getTitleResId();
                }
            }
            // Mask 0x43 is 0x40 | 0x2 (property 50) | 0x1, for the illustration drawable.
            if ((dirtyFlags & 0x43L) != 0) {


                if (introPage != null) {
                    // read introPage.getImageResId()
                    imageResIdIntroPage = introPage.getImageResId();
                }
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, fromResourceMandateResIdIntroPage);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.titleText.setVisibility(introPagePermissionRequestAllowedVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.actionButton.setText(buttonResIdIntroPage);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            ImageBindingAdapters.setImageResource(this.illustrationImage, imageResIdIntroPage);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            ImageBindingAdapters.setContentDescriptionFromResource(this.illustrationImage, titleResIdIntroPage);
        }
    }

    @Override
    public void setIntroPage(IntroPage introPage) {
        // Registers the page in observer slot 0, replacing any previous one. It then marks 0x1,
        // which every view mask includes, and schedules a rebind.
        updateRegistration(0, introPage);
        this.introPage = introPage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * mCallback9 is built with this binding and source id 1, and both arguments are ignored here.
     * The page is read at click time, and a null page makes the click do nothing.
     */
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {

        // introPage != null
        boolean introPageJavaLangObjectNull = false;
        // introPage
        IntroPage introPage = this.introPage;


        introPageJavaLangObjectNull = (introPage) != (null);
        if (introPageJavaLangObjectNull) {


            introPage.onPrimaryAction();
        }
    }
    // callback impls
    private final View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
