/*
 * Builds a debug dialog whose data-bound layout shows device, tuner and purchase state, and whose
 * buttons fire test actions. Dagger fills the fields in onCreate and the layout is inflated in
 * onCreateView. Each onResume then binds the models and attaches the click listeners, but only
 * when both deviceInfo and binding are set. The record button starts the recorder and an
 * RxJava-paced tone sequence. The two notification buttons turn the form fields into a push-style
 * key/value map and send it through an OfferNotificationFilter on an AsyncTask. Two EventBus event
 * types update the recording status text.
 */
package org.fenrevio.shruti.debug;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.AndroidSupportInjection;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.fenrevio.common.audio.AudioDefaults;
import org.fenrevio.common.audio.AudioFormats;
import org.fenrevio.common.audio.swaram.Saptak;
import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.swaram.SwaraSthayi;
import org.fenrevio.common.audio.tuner.TunerController;
import org.fenrevio.common.audio.tuner.TunerSettings;
import org.fenrevio.common.audio.tuner.TunerRecorder;
import org.fenrevio.common.components.device.SystemClock;
import org.fenrevio.common.components.notification.NotificationAnalytics;
import org.fenrevio.common.components.notification.NotificationData;
import org.fenrevio.common.components.offer.OfferManager;
import org.fenrevio.common.components.ragasiyam.PurchaseViewModel;
import org.fenrevio.shruti.R;
import org.fenrevio.shruti.analytics.PromoRemoteConfig;
import org.fenrevio.shruti.binding.DebugFragmentBinding;
import org.fenrevio.shruti.notification.ActivityClassProvider;
import org.fenrevio.shruti.notification.OfferNotificationFilter;
import org.fenrevio.shruti.promo.PromptType;
import org.fenrevio.shruti.tuner.TunerViewModel;

/**
 * Debug dialog that shows device info and fires test recordings, notifications, snackbars and a
 * tuner tone sequence. The EventBus handlers below run only between the register call in onCreate and
 * the unregister call in onDestroy.
 */
@SuppressLint("SetTextI18n")
public class DebugFragment extends DialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; the setup and click methods read it
     * directly, so they depend on bindViews' null check and on clicks arriving while the view
     * exists.
     */
    private DebugFragmentBinding binding;

    /**
     * Filled by AndroidSupportInjection.inject in onCreate; eventBus must already be set when
     * onCreate registers with it.
     */
    @Inject EventBus eventBus;
    @Inject PromoRemoteConfig remoteConfig;
    @Inject SystemClock systemClock;
    /**
     * Handed to every OfferNotificationFilter built by the two send buttons.
     */
    @Inject OfferManager<PromptType, PromoRemoteConfig> offerRepository;
    @Inject NotificationAnalytics notificationAnalytics;
    @Inject ActivityClassProvider activityClassProvider;
    /**
     * If this is null, bindViews does nothing, so no models are bound and no button gets a
     * listener.
     */
    @Inject DeviceInfo deviceInfo;
    @Inject TunerViewModel tuner;
    @Inject TunerSettings tunerSettings;
    @Inject PurchaseViewModel<PromptType, PromoRemoteConfig> ragaStore;
    @Inject TunerController tunerPlayer;
    @Inject TunerRecorder recorder;

    /**
     * Runs on every onResume, so models and listeners are set again each time; setOnClickListener
     * replaces the previous listener, so repeated resumes never stack click handlers.
     */
    private void bindViews() {
        if (deviceInfo != null && binding != null) {
            binding.setDeviceInfo(deviceInfo);
            binding.setTunerViewModel(tuner);
            binding.setPurchaseViewModel(ragaStore);
            binding.setTunerSettings(tunerSettings);

            setupPlaceholder();
            setupRecordButton();
            setupSendButton();
            setupPremiumButton();
            setupSnackbarButton();

        }
    }

    private void setupPlaceholder() {
    }

    // Converts a "0x"-prefixed hex code point into its character.
    private String hexToString(String hex) {
        // substring(2) drops the prefix, so "0x41" parses 41 in base 16 to 65 and gives "A"; a
        // value past int range throws NumberFormatException and one past the highest code point
        // makes toChars throw IllegalArgumentException.
        int code = Integer.parseInt(hex.substring(2), 16);
        return new String(Character.toChars(code));
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first because eventBus, used a few lines down, is one of the injected
        // fields.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        // DialogFragment reads the style when it builds the dialog, which happens after onCreate,
        // so it must be set here.
        setStyle(STYLE_NORMAL, R.style.Fenrevio_Theme_Light);
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {

        // attachToParent is false because the fragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug,
                container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the destroyed view hierarchy go; bindViews skips all setup until the next
        // onCreateView sets it again.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViews();
    }

    // ---------------- EVENT BUS ----------------

    @Subscribe
    public void onEvent(AudioDefaults e) {
        // Switches the status from "RECORDING..." to "UPLOADING..." when an AudioDefaults event is
        // posted.
        binding.diagnosticsRecordInputStatus.setText("UPLOADING...");
    }

    @Subscribe
    public void onEvent(AudioFormats e) {
        binding.diagnosticsRecordInputStatus.setText("DONE!");
        // Uses the current context, so it needs the fragment to still be attached when the event
        // arrives.
        Toasty.info(getContext(), "Diagnostic recording completed and uploaded!").show();
    }

    // ---------------- UI ----------------

    private void setupRecordButton() {
        binding.diagnosticsRecordInput.setOnClickListener(this::onRecordClick);
    }

    @SuppressLint("StaticFieldLeak")
    private void setupSendButton() {
        binding.notificationSendButton.setOnClickListener(this::onSendNotificationClick);
    }

    @SuppressLint("StaticFieldLeak")
    private void setupPremiumButton() {
        binding.notificationOfferSendButton.setOnClickListener(this::onSendPremiumClick);
    }

    private void setupSnackbarButton() {
        binding.snackBarButton.setOnClickListener(this::onShowSnackbarClick);
    }

    /**
     * The status text changes before recording begins, and the tone sequence starts right after
     * startRecording returns, its first tone due at 0 ms.
     */
    private void onRecordClick(View view) {
        binding.diagnosticsRecordInputStatus.setText("RECORDING...");
        binding.diagnosticsRecordInputStatus.invalidate();
        recorder.startRecording();
        startTunerDiagnostic();
    }

    private void onSendNotificationClick(View view) {

        // Fields are read as typed; empty ones go into the map as empty strings.
        String header = binding.notificationTitle.getText().toString();
        String body = binding.notificationMessage.getText().toString();
        String subtext = binding.notificationSubtitle.getText().toString();
        String image = binding.notificationImageFileName.getText().toString();
        String priority = binding.notificationPriority.getText().toString();

        // Only the message field gates sending; an empty message means no map is built and nothing
        // is sent.
        if (!body.isEmpty()) {
            Map<String, String> map = new HashMap<>();

            map.put("title", header);
            map.put("message", body);
            map.put("subtitle", subtext);
            map.put("image", image);
            map.put("priority", priority);

            // Each action value is a JSON object string keyed by id; the third also carries a
            // display name and a link.
            map.put("action_1", "{ \"id\": \"rate\"}");
            map.put("action_2", "{ \"id\": \"share\"}");
            map.put("action_3", "{ \"id\": \"link\", \"name\": \"Visit\", \"link\": \"https://vendor.example\"}");

            // Built on the main thread; only the filter's send runs in the background task below.
            NotificationData<PromptType, PromoRemoteConfig> notificationData =
                    new NotificationData<>(getActivity(), map, activityClassProvider, systemClock, remoteConfig);

            // execute() runs tasks on AsyncTask's serial executor, so two quick clicks send one
            // after the other.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    OfferNotificationFilter offerNotificationFilter = new OfferNotificationFilter(
                            getActivity(), notificationAnalytics, offerRepository
                    );
                    offerNotificationFilter.send(notificationData);
                    return null;
                }
            }.execute();
        }
    }

    private void onSendPremiumClick(View view) {

        // Same flow as onSendNotificationClick, but priority and activity are fixed and the offer
        // fields replace image and actions.
        String header = binding.notificationTitle.getText().toString();
        String body = binding.notificationMessage.getText().toString();
        String subtext = binding.notificationSubtitle.getText().toString();
        // The offer numbers go into the message as text, as in a push; NotificationData reads a
        // malformed or empty one as no offer.
        String timeout = binding.notificationOfferExpiry.getText().toString();
        String percentage = binding.notificationOfferPercentage.getText().toString();

        // With an empty message, nothing is sent and the offer fields are ignored.
        if (!body.isEmpty()) {
            Map<String, String> map = new HashMap<>();

            map.put("title", header);
            map.put("message", body);
            map.put("subtitle", subtext);
            map.put("priority", "high");
            map.put("activity", "premium");
            // The offer rides in the message as in a push: the filter stores it with OfferManager,
            // which plans its reminders. The expiry field is the offer's duration in hours.
            map.put("offer_duration_hrs", timeout);
            map.put("offer_discount_percent", percentage);

            NotificationData<PromptType, PromoRemoteConfig> notificationData =
                    new NotificationData<>(getActivity(), map, activityClassProvider, systemClock, remoteConfig);

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    OfferNotificationFilter offerNotificationFilter = new OfferNotificationFilter(
                            getActivity(), notificationAnalytics, offerRepository
                    );
                    offerNotificationFilter.send(notificationData);
                    return null;
                }
            }.execute();
        }
    }

    private void onShowSnackbarClick(View view) {

        // Every "0x" hex run is swapped for its character, e.g. "Hi 0x41 0x42" becomes "Hi A B".
        String message = binding.snackBarEditText.getText().toString();

        Matcher matcher = Pattern.compile("0x[a-fA-F0-9]+").matcher(message);

        // find() walks the original text kept by the matcher, while replace rewrites every
        // occurrence in message, so a repeated code is swapped at its first match and later
        // matches change nothing.
        while (matcher.find()) {
            String hex = matcher.group();
            String replacement = hexToString(hex);
            message = message.replace(hex, replacement);
        }

        Snackbar snackbar = Snackbar.make(
                binding.getRoot(),
                message,
                Snackbar.LENGTH_LONG
        );

        String action = binding.snackBarActionEditText.getText().toString();

        // The action button appears only when action text is given; tapping it dismisses the
        // snackbar.
        if (!action.isEmpty()) {
            snackbar.setAction(action, v -> snackbar.dismiss());
        }

        snackbar.show();
    }

    // ---------------- TUNER DIAGNOSTIC ----------------

    private void startTunerDiagnostic() {

        // Each pair holds a note and how long it plays, in milliseconds.
        List<Pair<SwaraSthayi, Integer>> sequence = new ArrayList<>();

        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.SA, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.RI1, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.RI2, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.GA2, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.GA3, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.MA1, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.MA2, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.PA, Saptak.MADHYA), 300));

        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.DHA1, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.DHA2, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.NI2, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.NI3, Saptak.MADHYA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.SA, Saptak.THARA), 3000));

        // playDiagnosticTone skips GA1, so these entries only hold their time slot as silence.
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.GA1), 3000));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.GA3, Saptak.THARA), 3000));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.PA, Saptak.THARA), 300));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.GA1), 300));

        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.PA, Saptak.MANDRA), 800));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.NI3, Saptak.MANDRA), 800));
        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.GA1), 300));

        sequence.add(new Pair<>(new SwaraSthayi(SwaraSthanam.SA, Saptak.MADHYA), 6000));

        Observable<SwaraSthayi> smaras =
                Observable.fromIterable(sequence).map(p -> p.first);

        // Both sources re-iterate the same list, so index i in each refers to the same entry.
        Observable<Integer> durations =
                Observable.fromIterable(sequence).map(p -> p.second);

        // Running sums of the durations (plus a 200 ms gap each) pace the tones.
        Observable<Integer> accDurations =
                Observable.just(0)
                        .concatWith(durations.scan((total, duration) -> total + duration + 200))
                        .flatMap(v -> Observable.just(v).delay(v, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation()));

        // zip pairs the i-th note and duration with the i-th accumulated delay, so timing comes
        // only from accDurations: 0, 300, 800, 1300 ms for the first four tones. The first gap has
        // no 200 ms pause because scan emits its first value unchanged. Each delay runs from
        // subscription and the values strictly increase, so flatMap keeps their order.
        // accDurations has 22 values against 21 entries; zip stops with the shorter sources, so
        // the last value is never used.
        Observable.zip(
                        smaras,
                        durations,
                        accDurations,
                        (swaram, duration, delay) -> new Pair<>(swaram, duration)
                ).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        p -> playDiagnosticTone(p),
                        throwable -> timber.log.Timber.e(throwable, "Error while playing tuner diagnostic sequence.")
                );
    }

    /**
     * first is the note with its octave; second is its play time in milliseconds.
     */
    private void playDiagnosticTone(Pair<SwaraSthayi, Integer> smaraPair) {

        SwaraSthanam sthanam = smaraPair.first.getSwaram();
        Saptak saptak = smaraPair.first.getSthayi();
        int duration = smaraPair.second;

        if (sthanam != SwaraSthanam.GA1) {
            // The duration is passed as given; when the next tone starts is set by the schedule,
            // not by this call.
            tunerPlayer.playSwaramForDuration(sthanam, saptak, duration);
        }
    }

}
