/*
 * Drives a tuner screen of ten swaram icons plus octave radio buttons, all read from the injected
 * TunerViewModel. Each onResume runs bindViewModel, which binds the per-swaram view models, shows
 * the tuner's current swaram, checks its octave radio, registers the callback built in onStart,
 * wires click listeners and subscribes to the offer presenter. onPause disposes that subscription
 * and unregisters the callback. Taps change the tuner's current swaram or its octave and are
 * reported to a host activity implementing SwaramFragment.SwaramListener, while the callback keeps
 * the tracker, ring and radios in step with the tuner.
 */
package org.fenrevio.shruti.swaram;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.swaram.Saptak;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.shruti.BR;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.binding.SthayiBaseBinding;
import org.fenrevio.shruti.binding.SwaramBinding;
import org.fenrevio.shruti.binding.TunerControlsBaseBinding;
import org.fenrevio.shruti.premiumdialog.PremiumPromoController;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.tuner.TunerViewModel;

public class ChalaSwaramsFragment extends Fragment {
    /**
     * Filled in bindSwaramClicks with ten swaram-to-icon entries. Later resumes put the same keys
     * again, so the size stays at ten. The map is used to place the tuned ring and by
     * getSwaramView.
     */
    private LinkedHashMap<SwaraSthanam, ImageView> swaramViews;
    TunerViewModel tuner;
    PurchaseViewModel<PromptType, PromoRemoteConfig> ragaProvider;
    PremiumPromoController billingViewModel;
    User raga;
    SwaramFragment.SwaramListener listener;
    private TunerControlsBaseBinding binding;
    /**
     * Holds the offer presenter subscription from the latest subscribeOffers. It is disposed on
     * pause and before each new subscribe.
     */
    private io.reactivex.disposables.Disposable subscription;
    /**
     * Created in onStart, which runs before onResume, so it exists by the time bindViewModel
     * registers it on the tuner.
     */
    private Observable.OnPropertyChangedCallback propertyChangedCallback;

    public ChalaSwaramsFragment() {
        swaramViews = new LinkedHashMap<>(10);
    }

    private void bindOffer(OfferPresenter offerVM) {
        binding.controlsInclude.setPresenter(offerVM);
    }

    /**
     * Swarams without an icon, such as SA or PA, leave the ring where it is.
     */
    private void moveIndicator(SwaraSthanam swaram) {
        final View swaramView = swaramViews.get(swaram);
        if (swaramView == null) {
            return;
        }

        // getX and getY are relative to the icon's parent, so the ring lines up with the icon only
        // when both views share that parent's coordinate frame.
        binding.tunerDisplay.chalaSwaramTunedRingImageView.setX(swaramView.getX());
        binding.tunerDisplay.chalaSwaramTunedRingImageView.setY(swaramView.getY());
        binding.tunerDisplay.chalaSwaramTunedRingImageView.invalidate(); // redraw
    }

    /**
     * Each listener acts on whichever view model the tracker holds at click time, not the one that
     * was current at bind time.
     */
    private void bindRadioClicks() {
        final SwaramBinding swaramBinding = binding.tunerDisplay.swaramTrackerSthayiCombo;
        final LinkedHashMap<Saptak, RadioButton> radioButtons = radioButtonsByOctave(swaramBinding.stableSection);
        for (Saptak octave : radioButtons.keySet()) {
            Objects.requireNonNull(radioButtons.get(octave)).setOnClickListener(v -> onRadioClicked(swaramBinding, octave, v));
        }
    }

    private void bindSwaramClicks() {
        swaramViews.put(SwaraSthanam.RI1, binding.tunerDisplay.chalaSwaramRi1Image);
        swaramViews.put(SwaraSthanam.RI2, binding.tunerDisplay.chalaSwaramRi2Image);
        swaramViews.put(SwaraSthanam.GA2, binding.tunerDisplay.chalaSwaramGa2Image);
        swaramViews.put(SwaraSthanam.GA3, binding.tunerDisplay.chalaSwaramGa3Image);
        swaramViews.put(SwaraSthanam.MA1, binding.tunerDisplay.chalaSwaramMa1Image);
        swaramViews.put(SwaraSthanam.MA2, binding.tunerDisplay.chalaSwaramMa2Image);
        swaramViews.put(SwaraSthanam.DHA1, binding.tunerDisplay.chalaSwaramDha1Image);
        swaramViews.put(SwaraSthanam.DHA2, binding.tunerDisplay.chalaSwaramDha2Image);
        swaramViews.put(SwaraSthanam.NI2, binding.tunerDisplay.chalaSwaramNi2Image);
        swaramViews.put(SwaraSthanam.NI3, binding.tunerDisplay.chalaSwaramNi3Image);

        // Each lambda captures its own swaram key. Listeners are replaced rather than stacked on
        // every resume, since setOnClickListener keeps only one.
        for (SwaraSthanam swaram : swaramViews.keySet()) {
            Objects.requireNonNull(swaramViews.get(swaram)).setOnClickListener(v -> onSwaramClicked(swaram, v));
        }
    }

    /**
     * bindViewModel runs on each onResume, so a subscription from an earlier call may still be held
     * here.
     */
    private void subscribeOffers() {
        if (subscription != null) {
            subscription.dispose();
        }
        // The stream may be null; in that case no presenter is bound and the offer controls keep
        // whatever presenter they had.
        final Single<OfferPresenter> presenter = ragaProvider.getOfferPresenterStream();
        if (presenter != null) {
            // On success the presenter is bound into the controls; an error is only logged.
            subscription = presenter.subscribe(this::bindOffer, timber.log.Timber::e);
        }

        final androidx.fragment.app.FragmentActivity ctx = getActivity();
        // If getActivity() returns null, the controls keep their earlier activity and fragment manager.
        if (ctx != null) {
            binding.controlsInclude.setActivity(ctx);
            binding.controlsInclude.setFragmentManager(ctx.getSupportFragmentManager());
        }

        binding.controlsInclude.setRagaViewModel(ragaProvider);
        binding.controlsInclude.setNavigator(billingViewModel);
    }

    private void updateSwaram(SwaramViewModel swaram) {
        binding.tunerDisplay.swaramTrackerSthayiCombo.setViewModel(swaram);
        binding.tunerDisplay.swaramTrackerSthayiCombo.stableSection.setViewModel(swaram);
    }

    /**
     * Repeats all binding on each resume, so the screen reflects the tuner's state at that moment
     * rather than at view creation.
     */
    private void bindViewModel() {
        binding.setRagaViewModel(raga);
        binding.setTunerViewModel(tuner);
        binding.tunerDisplay.setContext(getActivity());
        binding.tunerDisplay.setTuner(tuner);
        binding.tunerDisplay.setSwaramRi1(tuner.getSwaramViewModel(SwaraSthanam.RI1));
        binding.tunerDisplay.setSwaramRi2(tuner.getSwaramViewModel(SwaraSthanam.RI2));
        binding.tunerDisplay.setSwaramGa2(tuner.getSwaramViewModel(SwaraSthanam.GA2));
        binding.tunerDisplay.setSwaramGa3(tuner.getSwaramViewModel(SwaraSthanam.GA3));
        binding.tunerDisplay.setSwaramMa1(tuner.getSwaramViewModel(SwaraSthanam.MA1));
        binding.tunerDisplay.setSwaramMa2(tuner.getSwaramViewModel(SwaraSthanam.MA2));
        binding.tunerDisplay.setSwaramDha1(tuner.getSwaramViewModel(SwaraSthanam.DHA1));
        binding.tunerDisplay.setSwaramDha2(tuner.getSwaramViewModel(SwaraSthanam.DHA2));
        binding.tunerDisplay.setSwaramNi2(tuner.getSwaramViewModel(SwaraSthanam.NI2));
        binding.tunerDisplay.setSwaramNi3(tuner.getSwaramViewModel(SwaraSthanam.NI3));

        // The callback is not registered yet, so the current swaram and the radios are synced here
        // directly.
        updateSwaram(tuner.getCurrentSwaram());
        syncOctaveRadios();

        tuner.addOnPropertyChangedCallback(propertyChangedCallback);

        bindSwaramClicks();
        bindRadioClicks();
        subscribeOffers();
    }

    /**
     * Insertion order gives the iteration order ANUMANDRA, MANDRA, MADHYA, THARA.
     */
    private LinkedHashMap<Saptak, RadioButton> radioButtonsByOctave(SthayiBaseBinding thisBinding) {
        final LinkedHashMap<Saptak, RadioButton> octaves = new LinkedHashMap<>(4);
        octaves.put(Saptak.ANUMANDRA, thisBinding.anumandraRadio);
        octaves.put(Saptak.MANDRA, thisBinding.mandraRadio);
        octaves.put(Saptak.MADHYA, thisBinding.madhyaRadio);
        octaves.put(Saptak.THARA, thisBinding.tharaRadio);
        return octaves;
    }

    /**
     * Changes the octave of the tracker's current view model, not of a newly looked-up one, then
     * reports the updated model to the host.
     */
    private void onRadioClicked(SwaramBinding swaramBinding, Saptak octave, View v) {
        SwaramViewModel swaram = swaramBinding.getViewModel();
        swaram.setOctave(octave);

        if (listener != null) {
            listener.onSthayiSelected(swaram.getModel());
        }
    }

    /**
     * Makes the tapped swaram current on the tuner, then flips its mode through togglePlaying, and
     * reports it to the host.
     */
    private void onSwaramClicked(SwaraSthanam swaram, View v) {
        final SwaramViewModel swaramVM = tuner.getSwaramViewModel(swaram);
        tuner.setCurrentSwaram(swaramVM);
        swaramVM.togglePlaying();

        if (listener != null) {
            listener.onSwaramSelected(swaramVM.getModel());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // 0 means that all properties changed
                if (propertyId == BR.currentSwaram || propertyId == BR._all) {
                    // Reads the tuner again rather than the sender, so the tracker, ring and
                    // radios all follow the tuner's current swaram.
                    SwaramViewModel controller = tuner.getCurrentSwaram();
                    updateSwaram(controller);
                    moveIndicator(controller.getSwaram());
                    syncOctaveRadios();
                }
            }
        };
    }

    /**
     * The icon of one of the ten swarams, once the views are bound; null for any other swaram.
     */
    public View getSwaramView(SwaraSthanam swaram) {
        return swaramViews.get(swaram);
    }

    /**
     * Returns early while tuner is unset. An octave with no radio, such as ATITHARA, leaves all
     * four radios unchecked.
     */
    public void syncOctaveRadios() {
        if (tuner == null) {
            return;
        }

        final int octave = tuner.getCurrentSwaram().getOctaveValue();
        final LinkedHashMap<Saptak, RadioButton> radioButtons = radioButtonsByOctave(binding.tunerDisplay.swaramTrackerSthayiCombo.stableSection);
        for (Saptak level : radioButtons.keySet()) {
            // Compares numeric values: if getOctaveValue() returns MADHYA's value, only the madhya
            // radio ends up checked.
            Objects.requireNonNull(radioButtons.get(level)).setChecked(octave == level.getValue());
        }
    }

    @Override
    public void onAttach(Context c) {
        // Injection happens before super.onAttach, so tuner and the other fields are filled before
        // any later lifecycle call.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(c);

        // A host that does not implement SwaramListener leaves listener null, and taps are then
        // not reported.
        if (c instanceof SwaramFragment.SwaramListener) {
            listener = (SwaramFragment.SwaramListener) c;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = (TunerControlsBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chala_swarams, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held; the next onCreateView inflates a
        // fresh binding.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.dispose();
        }
        // Added again by the next bindViewModel, so no callback is left on the tuner once the
        // views may be gone.
        tuner.removeOnPropertyChangedCallback(propertyChangedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs tuner, ragaProvider and the binding, so injection in onAttach and inflation in
        // onCreateView must already have supplied them.
        bindViewModel();
    }
}
