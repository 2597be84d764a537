/*
 * Declares what the premium purchase screen exposes: eight views as public final fields that
 * callers can reach directly, and five protected model references. The constructor passes the
 * binding component, the root view and the observed-field count to ViewDataBinding, then stores
 * the views. PremiumBuyBinding, the concrete subclass in this package, builds the views from its
 * mapped array. It implements each abstract setter to record the model and schedule a rebind.
 */
package org.fenrevio.shruti.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenrevio.common.components.binding.SyncStatusBinding;
import org.fenrevio.common.components.cloud.FetchStatusObservable;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shruti.premium.TrialStatusViewModel;

public abstract class PremiumBuyBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton buyButton;
    @NonNull
    public final android.widget.TextView trialText;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton purchaseFab;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView trialBadge;
    @NonNull
    public final android.widget.TextView usesText;
    @NonNull
    public final org.fenrevio.common.components.binding.SyncStatusBinding usesLayout;
    @NonNull
    public final android.widget.TextView actionText;

    /**
     * Model references read by the subclass during its binding pass; any of them may be null,
     * since every setter accepts null.
     */
    protected TrialStatusViewModel mTrialStatusViewModel;
    protected OfferPresenter mOfferPresenter;
    protected TrialViewModel mTrialViewModel;
    protected PurchaseViewModel mDeadlineModel;
    protected FetchStatusObservable mLoadState;

    /**
     * Only the eight views that have fields here are stored; the guidelines, hero image and title
     * background are accepted as arguments alone. _localFieldCount sizes the parent's table of
     * observed objects, so it must cover every registration slot the subclass uses.
     */
    protected PremiumBuyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , MaterialButton buyButton
        , ImageView heroImage
        , TextView trialText
        , FloatingActionButton purchaseFab
        , TextView titleText
        , View titleBackground
        , TextView trialBadge
        , TextView usesText
        , SyncStatusBinding usesLayout
        , TextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyButton = buyButton;
        this.trialText = trialText;
        this.purchaseFab = purchaseFab;
        this.titleText = titleText;
        this.trialBadge = trialBadge;
        this.usesText = usesText;
        this.usesLayout = usesLayout;
        this.actionText = actionText;
    }
    /**
     * Each setter takes null, and the subclass then binds as if that model were absent.
     */
    public abstract void setDeadlineModel(@Nullable PurchaseViewModel DeadlineModel);
    public abstract void setLoadState(@Nullable FetchStatusObservable LoadState);
    public abstract void setOfferPresenter(@Nullable OfferPresenter OfferPresenter);
    public abstract void setTrialStatusViewModel(@Nullable TrialStatusViewModel TrialStatusViewModel);
    public abstract void setTrialViewModel(@Nullable TrialViewModel TrialViewModel);
}
