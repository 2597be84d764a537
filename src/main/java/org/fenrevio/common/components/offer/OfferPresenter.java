/*
 * View-model for the offer display. It pulls the default price, the resolved price and the current
 * offer from a OneTimeProduct, both at construction and whenever the product reports a relevant
 * change. The setters notify data binding only when a value actually changes. isActive adds a
 * non-zero-discount check to the base deadline check, and that check gates the label, icon,
 * display text and styled price text. The expiry wording comes from the base class through the
 * string resources picked in expiryResId.
 */
package org.fenrevio.common.components.offer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import java.util.Locale;

import app.util.ResourceUtils;
import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.ColorRes;
import org.fenrevio.common.components.StringRes;
import org.fenrevio.common.components.Visibilities;
import org.fenrevio.common.components.billing.OneTimeProduct;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.ragasiyam.DeadlineType;
import org.fenrevio.common.components.ragasiyam.DeadlineViewModel;

public class OfferPresenter extends DeadlineViewModel<Offer> {

    /**
     * Supplies the undiscounted and resolved products and the current offer.
     */
    private final OneTimeProduct dataSource;

    private String originalPrice;
    private String discountedPrice;

    public OfferPresenter(
            OneTimeProduct dataSource,
            Context context,
            SubscriptionState subscriptionState,
            SystemClock systemClock) {
        super(context, subscriptionState, systemClock);

        this.dataSource = dataSource;

        // Runs before the callback is registered, so the prices and the deadline are filled as
        // soon as the object is built.
        refreshState();

        dataSource.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only these three properties affect refreshState (_all: the inventory product was
                // updated); other changes are ignored.
                if (propertyId == BR._all || propertyId == BR.purchased || propertyId == BR.offer) {
                    refreshState();
                }
            }
        });
    }

    private void refreshState() {
        // The default product's price is treated as the original price, and the resolved product's
        // price as the discounted one.
        setOriginalPrice(dataSource.defaultProduct().price);
        setDiscountedPrice(dataSource.resolveProduct().price);
        setDeadline(dataSource.getOffer());
    }

    @Override
    protected void notifyDeadlineFields() {
        super.notifyDeadlineFields();

        notifyPropertyChanged(BR.originalPrice);
        notifyPropertyChanged(BR.discountedPrice);
        notifyPropertyChanged(BR.discountLabel);
        notifyPropertyChanged(BR.discountIconRes);
        notifyPropertyChanged(BR.priceText);
        notifyPropertyChanged(BR.displayText);
    }

    public String getDiscountedPrice() {
        // With no offer, or a dismissed one, the original price is shown in place of the
        // discounted one.
        if (getDeadline() == null || getDeadline().isDismissed()) {
            return originalPrice;
        }

        return discountedPrice;
    }

    public String getDiscountLabel() {
        if (!isActive()) {
            return "";
        }

        // For a discount of 30 this gives "30% Off".
        return String.format(Locale.ENGLISH, "%d%% Off", getDeadline().getDiscount());
    }

    public int getDiscountIconRes() {
        // 0 means no icon. Discounts outside 10, 20, ..., 90 also fall to the default and return
        // 0.
        if (!isActive()) {
            return 0;
        }

        final int discountPercent = getDeadline().getDiscount();
        switch (discountPercent) {
            case 10:
                return Visibilities.discount_10;
            case 20:
                return Visibilities.discount_20;
            case 30:
                return Visibilities.discount_30;
            case 40:
                return Visibilities.discount_40;
            case 50:
                return Visibilities.discount_50;
            case 60:
                return Visibilities.discount_60;
            case 70:
                return Visibilities.discount_70;
            case 80:
                return Visibilities.discount_80;
            case 90:
                return Visibilities.discount_90;
            default:
                return 0;
        }
    }

    public SpannableString buildPriceText() {
        final String priceText = getDisplayText();
        // Without an active offer, the text is returned with no styling spans.
        if (!isActive()) {
            return new SpannableString(priceText);
        }

        final SpannableString string = new SpannableString(priceText);

        // Spans are placed at the first occurrence of each price. For discounted "$2.00" and
        // original "$4.00", the text "$2.00  $4.00\n <expiry> " gets the bold, enlarged span on 0
        // to 5 and the struck-through span on 7 to 12.
        int startRange = priceText.indexOf(getDiscountedPrice());
        int endRange = priceText.indexOf(getDiscountedPrice()) + getDiscountedPrice().length();
        string.setSpan(new RelativeSizeSpan(1.25f), startRange, endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), startRange,  endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ResourceUtils.resolveThemeColor(getContext(), android.R.attr.textColorPrimary)), startRange, endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startRange = priceText.indexOf(getOriginalPrice());
        endRange = priceText.indexOf(getOriginalPrice()) + getOriginalPrice().length();
        string.setSpan(new RelativeSizeSpan(1.25f), startRange, endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ResourceUtils.resolveThemeColor(getContext(), android.R.attr.textColorSecondary)), startRange, endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StrikethroughSpan(), startRange, endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // expiry line after the prices
        startRange = endRange + 1;
        endRange = priceText.length();
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorRes.offer_expiry_text)), startRange, endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), ColorRes.offer_expiry_background)), startRange, endRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }

    public String getDisplayText() {
        if (!isActive()) {
            // Without an active offer, users who bought the product or have an active subscription
            // see an empty string. Everyone else sees the no-offer message.
            return getAppInstanceJournal().isOneTimeProductPurchased() || getAppInstanceJournal().isAnySubscriptionActive()
                    ? ""
                    : getContext().getString(StringRes.no_offer);
        }

        return getDiscountedPrice()
                + "  " + getOriginalPrice()
                + "\n" + (" " + getExpiryText() + " ");
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        // On the first call the field is null, so the comparison is false and the value is stored.
        // The argument must not be null, because equalsIgnoreCase is called on it. Comparison
        // ignores case, so prices differing only in letter case count as unchanged.
        if (discountedPrice.equalsIgnoreCase(this.discountedPrice)) {
            return;
        }

        this.discountedPrice = discountedPrice;

        notifyPropertyChanged(BR.discountedPrice);
        // priceText is built from both prices, so each setter notifies it as well.
        notifyPropertyChanged(BR.priceText);
    }

    public void setOriginalPrice(String originalPrice) {
        if (originalPrice.equalsIgnoreCase(this.originalPrice)) {
            return;
        }

        this.originalPrice = originalPrice;

        notifyPropertyChanged(BR.originalPrice);
        notifyPropertyChanged(BR.priceText);
    }

    @Override
    protected int expiryResId(DeadlineType deadlineType) {
        // Maps each deadline kind to its expiry string resource. Any kind not listed returns 0.
        switch (deadlineType) {
            case IN_AN_HOUR:
                return StringRes.expiry_in_an_hour;
            case IN_HOURS_MIN:
                return StringRes.expiry_in_hours_min;
            case IN_MIN:
                return StringRes.expiry_in_min;
            case ON_DATE:
                return StringRes.expiry_on_date;
            case ON_FRIDAY:
                return StringRes.expiry_on_friday;
            case ON_MONDAY:
                return StringRes.expiry_on_monday;
            case ON_SATURDAY:
                return StringRes.expiry_on_saturday;
            case ON_SUNDAY:
                return StringRes.expiry_on_sunday;
            case ON_THURSDAY:
                return StringRes.expiry_on_thursday;
            case ON_TUESDAY:
                return StringRes.expiry_on_tuesday;
            case ON_WEDNESDAY:
                return StringRes.expiry_on_wednesday;
            case TODAY_AT_TIME:
                return StringRes.expiry_today_at_time;
            case TOMORROW_AT_TIME:
                return StringRes.expiry_tomorrow_at_time;
            default:
                return 0;
        }
    }

    @Override
    public boolean isActive() {
        // The discount is checked only after the base check passes, so an offer with a zero
        // discount is never active here.
        return super.isActive() && getDeadline().getDiscount() != 0;
    }
}
