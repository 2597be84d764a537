/*
 * Binds a promo card. The visibility flag chooses between showing the action button and the close
 * button, and five clickable views are wired through PositionClickListener to onItemClick, which
 * calls the promo actions object. None of the three variables is observed: each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings uses only the visibility
 * bit and the invalidate bit, because the actions object and the activity are read at click time
 * rather than bound into views.
 */
package org.fenrevio.common.components.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.KonfettiView;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.AnalyticsLogger;
import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.ViewIds;
import org.fenrevio.common.components.click.PositionClickListener;

public class PromoBinding extends PromoBindingBase implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // Five views without binding tags are found by id into slots 6 to 10. Slots 0 to 5 hold
        // the root, close button, action button, title, body and footer; these carry tags, which
        // are cleared after mapping.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.guidelineBottom, 6);
        viewIds.put(ViewIds.guidelineTop, 7);
        viewIds.put(ViewIds.iconView, 8);
        viewIds.put(ViewIds.labelView, 9);
        viewIds.put(ViewIds.confettiView, 10);
    }

    // listeners
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener3;
    // runtime value flags
    private long dirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    public PromoBinding(DataBindingComponent bindings, View root) {
        // 11 is the total slot count: six tagged views plus five looked up by id.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 11, includes, viewIds));
    }

    private PromoBinding(DataBindingComponent bindings, View root, Object[] boundViews) {
        super(bindings, root, 0
            // views
            , (Guideline) boundViews[7]
            , (Guideline) boundViews[6]
            , (MaterialButton) boundViews[1]
            , (Button) boundViews[2]
            , (KonfettiView) boundViews[10]
            , (TextView) boundViews[3]
            , (TextView) boundViews[9]  // labelView
            , (TextView) boundViews[4]
            , (TextView) boundViews[5]
            , (ImageView) boundViews[8]
        );
        this.rootLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new PositionClickListener(this, 2);
        clickListener4 = new PositionClickListener(this, 4);
        clickListener5 = new PositionClickListener(this, 5);
        clickListener1 = new PositionClickListener(this, 1);
        clickListener3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    // No variable of this layout is observed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no setter registers its value for observation and the local field
        // count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int closeVis = 0;
        Boolean visible = promoVisible;
        int actionVisible = 0;

        // Mask 10 is the visibility bit 2 plus the invalidate bit 8.
        if ((dirtyFlags & 10L) != 0L) {
            // A null flag unboxes to false, so an unset promoVisible shows the close button and
            // hides the action button. Example: true gives action VISIBLE and close GONE.
            boolean promoVisible_flag = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 10L) != 0L) {
                if (promoVisible_flag) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }
            if (promoVisible_flag) {
                actionVisible = View.VISIBLE;
            } else {
                actionVisible = View.GONE;
            }
            boolean promoHidden = !promoVisible_flag;
            if ((dirtyFlags & 10L) != 0L) {
                if (promoHidden) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // the close button is shown only while the promo is hidden
            closeVis = (promoHidden) ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only when bit 8 is set, and only invalidateAll sets it.
        if ((dirtyFlags & 8L) != 0L) {
            this.closeButton.setOnClickListener(clickListener1);
            this.actionButton.setOnClickListener(clickListener2);
            this.titleView.setOnClickListener(clickListener3);
            this.bodyView.setOnClickListener(clickListener4);
            this.footerView.setOnClickListener(clickListener5);
        }
        if ((dirtyFlags & 10L) != 0L) {
            this.closeButton.setVisibility(closeVis);
            this.actionButton.setVisibility(actionVisible);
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
            // Replaces the initial -1 with 8. Since 8 is within mask 10, the first pass sets the
            // listeners and also both visibilities from the current flag.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        switch (id) {
            // The close button and the action button both open the store page with the Promo
            // origin.
            case 1: {
                // promoActions != null
                boolean promoActionsJavaLangObjectNull = false;
                AboutPageBase promoActions = this.promoActions;
                promoActionsJavaLangObjectNull = (promoActions) != (null);
                if (promoActionsJavaLangObjectNull) {
                    // openPlayStore callback
                    promoActions.openPlayStore(AnalyticsLogger.EventOrigin.Promo);
                }
                break;
            }
            case 2: {
                // promoActions != null
                boolean promoActionsJavaLangObjectNull = false;
                AboutPageBase promoActions = this.promoActions;
                promoActionsJavaLangObjectNull = (promoActions) != (null);
                if (promoActionsJavaLangObjectNull) {
                    // openPlayStore callback
                    promoActions.openPlayStore(AnalyticsLogger.EventOrigin.Promo);
                }
                break;
            }
            // A title click composes an email.
            case 3: {
                // promoActions != null
                boolean promoActionsJavaLangObjectNull = false;
                AboutPageBase promoActions = this.promoActions;
                promoActionsJavaLangObjectNull = (promoActions) != (null);
                if (promoActionsJavaLangObjectNull) {
                    // composeEmail callback
                    promoActions.composeEmail();
                }
                break;
            }
            // A body click launches the default intent.
            case 4: {
                // promoActions != null
                boolean promoActionsJavaLangObjectNull = false;
                AboutPageBase promoActions = this.promoActions;
                promoActionsJavaLangObjectNull = (promoActions) != (null);
                if (promoActionsJavaLangObjectNull) {
                    // launchDefaultIntent callback
                    promoActions.launchDefaultIntent(AnalyticsLogger.EventOrigin.Promo);
                }
                break;
            }
            // A footer click shares the app. The activity is passed as it was set, so it is null
            // if setActivity was never called.
            case 5: {
                // promoActions != null
                boolean promoActionsJavaLangObjectNull = false;
                Activity activity = this.activity;
                AboutPageBase promoActions = this.promoActions;
                promoActionsJavaLangObjectNull = (promoActions) != (null);
                if (promoActionsJavaLangObjectNull) {
                    // shareAppWith callback
                    promoActions.shareAppWith(activity, AnalyticsLogger.EventOrigin.Promo);
                }
                break;
            }
        }
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
        synchronized (this) {
            // No mask tests bit 4, so this rebind updates no view; the activity matters only on a
            // footer click.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setPromoVisible(Boolean promoVisible) {
        this.promoVisible = promoVisible;
        synchronized (this) {
            // Bit 2 drives both button visibilities through mask 10.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.promoVisible);
        super.requestRebind();
    }

    @Override
    public void setPromoActions(AboutPageBase promoActions) {
        this.promoActions = promoActions;
        synchronized (this) {
            // Like bit 4, bit 1 gates no view update. onItemClick reads promoActions at click time
            // and skips the call if it is null.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.promoActions);
        super.requestRebind();
    }
}
