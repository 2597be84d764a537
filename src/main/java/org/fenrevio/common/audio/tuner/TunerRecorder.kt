/*
 * Records the Pd patch's output to a WAV file and uploads it as diagnostics, building on
 * PdAudioController. The factory constructs and starts the controller, and startRecording sends
 * the file path and a record bang to the patch. When the patch bangs audiofileready, the file is
 * uploaded with device and audio-config metadata and AudioDefaults is posted on the audio bus.
 * AudioFormats is posted from the upload's callback.
 */
package org.fenrevio.common.audio.tuner

import android.content.Context
import android.os.Build
import com.google.firebase.storage.ktx.storageMetadata
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.fenrevio.common.audio.AudioDefaults
import org.fenrevio.common.audio.AudioFormats
import org.fenrevio.common.audio.PdAudioController
import org.fenrevio.common.audio.kattai.TuningPresenter
import org.fenrevio.common.audio.pd.PdBangReceived
import org.fenrevio.common.audio.pd.PdConfig
import org.fenrevio.common.audio.pd.PdEventListener
import org.fenrevio.common.components.cloud.CloudStorageUploader
import org.fenrevio.common.components.cloud.StorageType
import org.fenrevio.common.components.device.DeviceInfo

/**
 * To record program output
 */
class TunerRecorder(
    context: Context,
    kattaiViewModel: TuningPresenter,
    pd: PdEventListener,
    private val pdConfig: PdConfig,
    tunerConfig: TunerSettings,
    audioEventBus: EventBus,
    pdSymbolEventBus: EventBus,
    private val cloudStorage: CloudStorageUploader
) : PdAudioController(context, kattaiViewModel,
    pd, tunerConfig, audioEventBus, pdSymbolEventBus
) {

    companion object Factory {
        fun create(
            context: Context,
            kattaiViewModel: TuningPresenter,
            pd: PdEventListener,
            pdConfig: PdConfig,
            tunerConfig: TunerSettings,
            audioEventBus: EventBus,
            pdSymbolEventBus: EventBus,
            cloudStorage: CloudStorageUploader
        ): TunerRecorder {

            val tunerRecorder = TunerRecorder(
                context, kattaiViewModel,
                pd, pdConfig, tunerConfig, audioEventBus, pdSymbolEventBus, cloudStorage
            )

            // Callers of create get a controller that is already started, while direct
            // construction does not call start.
            tunerRecorder.start()
            return tunerRecorder
        }
    }

    /**
     * Fixed once per instance from the device codename and construction time, e.g.
     * audio_input_<device>_<millis>.wav, so every recorder writes a distinct file. The `!!` throws
     * if no external files directory is available.
     */
    private val outputFilePath =  context.getExternalFilesDir(null)!!.absolutePath +
            "/audio_input_${Build.DEVICE}_${System.currentTimeMillis()}.wav"

    /**
     * Pd receivers this recorder uses: the path and record trigger it sends to, and the
     * audiofileready bang it reacts to.
     */
    override val patchNames = arrayListOf(
        "output_file_full_path",
        "record",
        "audiofileready"
    )


    override fun onEvent(event: PdBangReceived) {
        // Base handling runs first, and sources other than audiofileready are ignored here.
        super.onEvent(event)

        when (event.source) {
            "audiofileready" -> {
                uploadRecording()
                audioEventBus.post(AudioDefaults)
            }
        }
    }

    fun startRecording() {
        // The path must reach the patch before the record bang so that recording writes to this
        // instance's file.
        pd.sendSymbol("output_file_full_path", outputFilePath)
        pd.sendBang("record")
    }

    private fun uploadRecording() {
        Timber.d("Uploading $outputFilePath to firebase storage")
        // Uploads to DIAGNOSTICS storage, and the trailing lambda is the callback handed to
        // upload.
        cloudStorage.upload(StorageType.DIAGNOSTICS, outputFilePath,
            storageMetadata {
                setCustomMetadata("android_api", Build.VERSION.SDK_INT.toString())
                setCustomMetadata("android_version", Build.VERSION.RELEASE)
                setCustomMetadata("device_brand", Build.BRAND)
                setCustomMetadata("device_model", Build.MODEL)
                setCustomMetadata("device_mfg", Build.MANUFACTURER)
                setCustomMetadata("device_id", Build.DEVICE)
                setCustomMetadata("device_native_samplerate", DeviceInfo.getOutputSampleRate(context).toString())
                setCustomMetadata("device_native_output_buffersize", DeviceInfo.getOutputFramesPerBuffer(context).toString())
                setCustomMetadata("current_audio_glue", pdConfig.runningAudioGlue.name)
                setCustomMetadata("current_samplerate", pdConfig.runningSamplerate.getHertz().toString())
            },
            {
                audioEventBus.post(AudioFormats)
            }
        )
    }

}
