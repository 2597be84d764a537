/*
 * Holds the views and bindable inputs of the offer layout for a subclass to drive. The constructor
 * keeps the root container, the two text views, the included premium offer binding and the action
 * button, all passed in already resolved. The five protected fields hold the activity, fragment
 * manager, purchase view model, promo controller and presenter, which a subclass reads when it
 * refreshes views or handles clicks. Each setter is abstract, so the subclass decides which
 * refresh a new value triggers.
 */
package org.fenrevio.shruti.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OfferBaseBinding extends ViewDataBinding {


    @Bindable
    protected android.app.Activity activity;
    @Bindable
    protected androidx.fragment.app.FragmentManager fragmentManager;
    @Bindable
    protected org.fenrevio.common.components.ragasiyam.PurchaseViewModel ragaViewModel;
    @Bindable
    protected org.fenrevio.shruti.premiumdialog.PremiumPromoController navigator;
    @Bindable
    protected org.fenrevio.common.components.offer.OfferPresenter presenter;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout offerRoot;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * This is a nested binding object rather than a plain view, so the subclass runs and
     * invalidates it along with its own views.
     */
    @NonNull
    public final org.fenrevio.common.components.binding.OfferFabBinding premiumOffer;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final android.widget.TextView subtitleText;

    protected OfferBaseBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout offerRoot
            , android.widget.TextView titleText
            , org.fenrevio.common.components.binding.OfferFabBinding premiumOffer
            , com.google.android.material.button.MaterialButton actionButton
            , android.widget.TextView subtitleText
    ) {
        // localFieldCount tells the base class how many observable objects the subclass may
        // register for change tracking.
        super(bindingComponent, root, localFieldCount);
        this.offerRoot = offerRoot;
        this.titleText = titleText;
        this.premiumOffer = premiumOffer;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    public abstract void setActivity(@Nullable android.app.Activity activity);

    public abstract void setRagaViewModel(@Nullable org.fenrevio.common.components.ragasiyam.PurchaseViewModel ragaViewModel);

    public abstract void setFragmentManager(@Nullable androidx.fragment.app.FragmentManager fragmentManager);

    public abstract void setPresenter(@Nullable org.fenrevio.common.components.offer.OfferPresenter presenter);

    public abstract void setNavigator(@Nullable org.fenrevio.shruti.premiumdialog.PremiumPromoController navigator);

}
