/*
 * Promo dialog for a premium offer. buildDialog binds the current OfferPresenter from the
 * InAppInventory into a data-bound layout, makes taps on the container and on each of the three
 * text views act as the positive choice, and labels the buttons. onPositive, onNegative and
 * onNeutral each log a PremiumOfferEventLogger event before calling the base class, and onPositive
 * hands the actual offer action to the subclass through onOfferClicked. isOfferAvailable gives
 * callers a check to run before showing the dialog. Both fields must be set, for example through
 * PremiumOfferMembers, before onCreateDialog runs.
 */
package org.fenrevio.common.components.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.concurrent.Callable;

import org.fenrevio.common.components.Layouts;
import org.fenrevio.common.components.StringRes;
import org.fenrevio.common.components.binding.OfferBindingBase;
import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.offer.OfferPresenter;

public abstract class PremiumOfferDialog extends BasePromoDialogFragment {

    PremiumOfferEventLogger analytics;
    InAppInventory offers;

    private void onViewClicked(View view) {
        onPositive();
    }

    private void onOfferConfirmed(DialogInterface dialog, int which) {
        onPositive();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        onNegative();
    }

    private void onNeverClicked(DialogInterface dialog, int which) {
        onNeutral();
    }

    /**
     * Returns a deferred check, so state and inventory are read when call() runs, not when the
     * Callable is made.
     */
    public static Callable<Boolean> isOfferAvailable(SubscriptionState state, InAppInventory offers) {
        // Short-circuit order matters: a purchased one-time product returns false without touching
        // offers, and the null test guards isActive(). Example: not purchased, presenter present
        // but inactive gives true && true && false, so false. currentPresenter() is called twice,
        // so both calls need to return the same presenter.
        return () -> !state.isOneTimeProductPurchased()
                && offers.currentPresenter() != null && offers.currentPresenter().isActive();
    }

    @Override
    protected androidx.appcompat.app.AlertDialog buildDialog() {
        final Activity before = getActivity();
        // Inflated with no parent and attachToParent false; the root is attached later through
        // setView.
        final OfferBindingBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(before), Layouts.dialog_premium_offer, null, false);

        View.OnClickListener clickHandler = PremiumOfferDialog.this::onViewClicked;
        binding.container   .setOnClickListener(clickHandler);
        binding.subtitleView.setOnClickListener(clickHandler);
        binding.actionView  .setOnClickListener(clickHandler);
        binding.titleView   .setOnClickListener(clickHandler);

        // The presenter can be null here, and it is bound as is; the button label below allows for
        // that.
        final OfferPresenter presenter = offers.currentPresenter();
        binding.setPresenter(presenter);

        // The builder is made directly from the activity instead of through createBuilder().
        final androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(before);
        builder.setView(binding.getRoot());
        // With a presenter, the positive button shows its discount label; without one it falls
        // back to the premium_offer_accept string.
        builder.setPositiveButton((presenter != null) ? presenter.getDiscountLabel()
                : before.getString(StringRes.premium_offer_accept),
                this::onOfferConfirmed);
        builder.setNegativeButton(StringRes.premium_offer_later, this::onCancelClicked);
        builder.setNeutralButton(StringRes.premium_offer_never, this::onNeverClicked);
        return builder.create();
    }

    protected abstract void onOfferClicked();

    @Override
    public void onPositive() {
        // Logged before onOfferClicked runs, so the click is recorded even if the subclass action
        // fails.
        analytics.logEvent(PremiumOfferEventLogger.PromoEvent.PremiumOfferPromoClicked);
        onOfferClicked();
        super.onPositive();
    }

    @Override
    public void onNegative() {
        analytics.logEvent(PremiumOfferEventLogger.PromoEvent.PremiumOfferPromoAdjourned);
        super.onNegative();
    }

    @Override
    public void onNeutral() {
        analytics.logEvent(PremiumOfferEventLogger.PromoEvent.PremiumOfferPromoProhibited);
        super.onNeutral();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Shown event is logged before the base class builds the dialog.
        analytics.logEvent(PremiumOfferEventLogger.PromoEvent.PremiumOfferPromoShown);
        return super.onCreateDialog(savedInstanceState);
    }

}
