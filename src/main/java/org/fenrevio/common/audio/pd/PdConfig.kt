/*
 * Resolves the audio settings pd should start with from a preference store, falling back to
 * defaults taken from AudioGlue, and writes overrides back only when they differ from those
 * defaults. Samplerate overrides are keyed per glue and audio API overrides per direction. An
 * unreadable stored value is reported as non-fatal and replaced by the default. Constructing an
 * instance replaces PdBaseLoader's loader handler, so pd library loads after that go through it.
 * The handler loads the glue's native library with ReLinker and, for the oboe stream, pushes the
 * pool-stream flag, audio APIs and input preset into native code.
 */
package org.fenrevio.common.audio.pd

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import org.fenrevio.common.audio.pd.oboestream.AudioApi
import org.fenrevio.common.audio.pd.oboestream.Direction
import org.fenrevio.common.audio.pd.oboestream.InputPreset
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.device.DeviceInfo
import org.fenrevio.common.components.localstorage.PreferenceStore
import org.puredata.core.PdBaseLoader

class PdConfig(
        val context: Context,
        val appAudioConfig: AppAudioConfig,
        private val sharedPref: PreferenceStore,
        val patchId: Int,
        val patchFileName: String)
{

    /**
     * Maps a patch onto the primary constructor, using its category as patchId and its fileName as
     * patchFileName.
     */
    constructor(context: Context, appAudioBehavior: AppAudioConfig, sharedPref: PreferenceStore, patch: PdPatch):
            this(context, appAudioBehavior, sharedPref, patch.category, patch.fileName)

    /**
     * Record the audio params that will actually be used
     */
    lateinit var runningSamplerate: SampleRate
    /**
     * Nothing in this class assigns the running fields; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var runningAudioGlue: AudioGlue
    lateinit var runningInputAudioApi: AudioApi
    lateinit var runningOutputAudioApi: AudioApi
    lateinit var runningInputPreset: InputPreset

    /**
     * Audio settings overridden through shared preferences; defaults are used when no override is stored
     */
    var audioGlue: AudioGlue
        get()
        {
            // An empty string means no override was stored. A stored name that valueOf rejects,
            // for example "FOO", is reported and falls back to oboeStream.
            val name = sharedPref.getString("pdtoaudioapiglue_override", "")
            return if (name.isEmpty())
            {
                AudioGlue.oboeStream
            }
            else try
            {
                AudioGlue.valueOf(name)
            }
            catch (e: IllegalArgumentException)
            {
                ErrorReporter.reportNonFatal(e,"Bad pd to audio api glue override: $name")
                AudioGlue.oboeStream
            }
        }
         set(value)
         {
             // Oboe stream is never persisted: removing the key makes the getter return
             // AudioGlue.oboeStream.
             if (value.isOboeStream)
                 sharedPref.remove("pdtoaudioapiglue_override")
             else
                 sharedPref.putString("pdtoaudioapiglue_override", value.toString())
         }
    /**
     * Both API getters read the preferences again on every access through resolveAudioApi.
     */
    val inputAudioApi: AudioApi
        get() = this.resolveAudioApi(Direction.Input)
    val outputAudioApi: AudioApi
        get() = this.resolveAudioApi(Direction.Output)
    val inputPreset: InputPreset
        get()
        {
            // The default passed to getInt is the oboe stream preset's value, so a missing key
            // yields that preset. An int that fromValue rejects is reported and falls back to that
            // same preset.
            val preset = sharedPref.getInt("input_preset_override", AudioGlue.OBOE_STREAM.getInputPreset(context).getValue())
            return try
            {
                InputPreset.fromValue(preset)
            }
            catch (e: IllegalArgumentException)
            {
                ErrorReporter.reportNonFatal(e,"Bad input preset override: $preset")
                AudioGlue.OBOE_STREAM.getInputPreset(context)
            }
        }
    val samplerate: SampleRate
        get()
        {
            // The key depends on the current glue, so each glue keeps its own samplerate override.
            // -1 marks "none stored" and selects the glue's own default. A stored rate that
            // fromHertz maps to null fails the !! with a NullPointerException.
            val key = getSamplerateKey(this.audioGlue)

            return sharedPref.getInt(key, -1).let {
                if (it != -1)
                    SampleRate.fromHertz(it)!!
                else
                    this.audioGlue.getSampleRate(context)
            }
        }

    /**
     * These JNI methods resolve against the loaded native library, so they are only called from
     * configureAudio after ReLinker has loaded it.
     */
    external fun usePoolStream(requested: Boolean)
    external fun setInputAudioApi(requested: Int)
    external fun setOutputAudioApi(requested: Int)
    external fun setInputPreset(preset: Int)

    init
    {
        //To set native variables to the proper values, we override PdBase's loader handler
        PdBaseLoader.loaderHandler = object: PdBaseLoader()
        {
            private fun configureAudio()
            {
                // DYNAMIC enables the pool stream and STATIC disables it.
                val usePool = appAudioConfig.behavior == AudioBehavior.DYNAMIC
                this@PdConfig.usePoolStream(usePool)
                timber.log.Timber.d("usePoolStream = $usePool")

                timber.log.Timber.d("isUnprocessedInputCDDCompliant = " + DeviceInfo.isUnprocessedAudioSupported(context))
                // Each setter is passed the integer form from getValue, not the enum itself.
                this@PdConfig.setInputAudioApi(this@PdConfig.inputAudioApi.getValue())
                this@PdConfig.setOutputAudioApi(this@PdConfig.outputAudioApi.getValue())

                this@PdConfig.setInputPreset(this@PdConfig.inputPreset.getValue())
            }

            override fun load()
            {
                audioGlue.let {
                    timber.log.Timber.d("loading ${it.libraryName} for ${it.displayName}")
                    ReLinker.loadLibrary(context, it.libraryName)
                }

                // Only the oboe stream glue gets the native configuration calls; the OPENSL_STREAM
                // glue is loaded without them.
                if (audioGlue == AudioGlue.OBOE_STREAM)
                    this.configureAudio()
            }
        }
    }

    private fun resolveAudioApi(direction: Direction): AudioApi
    {
        val key = getAudioApiKey(direction)

        // The default always comes from the OBOE_STREAM glue for the given direction, whatever
        // glue is active. A stored int that fromValue rejects is reported and replaced by that
        // default.
        return AudioGlue.OBOE_STREAM.getAudioApi(context, direction).let {
            sharedPref.getInt(key, it.getValue()).let { apiInt ->
                try
                {
                    AudioApi.fromValue(apiInt)
                }
                catch (e: IllegalArgumentException)
                {
                    ErrorReporter.reportNonFatal(e,"Bad audio api override: $apiInt")
                    it
                }
            }
        }
    }

    private fun saveAudioApiOverride(direction: Direction, value: AudioApi)
    {
        val key = getAudioApiKey(direction)

        // When the value matches what the current glue reports for this direction, the key is
        // removed rather than stored, so only differing choices persist.
        if (audioGlue.isAudioApi(context, direction, value))
            sharedPref.remove(key)
        else
            sharedPref.putInt(key, value.getValue())
    }

    fun setInputAudioApiOverride(value: AudioApi) = saveAudioApiOverride(Direction.Input, value)

    fun setInputPresetOverride(value: InputPreset)
    {
        // The preset is compared against the OBOE_STREAM default, matching the default used by the
        // inputPreset getter.
        if (AudioGlue.OBOE_STREAM.isInputPreset(context, value))
            sharedPref.remove("input_preset_override")
        else
            sharedPref.putInt("input_preset_override", value.getValue())
    }

    fun setOutputAudioApiOverride(value: AudioApi) = saveAudioApiOverride(Direction.Output, value)

    fun setSamplerateOverride(value: SampleRate)
    {
        // The override is written under the current glue's key, so changing the glue afterwards
        // leaves it under the old glue's key.
        val key = getSamplerateKey(this.audioGlue)
        if (this.audioGlue.isSampleRate(context, value))
            sharedPref.remove(key)
        else
            sharedPref.putInt(key, value.getHertz())
    }

    companion object
    {
        // Both `when` expressions have no else branch, so they must cover every Direction and
        // every AudioGlue value; adding a value requires a new key here.
        fun getAudioApiKey(direction: Direction) = when (direction)
        {
            Direction.Input -> "input_audio_api_override"
            Direction.Output -> "output_audio_api_override"
        }

        fun getSamplerateKey(audioGlue: AudioGlue) =
            when (audioGlue)
            {
                AudioGlue.OBOE_STREAM -> "samplerate_override_for_oboe_stream"
                AudioGlue.OPENSL_STREAM -> "samplerate_override_for_opensl_stream"
            }
    }
}
