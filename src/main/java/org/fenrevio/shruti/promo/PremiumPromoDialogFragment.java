/*
 * Builds the premium upgrade dialog: a pager that steps through nine benefit strings with arrow
 * buttons and a dot indicator, plus buttons chosen by the user's status. Premium users get only a
 * close button. Other users get a purchase button, labeled by the host activity for the current
 * offer, and a cancel button. Close and cancel both go to onNegative and purchase goes to
 * onPositive. Those two handlers and dialog creation each log an analytics event on the host's
 * screen. The host activity has to implement PromoHost.
 */
package org.fenrevio.shruti.promo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import org.fenrevio.common.components.offer.Offer;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.promo.BasePromoDialogFragment;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.ragasiyam.UserStatus;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.analytics.AnalyticsTracker;
import org.fenrevio.shruti.analytics.AnalyticsTracker.Event;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;

/** Presents the premium upgrade dialog to the user. */
public class PremiumPromoDialogFragment extends BasePromoDialogFragment {
    /**
     * Client implement this to handle promo actions.
     */
    public interface PromoHost {
        /**
         * Gets the label for the positive button.
         *
         * <p>The price should match specific offer or the result of {@link
         * OfferManager#getCurrentDeadline()}.
         */
        String getPriceLabel(Offer offer);

        /** User has accepted the promotional offer. */
        void onPromoAccepted();

        /** Gets analytics screen to be used. */
        AnalyticsTracker.Screen getAnalyticsScreen();
    }

    @Inject AnalyticsTracker analytics;
    /**
     * Supplies the current offer, which is handed to the host for the price label.
     */
    @Inject OfferManager<PromptType, PromoRemoteConfig> offerPresenter;
    /**
     * Its status decides which buttons buildDialog adds.
     */
    @Inject User premiumState;

    /**
     * Throws IllegalStateException when the fragment has no activity; an activity that isn't a
     * PromoHost fails at the cast with ClassCastException instead.
     */
    private @NonNull
    PromoHost requirePromoHost() {
        PromoHost host = (PromoHost) getActivity();
        if (host == null) {
            throw new IllegalStateException();
        }
        return host;
    }

    /**
     * Close (premium) and cancel (non-premium) both end in onNegative, so both log
     * PremiumPromoAdjourned.
     */
    private void onCloseClicked(DialogInterface dialog, int which) {
        onNegative();
    }

    private void onPurchaseClicked(DialogInterface dialog, int which) {
        onPositive();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        onNegative();
    }

    private View createPromoView() {
        // Array order is page order, and its nine entries set both the page count and the limit
        // for the next arrow.
        final @StringRes int[] benefitIds = {
                R.string.twelve_swarams_pack_benefit_introduction,
                R.string.twelve_swarams_pack_benefit_for_vocalist,
                R.string.twelve_swarams_pack_benefit_for_instrumentalist,
                R.string.twelve_swarams_pack_benefit_1,
                R.string.twelve_swarams_pack_benefit_2,
                R.string.twelve_swarams_pack_benefit_3,
                R.string.twelve_swarams_pack_benefit_4,
                R.string.twelve_swarams_pack_benefit_5,
                R.string.twelve_swarams_pack_benefit_6
        };

        final FragmentActivity activity = getActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the view goes to the dialog through builder.setView; the
        // annotation silences lint's warning about that.
        @SuppressLint("InflateParams")
        View promoView = inflater.inflate(R.layout.promo_premium, null);
        final ViewPager pager = promoView.findViewById(R.id.twelve_swarams_pack_benefits_viewpager);
        // Each page's object is its own view, which is what destroyItem and isViewFromObject rely
        // on.
        pager.setAdapter(
                new PagerAdapter() {
                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        // Removes the view that instantiateItem added for this position.
                        container.removeView((View) object);
                    }

                    @Override
                    public int getCount() {
                        return benefitIds.length;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        // Titles are zero-based, "#0" to "#8"; Locale.ENGLISH keeps the digits
                        // ASCII in every locale.
                        return String.format(Locale.ENGLISH, "#%d", position);
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        // Inflated without attaching so the page root is returned, then added to
                        // the container explicitly.
                        ViewGroup viewGroup =
                                (ViewGroup)
                                        LayoutInflater.from(activity)
                                                .inflate(R.layout.promo_premium_item, container, false);
                        ((TextView) viewGroup.findViewById(R.id.twelve_swarams_pack_benefit_text))
                                .setText(benefitIds[position]);
                        container.addView(viewGroup);
                        return viewGroup;
                    }

                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                        return view == object;
                    }
                });

        ((ImageView) promoView.findViewById(R.id.twelve_swarams_pack_benefits_next))
                .setOnClickListener(
                        v -> {
                            // Example: on item 3 the next arrow moves to 4; on item 8, the last of
                            // nine, it does nothing.
                            if (pager.getCurrentItem() < (benefitIds.length - 1)) {
                                pager.setCurrentItem(pager.getCurrentItem() + 1);
                            }
                        });

        ((ImageView) promoView.findViewById(R.id.twelve_swarams_pack_benefits_back))
                .setOnClickListener(
                        v -> {
                            // The back arrow stops at item 0 in the same way.
                            if (pager.getCurrentItem() > 0) {
                                pager.setCurrentItem(pager.getCurrentItem() - 1);
                            }
                        });

        ((CircleIndicator) promoView.findViewById(R.id.twelve_swarams_pack_benefits_indicator))
                .setViewPager(pager);
        return promoView;
    }

    @NonNull
    @Override
    protected AlertDialog buildDialog() {
        View promoView = createPromoView();
        final AlertDialog.Builder builder = createBuilder();
        builder.setView(promoView);

        // A premium user gets only the close button, and no offer is looked up.
        if (premiumState.getStatus() == UserStatus.PREMIUM) {
            builder.setNegativeButton(R.string.close, this::onCloseClicked);
        } else {
            // The offer is fetched only for non-premium users and passed to the host, which
            // formats the positive button's label.
            final Offer offer = offerPresenter.getCurrentDeadline();
            builder.setPositiveButton(requirePromoHost().getPriceLabel(offer), this::onPurchaseClicked);
            builder.setNegativeButton(R.string.cancel, this::onCancelClicked);
        }

        return builder.create();
    }

    @Override
    public void onPositive() {
        // The event is logged before the host handles acceptance and before the base class's own
        // handling.
        analytics.logEvent(requirePromoHost().getAnalyticsScreen(), Event.PremiumPromoClicked);
        requirePromoHost().onPromoAccepted();
        super.onPositive();
    }

    @Override
    public void onNegative() {
        // Logs the adjourn event, then defers to the base class.
        analytics.logEvent(requirePromoHost().getAnalyticsScreen(), Event.PremiumPromoAdjourned);
        super.onNegative();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Logged each time the dialog is created, including when the fragment is recreated after a
        // configuration change.
        analytics.logEvent(requirePromoHost().getAnalyticsScreen(), Event.PremiumPromoShown);
        return super.onCreateDialog(savedInstanceState);
    }
}
