/*
 * Drives a purchase screen through a checkout session tied to one activity, and keeps data-binding
 * properties and locally stored purchase flags in step with the billing inventory. connect starts
 * the checkout and builds the inventory repository. When asked, it also registers one purchase
 * flow per SKU, whose request code is that SKU's position in a combined list; disconnect undoes
 * these steps. Every inventory load, whether from a refresh or from a completed purchase reported
 * through onSuccess, goes through loadInventory into applyInventory. applyInventory writes flags
 * to local storage, hooks the current offer's presenter and notifies bindings. Purchases and
 * consumes wait until the checkout is ready, and failures go to overridable hooks that show
 * feedback to non-premium users.
 */
package org.fenrevio.common.components.ragasiyam;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.fenrevio.common.components.AboutPageBase;
import org.fenrevio.common.components.BR;
import org.fenrevio.common.components.ErrorReporter;
import org.fenrevio.common.components.R;
import org.fenrevio.common.components.Visibilities;
import org.fenrevio.common.components.billing.BillingRepository;
import org.fenrevio.common.components.billing.InAppInventory;
import org.fenrevio.common.components.billing.OfferKey;
import org.fenrevio.common.components.billing.OneTimeProduct;
import org.fenrevio.common.components.billing.Purchasable;
import org.fenrevio.common.components.billing.ScriptSource;
import org.fenrevio.common.components.billing.SubscriptionInventory;
import org.fenrevio.common.components.billing.SubscriptionProduct;
import org.fenrevio.common.components.cloud.BaseOfferConfig;
import org.fenrevio.common.components.localstorage.SubscriptionState;
import org.fenrevio.common.components.notification.TopicSubscriber;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.tuning.AppInfo;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ActivityCheckout;

/**
 * Bindable view model for the purchase screen that also receives checkout results as a RequestListener
 * listener. Call connect before any purchase or inventory call, and call disconnect to release the
 * activity.
 */
public class PurchaseViewModel<PromoType extends Enum<PromoType>, C extends BaseOfferConfig<PromoType, C>> extends androidx.databinding.BaseObservable implements RequestListener<Purchase> {

    private final AppInfo config;
    private final ScriptSource skuRepository;
    private final org.solovyev.android.checkout.Billing billingConfig;
    protected final InAppInventory offerRepository;
    protected final SubscriptionInventory productStore;
    /**
     * Only passed on to the BillingRepository built in connect.
     */
    private boolean subscriptionsEnabled;
    protected final User premiumStatus;
    private final PremiumSession payloadEncryptor;
    private final AboutPageBase navigator;
    private final PremiumFeedback feedback;
    private final SubscriptionState localStorage;
    private final OfferManager<PromoType, C> offerManager;
    private final Analytics analytics;
    private final TopicSubscriber notifications;

    /**
     * Created anew in each connect and cleared in disconnect; loadInventory adds to it, so any
     * load must come after connect.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Only stores the collaborators; no checkout, callback or stream is set up until connect.
     */
    public PurchaseViewModel(AppInfo config,
                             ScriptSource skuRepository,
                             org.solovyev.android.checkout.Billing billingConfig,
                             InAppInventory offerRepository,
                             SubscriptionInventory productStore,
                             boolean subscriptionsEnabled,
                             User premiumStatus,
                             PremiumSession payloadEncryptor,
                             AboutPageBase navigator,
                             PremiumFeedback feedback,
                             SubscriptionState localStorage,
                             OfferManager<PromoType, C> offerManager,
                             Analytics analytics, TopicSubscriber notifications) {
        this.config = config;
        this.skuRepository = skuRepository;
        this.payloadEncryptor = payloadEncryptor;
        this.billingConfig = billingConfig;
        this.offerRepository = offerRepository;
        this.productStore = productStore;
        this.subscriptionsEnabled = subscriptionsEnabled;
        this.premiumStatus = premiumStatus;
        this.navigator = navigator;
        this.feedback = feedback;
        this.localStorage = localStorage;
        this.offerManager = offerManager;
        this.analytics = analytics;
        this.notifications = notifications;
    }

    private AppCompatActivity activity;
    /**
     * Built in connect from the checkout and repositories; it is null before connect and after
     * disconnect, and getOfferPresenterStream then returns null.
     */
    private BillingRepository promoPresenter;
    private ActivityCheckout checkout;
    /**
     * Lazily built cache of every SKU name; its order fixes the request code of each purchase
     * flow.
     */
    private List<String> skuList;
    /**
     * Set only by connect with expectAppLaunch true; purchaseProduct throws while it is false.
     */
    private boolean prepared;
    /**
     * Products from the last successful inventory load; queryInAppProducts reads its "inapp"
     * entry, so it is null until a load completes.
     */
    private Inventory.Products inventoryCallback;

    private List<String> getSubscriptionSkus() {
        return skuRepository.getNamesFor("subs");
    }

    /**
     * Matches the consumer shape doOnSubscribe needs; it writes false to the premium-active flag
     * when a load starts, and startLoading writes true once the stream ends by success or error.
     */
    private void stopLoading(io.reactivex.disposables.Disposable d) {
        localStorage.setPremiumActive(false);
    }

    private void startLoading() {
        localStorage.setPremiumActive(true);
    }

    /**
     * Listens on the one-time offer's presenter; only changes to active or state re-notify the two
     * bindable values that depend on the offer.
     */
    private final androidx.databinding.Observable.OnPropertyChangedCallback offerChangedCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            if (propertyId == BR.active || propertyId == BR.state) {
                PurchaseViewModel.this.notifyPropertyChanged(BR.purchaseButtonState);
                PurchaseViewModel.this.notifyPropertyChanged(BR.onetimeProduct);
            }
        }
    };

    /**
     * Registered on both repositories in connect; any property change there refreshes every
     * binding of this model through notifyChange.
     */
    private final androidx.databinding.Observable.OnPropertyChangedCallback storeChangedCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            PurchaseViewModel.this.notifyChange();
        }
    };

    /**
     * The storage writes come before notifyChange because getPurchaseButtonState reads the
     * one-time-purchased flag from storage, so the rebound button reflects the new inventory.
     */
    private void applyInventory(Purchase where, Inventory.Products inventoryCallback) {
        this.inventoryCallback = inventoryCallback;
        localStorage.setOfferFirstRunActive(true);
        localStorage.setOneTimeProductPurchased(this.isOnetimePurchased());
        localStorage.setAnySubscriptionActive(this.hasPurchases());
        OneTimeProduct product = getOnetimeProduct();
        // Only an unpurchased one-time product gets its presenter watched and its offer deadline
        // fetched.
        if (product != null && !product.isPurchased()) {
            final androidx.databinding.BaseObservable presenter = offerRepository.findPresenterFor(product.getSku());
            if (presenter != null) {
                presenter.addOnPropertyChangedCallback(offerChangedCallback);
            }
            offerManager.fetchDeadline(product);
        }
        // The subclass hook runs before topic subscription and the change notification.
        onInventoryLoaded(inventoryCallback);
        notifications.subscribeUserTopics(this);
        notifyChange();
        // where is non-null only when the load followed a successful purchase through onSuccess; a
        // plain refresh passes null and opens nothing.
        if (where != null) {
            openPurchaseScreen(where);
            analytics.trackPurchaseSucceeded(where);
        }
    }

    /**
     * Reports with a fixed tag and rolls the stored flags back to defaults, so a failed load
     * leaves no offer state from an earlier run.
     */
    private void onInventoryError(Throwable error) {
        ErrorReporter.reportNonFatal(error, "ce914b");
        resetPurchaseState();
    }

    private void loadInventory(final Purchase where) {
        // The disposable goes into the shared container so disconnect cancels an in-flight load
        // before the activity reference is dropped.
        io.reactivex.disposables.Disposable subscription = promoPresenter.getInventoryStream()
                .doOnSubscribe(this::stopLoading)
                .doAfterTerminate(this::startLoading)
                .subscribe(inventory -> applyInventory(where, inventory),
                        this::onInventoryError);
        disposables.add(subscription);
    }

    /**
     * Both feedback helpers do nothing for premium users.
     */
    private void showFeedbackForPurchase() {
        if (!premiumStatus.isPremium()) {
            feedback.showPaymentMethods(config.getApp().getRange());
        }
    }

    private void showFeedbackForRefund() {
        if (!premiumStatus.isPremium()) {
            feedback.showPurchases(config.getApp().getRange());
        }
    }

    private void resetPurchaseState() {
        localStorage.setOfferFirstRunActive(false);
        localStorage.activateDefaults();
    }

    /**
     * Subscriptions come first, then in-app names, and the list is built once, so later changes
     * from skuRepository are not picked up; for example, subscriptions [s0, s1] and in-app [p0]
     * give p0 index 2.
     */
    private List<String> getAllSkus() {
        if (skuList == null) {
            List<String> subscriptions = getSubscriptionSkus();
            skuList = new ArrayList<>(subscriptions);
            skuList.addAll(getInAppSkus());
        }
        return skuList;
    }

    private List<String> getInAppSkus() {
        return OfferKey.getAllNames();
    }

    public boolean hasPurchases() {
        return hasLifetimePurchase() || hasMonthlyPurchase() || hasYearlyPurchase();
    }

    public boolean hasMonthlyPurchase() {
        Purchasable product = getMonthlyProduct();
        return product != null && product.isPurchased();
    }

    public boolean hasYearlyPurchase() {
        Purchasable product = getYearlyProduct();
        return product != null && product.isPurchased();
    }

    public boolean hasLifetimePurchase() {
        Purchasable product = getLifetimeProduct();
        return product != null && product.isPurchased();
    }

    public SubscriptionProduct getMonthlyProduct() {
        return productStore.findPromotedSubscription();
    }

    public io.reactivex.Single<OfferPresenter> getOfferPresenterStream() {
        return promoPresenter != null ? promoPresenter.getPresenterStream() : null;
    }

    public OneTimeProduct getOnetimeProduct() {
        return offerRepository.selectCurrentOffer();
    }

    /**
     * Cases in order: stored one-time-purchased flag gives HIDDEN; no current one-time product
     * gives REGULAR; an active presenter for that product gives OFFER; otherwise HIDDEN if the
     * monthly, yearly or lifetime product is purchased, else REGULAR.
     */
    public int getPurchaseButtonState() {
        if (localStorage.isOneTimeProductPurchased()) {
            return Visibilities.HIDDEN;
        }
        final OneTimeProduct product = getOnetimeProduct();
        if (product == null) {
            return Visibilities.REGULAR;
        }
        OfferPresenter presenter = offerRepository.findPresenterFor(product.getSku());
        if (presenter != null && presenter.isActive()) {
            return Visibilities.OFFER;
        }
        return hasPurchases() ? Visibilities.HIDDEN : Visibilities.REGULAR;
    }

    /**
     * Icon of the premium menu item (PremiumMenuIconUpdater): the plain premium icon for premium
     * users, the "premium off" icon for everyone else.
     */
    public int menuIconRes() {
        return premiumStatus.isPremium() ? R.drawable.ic_premium : R.drawable.ic_premium_off;
    }

    public SubscriptionProduct getYearlyProduct() {
        return productStore.findDefaultSubscription();
    }

    /**
     * Gives -1 for an unknown SKU; if a name appears twice, the first position wins, so both map
     * to one request code.
     */
    int indexOfSku(String sku) {
        return getAllSkus().indexOf(sku);
    }

    public SubscriptionProduct getLifetimeProduct() {
        return productStore.currentSubscription();
    }

    public boolean isPromoActive() {
        Purchasable p = getPromoOffer();
        return p != null && p.isPurchased();
    }

    public boolean isOnetimePurchased() {
        Purchasable p = getOnetimeProduct();
        return p != null && p.isPurchased();
    }

    /**
     * Valid request codes are exactly the positions in the SKU list, 0 to size minus 1; with three
     * SKUs, code 2 passes and 3 does not.
     */
    boolean isValidIndex(int index) {
        return index >= 0 && index < getAllSkus().size();
    }

    public void refreshInventory() {
        loadInventory(null);
    }

    /**
     * A result whose request code is outside the SKU range is not forwarded to the checkout.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isValidIndex(requestCode)) {
            checkout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(Purchase where) {
        // Reloads the inventory and passes the purchase along, so applyInventory opens the premium
        // dialog and tracks success after the new state is stored.
        loadInventory(where);
    }

    @Override
    public void onError(int response, Exception errorMessage) {
        // Response 1 is tracked as a cancel and goes to onFatalPurchaseError; every other code
        // goes to onPurchaseError and is tracked as a failure.
        if (response != 1) {
            onPurchaseError(response, errorMessage);
            analytics.trackPurchaseFailed(response, errorMessage);
        } else {
            onFatalPurchaseError();
            analytics.trackPurchaseCanceled(errorMessage);
        }
    }

    /**
     * By default the cancel path shows the purchases feedback, and the error and failure paths
     * show payment methods.
     */
    protected void onFatalPurchaseError() {
        showFeedbackForRefund();
    }

    protected void onPurchaseError(int response, Exception errorMessage) {
        showFeedbackForPurchase();
    }

    protected void onPurchaseFailed(final Sku purchase, Exception e) {
        showFeedbackForPurchase();
    }

    public void purchaseOnetime() {
        final OneTimeProduct product = getOnetimeProduct();
        if (product != null) {
            this.purchaseProduct(product);
            // The attempt is tracked after purchaseProduct returns, and that call only queues the
            // request, so an already purchased product is still tracked; nothing is tracked if
            // purchaseProduct throws.
            analytics.trackWithProduct(Analytics.AnalyticsEvent.OnetimeProductPurchaseAttempted, product.resolveProduct());
        }
    }

    public void purchaseProduct(Purchasable product) {
        // The request below needs a flow registered for the SKU's index, which only connect with
        // expectAppLaunch true provides.
        if (!prepared) throw new IllegalStateException("not prepared for purchase!");
        if (product == null) {
            ErrorReporter.reportNonFatal(new IllegalStateException(), "product is yet to be retrieved");
            return;
        }

        // A product that is already purchased is skipped without feedback.
        if (product.isPurchased()) {
            return;
        }
        final Sku purchase = product.resolveProduct();
        checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
            @Override
            public void onReady(org.solovyev.android.checkout.BillingRequests toWhere) {
                // The payload token is built from the SKU code once the checkout is ready; a
                // security or encoding failure there goes to onPurchaseFailed instead of
                // propagating.
                try {
                    toWhere.purchase(purchase,
                            payloadEncryptor.buildToken(purchase.id.code),
                            checkout.getPurchaseFlow(indexOfSku(purchase.id.code)));
                } catch (GeneralSecurityException | UnsupportedEncodingException e) {
                    onPurchaseFailed(purchase, e);
                }
            }
        });
    }

    protected void openPurchaseScreen(Purchase where) {
        // Uses the activity stored by connect; it is reached only after a successful purchase.
        navigator.openPremiumDialog(activity);
    }

    public void refreshInventoryFromUi() {
        refreshInventory();
    }

    /**
     * Initial setup for checkout etc.
     * @param activity for init checkout.
     * @param expectAppLaunch whether to register purchase flows for all SKUs.
     */
    public void connect(AppCompatActivity activity, boolean expectAppLaunch) {
        this.activity = activity;
        // Each connect creates a new checkout; disconnect stops it and drops the reference.
        checkout = org.solovyev.android.checkout.Checkout.forActivity(activity, this.billingConfig);
        checkout.start();
        promoPresenter = new BillingRepository(
                checkout,
                skuRepository,
                offerRepository,
                productStore,
                subscriptionsEnabled);
        if (expectAppLaunch) {
            List<String> skus = getAllSkus();
            for (String sku : skus) {
                // Request codes come from indexOfSku, matching the range check in
                // onActivityResult.
                checkout.createPurchaseFlow(indexOfSku(sku), this);
            }
            prepared = true;
        }

        offerRepository.addOnPropertyChangedCallback(storeChangedCallback);
        productStore.addOnPropertyChangedCallback(storeChangedCallback);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public void disconnect() {
        // The checkout stops first. The offer callback is removed from the repository's current
        // presenter, and clearing disposables stops pending loads before the references are
        // nulled, so purchase and consume calls need a new connect afterwards.
        checkout.stop();
        final androidx.databinding.BaseObservable sellingDrug = offerRepository.currentPresenter();
        if (sellingDrug != null) {
            sellingDrug.removeOnPropertyChangedCallback(offerChangedCallback);
        }
        offerRepository.removeOnPropertyChangedCallback(storeChangedCallback);
        productStore.removeOnPropertyChangedCallback(storeChangedCallback);
        disposables.clear();
        promoPresenter = null;
        checkout = null;
        activity = null;
    }

    /**
     * Empty hook for subclasses; it receives the freshly loaded products.
     */
    protected void onInventoryLoaded(Inventory.Products inventory) {}

    public void queryInAppProducts() {
        // Consumes each in-app purchase of the last loaded inventory once the checkout is ready;
        // each consume triggers a full reload whether it succeeds or fails, so two purchases cause
        // two reloads.
        for (final Purchase product : inventoryCallback.get("inapp").getPurchases()) {
            checkout.whenReady(new org.solovyev.android.checkout.Checkout.EmptyListener() {
                @Override
                public void onReady(org.solovyev.android.checkout.BillingRequests checkout) {
                    // Here checkout is the request object handed to onReady, not the field.
                    checkout.consume(product.token,
                            new RequestListener<Object>() {
                                @Override
                                public void onSuccess(Object result) {
                                    refreshInventory();
                                }

                                @Override
                                public void onError(int response, Exception e) {
                                    refreshInventory();
                                }
                            });
                }
            });
        }
    }

    public OneTimeProduct getPromoOffer() {
        // isPromoActive reads this offer's purchased state.
        return offerRepository.probeOffer();
    }

}
