/*
 * Sets up Pd on Android and passes messages both ways. The constructor opens audio, unpacks the
 * standard externals archive into the app's files directory, and adds that directory and the
 * native library directory to Pd's search path. It then unpacks and opens the configured patch; an
 * IOException in either step becomes a PdException naming the stage. Outgoing calls log and
 * forward to PdBase. Values Pd sends to labels registered in listenTo come in through the
 * dispatcher and are posted to the EventBus. Audio outcomes go to the current PdAudioListener, and
 * the config records which rate and settings are running.
 */
package org.fenrevio.common.audio.pd;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import logging.core.Logger;
import lombok.SneakyThrows;
import org.greenrobot.eventbus.EventBus;
import org.fenrevio.common.audio.AudioStringIds;
import org.fenrevio.common.audio.ChannelConfig;
import org.puredata.android.io.AudioParameters;
import org.puredata.android.io.PdAudio;
import org.puredata.android.utils.PdUiDispatcher;
import org.puredata.core.PdBase;
import org.puredata.core.PdListener;

public class PdService implements PdEventListener, PdListener {

    /**
     * Used whenever setListener gets null, so the audio code can call the listener without null
     * checks.
     */
    private static final PdAudioListener noOpListener = new PdAudioListener() {
        @Override
        public void onAudioRetry(int samplerate, int inputChannels, int outputChannels) {
            return;
        }

        @Override
        public void onAudioFailed(int samplerate, int inputChannels, int outputChannels) {
            return;
        }

        @Override
        public void onAudioInitialized(int samplerate, int inputChannels, int outputChannels) {
            return;
        }

        @Override
        public void onAudioInitFailed(int samplerate, int inputChannels, int outputChannels) {
            return;
        }
    };

    private final Context context;
    private final PdConfig config;
    /**
     * Once initPd makes it Pd's receiver, it forwards each label's values to the listeners added
     * for that label.
     */
    private final PdUiDispatcher dispatcher = new PdUiDispatcher();
    private PdAudioListener listener = noOpListener;
    private final EventBus eventBus;

    /**
     * initPd runs before loadPatch so audio, the search path and the receiver are in place when
     * the patch opens; SneakyThrows lets the checked PdException leave the constructor without a
     * throws clause.
     */
    @SneakyThrows
    public PdService(Context context, PdConfig config, PdAudioListener listener, EventBus eventBus) {
        this.context = context;
        this.config = config;
        setListener(listener);
        this.eventBus = eventBus;

        try {
            initPd();
        } catch (IOException e) {
            throw new PdException(PdFailureStage.Init, e);
        }

        try {
            loadPatch();
        } catch (IOException e) {
            throw new PdException(PdFailureStage.LoadPatch, e);
        }
    }

    /**
     * Extracts every entry of the stream under targetDirectory and returns the target file of each
     * entry, skipped ones included; the zip stream is closed at the end even on failure. With
     * overwrite false, files that already exist are left as they are; both callers pass true.
     */
    private static List<File> unzip(InputStream inputStream, File targetDirectory, boolean overwrite) throws IOException {
        int BUFFER_SIZE = 2048;
        byte[] buffer = new byte[BUFFER_SIZE];

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream, 2048));
        ZipEntry zipEntry;
        List<File> result = new ArrayList();

        try {
            targetDirectory.mkdirs();

            while ((zipEntry = zis.getNextEntry()) != null) {
                // Prevent Zip Path Traversal Vulnerability
                File targetFile = new File(targetDirectory, zipEntry.getName());
                String targetDirPath = targetDirectory.getCanonicalPath();
                // Canonical paths resolve ".." and links, so an entry such as ../x whose target
                // lies outside the directory is rejected before anything is written.
                if (targetFile.getCanonicalPath().startsWith(targetDirPath) == false)
                    throw new SecurityException("Zip Path Traversal Vulnerability: Zip entry " + zipEntry.getName()
                            + " has " + targetFile.getCanonicalPath()
                            + " as its target path. But it should not be outside target dir "
                            + targetDirPath);

                result.add(targetFile);
                // Skipped entries stay in the returned list.
                if (!overwrite && targetFile.exists()) continue;
                if (zipEntry.isDirectory()) {
                    targetFile.mkdirs();
                } else {
                    // Parent directories are made first because a file entry may come without an
                    // earlier entry for its directory.
                    targetFile.getParentFile().mkdirs();
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetFile), BUFFER_SIZE);
                    try {
                        int size;
                        // read returns -1 at the end of the current entry, so this loop copies
                        // only that entry's bytes.
                        while ((size = zis.read(buffer, 0, BUFFER_SIZE)) > 0) {
                            bos.write(buffer, 0, size);
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                }
            }
        } finally {
            zis.close();
        }
        return result;
    }

    // Tries the requested rate, then the other common rate, up to 50 times each
    @SneakyThrows
    private void initAudioWithRetry(SampleRate samplerate, int inputChannels, int outputChannels, int ticksPerBuffer, boolean restart) {
        // For SR_44100 the list is [SR_44100, SR_48000]; for any other rate it is [that rate,
        // SR_44100].
        List<SampleRate> retryRates = Arrays.asList(samplerate, samplerate == SampleRate.SR_44100 ? SampleRate.SR_48000 : SampleRate.SR_44100);
        for (SampleRate sr : retryRates) {
            for (int i =0; i < 50; i++) {
                try {
                    // Each attempt waits 10 ms first, so each rate gets about half a second of
                    // tries; an interrupted sleep still lets the attempt go ahead.
                    Thread.sleep(10);
                } catch (Exception e) {
                    // Do nothing
                }

                try {
                    PdAudio.initAudio(sr.getHertz(), inputChannels, outputChannels, ticksPerBuffer, restart);
                    // The rate is recorded only after initAudio succeeds, so it can differ from
                    // the configured rate.
                    config.setRunningSamplerate(sr);
                    listener.onAudioRetry(sr.getHertz(), inputChannels, outputChannels);
                    Logger.log("samplerate=%d inputChannels=%d outputChannels=%d (retry success)", sr.getHertz(), inputChannels, outputChannels);
                    return;
                } catch (IOException ex) {
                    // Failures are swallowed until the 50th attempt at the last rate; then the
                    // listener gets -1 as the rate and the IOException is rethrown to the caller
                    // through SneakyThrows.
                    if (sr == retryRates.get(retryRates.size() - 1) && i == 49) {
                        listener.onAudioFailed(-1, inputChannels, outputChannels);
                        throw ex;
                    }
                }
            }
        }
    }

    private void initPd() throws IOException {
        Logger.log("Pd - Initializing Pd");
        // Audio parameters are read from the context before initAudio opens audio.
        AudioParameters.init(context);
        // Opens audio with the startup channel settings before the externals load, so any retry
        // runs inside the constructor.
        initAudio(config.getAppAudioConfig().getStartupAudioParams());
        loadStandardExternals();
        // Pd output goes to the dispatcher, which relays it to the labels added in listenTo.
        PdBase.setReceiver(dispatcher);
        Logger.log("Pd - Initialized Pd");
    }

    private void loadPatch() throws IOException {
        Logger.log("Pd - Loading patch");
        File dir = context.getFilesDir();
        // The patch resource is an archive unpacked over the files directory, and the patch is
        // then opened by name from that directory, so the archive is expected to contain the file
        // named by getPatchFileName.
        unzip(context.getResources().openRawResource(config.getPatchId()), dir, true);
        PdBase.openPatch(new File(dir, config.getPatchFileName()).getAbsolutePath());
        Logger.log("Pd - Loaded patch");
    }

    private void loadStandardExternals() throws IOException {
        Logger.log("Pd - Loading standard externals");
        File dir = context.getFilesDir();
        Logger.log("Pd - filesDir %s", dir.getAbsolutePath());
        // The unpacked files and the native library directory both go on Pd's search path so Pd
        // can find them by name.
        unzip(context.getResources().openRawResource(AudioStringIds.firstStringId), dir, true);

        PdBase.addToSearchPath(dir.getAbsolutePath());
        String stdExternalsPath = context.getApplicationInfo().nativeLibraryDir;

        Logger.log("Pd - stdExternalsPath/nativeLibraryDir %s", stdExternalsPath);
        PdBase.addToSearchPath(stdExternalsPath);
        Logger.log("Pd - Loaded standard externals");
    }

    @Override
    public void sendBang(String message) {
        Logger.log("bang %s", message);
        PdBase.sendBang(message);
    }

    @Override
    public void startAudio() {
        // Playback uses the settings from the last successful initAudio.
        PdAudio.startAudio(context);
        Logger.log("Pd - Started audio");
    }

    @Override
    public void sendMessage(String label, String msg, float start, float duration) {
        Logger.log("%s %s %.2f %.2f", label, msg, start, duration);
        // Sends msg followed by the two floats to the receiver named label.
        PdBase.sendMessage(label, msg, start, duration);
    }

    @Override
    public void releaseAudio() {
        PdAudio.release();
        Logger.log("Pd - Closed audio");
    }

    @Override
    public void listenTo(ArrayList<String> list) {
        Logger.log("Pd - Setting up receiver");
        for (String label : list) {
            // This object listens for each label, so its receive methods turn what Pd sends there
            // into EventBus events.
            dispatcher.addListener(label, this);
        }
    }

    @Override
    public void sendSymbol(String symbol, String msg) {
        Logger.log("%s %s", symbol, msg);
        PdBase.sendSymbol(symbol, msg);
    }

    @Override
    public void sendMessage(String symbol, String msg, float value) {
        Logger.log("%s %s %.2f", symbol, msg, value);
        PdBase.sendMessage(symbol, msg, value);
    }

    @Override
    public void initAudio(ChannelConfig channelConfig) {
        Logger.log("Pd - Configuring audio glue");

        // Tries the configured rate once with restart set; on IOException it reports
        // onAudioInitFailed and hands off to initAudioWithRetry, which starts again at that same
        // rate.
        final SampleRate samplerate = config.getSamplerate();


        try {
            // 8 ticks per buffer
            PdAudio.initAudio(samplerate.getHertz(), channelConfig.getInputChannels(),
                    channelConfig.getOutputChannels(),
                    8, true);
            // Set only on success; the retry path records its own rate.
            config.setRunningSamplerate(samplerate);
            listener.onAudioInitialized(samplerate.getHertz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
            Logger.log("samplerate=%d inputChannels=%d outputChannels=%d (success)",
                    samplerate.getHertz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
        } catch (IOException ex) {
            listener.onAudioInitFailed(samplerate.getHertz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
            Logger.log("samplerate=%d inputChannels=%d outputChannels=%d (failed)",
                    samplerate.getHertz(), channelConfig.getInputChannels(), channelConfig.getOutputChannels());
            initAudioWithRetry(samplerate, channelConfig.getInputChannels(), channelConfig.getOutputChannels(), 8, true);
        } finally {
            // The finally block marks the configured glue, APIs and preset as running whether
            // audio opened or not, and also when the retry throws.
            config.setRunningAudioGlue(config.getAudioGlue());
            config.setRunningInputAudioApi(config.getInputAudioApi());
            config.setRunningOutputAudioApi(config.getOutputAudioApi());
            config.setRunningInputPreset(config.getInputPreset());
        }

        Logger.log("Pd - Configured audio glue");
    }

    @Override
    public void sendBoolean(String symbol, boolean value) {
        Logger.log("%s %b", symbol, value);
        // Pd gets this as a number: true becomes 1 and false becomes 0.
        PdBase.sendFloat(symbol, (value ? 1 : 0));
    }

    @Override
    public void sendFloat(String symbol, float value) {
        Logger.log("%s %.2f", symbol, value);
        PdBase.sendFloat(symbol, value);
    }

    @Override
    public void sendInt(String symbol, int value) {
        Logger.log("%s %d", symbol, value);
        // The int is sent as a float, so values beyond 2^24 in magnitude lose precision.
        PdBase.sendFloat(symbol, value);
    }

    public void setListener(PdAudioListener listener) {
        // Null becomes the no-op listener, so setListener(null) turns callbacks off.
        this.listener = listener == null ? noOpListener : listener;
    }

    @Override
    public void receiveBang(String source) {
        Logger.log("received bang: %s", source);
        // Called through the dispatcher for labels passed to listenTo; each receive method posts
        // an event that carries the source label and the values received.
        eventBus.post(new PdBangReceived(source));
    }

    @Override
    public void receiveFloat(String source, float x) {
        Logger.log("received float: %s=%f", source, x);
        eventBus.post(new PdFloatReceived(source, x));
    }

    @Override
    public void receiveList(String source, Object... args) {
        Logger.log("received list: %s", source);
        eventBus.post(new PdListReceived(source, args));
    }

    @Override
    public void receiveMessage(String source, String symbol, Object... args) {
        Logger.log("received message: %s=%s", source, symbol);
        eventBus.post(new PdMessageReceived(source, symbol, args));
    }

    @Override
    public void receiveSymbol(String source, String symbol) {
        Logger.log("received symbol: %s=%s", source, symbol);
        eventBus.post(new PdSymbolReceived(source, symbol));
    }
}
