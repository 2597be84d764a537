/*
 * Gives each audio-model property the int that its models pass when announcing a change and that
 * bindings compare against, so both sides must read this same table. Every field is a compile-time
 * constant, so Java copies its value into each class that reads it, and a renumbered field reaches
 * only readers that are recompiled. From 191 on, the numbers rise with the names' alphabetical
 * order and interleave with both BR classes, e.g. 191 currentVolume here and 192 deadlineText in
 * the components BR.
 */
package org.fenrevio.common.audio;

/**
 * Data-binding property ids that the audio module's models notify and its bindings hear, written by
 * hand as no binding compiler runs. spannedLabel (84) and minPower (93) are heard by number in the
 * shruti bindings; a name has the same number here and in every module's BR. all and _all (0) mean
 * "every property".
 */
public final class AudioConstants {

    /**
     * Two spellings of the same 0, so either name sends the notice that covers all properties.
     */
    public static final int _all = 0;
    public static final int all = 0;
    /**
     * These two stand outside the alphabetical run that starts at 191 because their values must
     * equal the ones those bindings compare against; any other number here leaves those bindings
     * blind to the change.
     */
    public static final int spannedLabel = 84;
    public static final int minPower = 93;
    public static final int currentVolume = 191;
    public static final int displayName = 198;
    public static final int fadeDurationMs = 204;
    public static final int fineTune = 205;
    public static final int fineTuneText = 206;
    public static final int growth = 209;
    public static final int hop = 212;
    /**
     * The names from idInputAAudioSwitch to idSampleRateNonstandardDefaultSwitch fill 213 to 236
     * without a gap.
     */
    public static final int idInputAAudioSwitch = 213;
    public static final int idInputOpenSLESSwitch = 214;
    public static final int idInputPathReady = 215;
    public static final int idLowLatencyInputEnabled = 216;
    public static final int idLowLatencyInputSupported = 217;
    public static final int idOboeSelected = 218;
    public static final int idOboeStream = 219;
    public static final int idOpenSlSelected = 220;
    public static final int idOpenSlStream = 221;
    public static final int idOutputAAudioSwitch = 222;
    public static final int idOutputCapable = 223;
    public static final int idOutputOpenSLESSwitch = 224;
    public static final int idOutputPathReady = 225;
    public static final int idPresetGenericSwitch = 226;
    public static final int idPresetUnprocessedSwitch = 227;
    public static final int idPresetVoiceCommunicationSwitch = 228;
    public static final int idPresetVoiceRecognitionSwitch = 229;
    public static final int idResultingConfig = 230;
    public static final int idSampleRate44100 = 231;
    public static final int idSampleRate44100Switch = 232;
    public static final int idSampleRate48000 = 233;
    public static final int idSampleRate48000Switch = 234;
    public static final int idSampleRateNonstandardDefault = 235;
    public static final int idSampleRateNonstandardDefaultSwitch = 236;
    public static final int instrument = 237;
    public static final int kattai = 238;
    public static final int label = 239;
    /**
     * 240 and 241 are skipped here because the components BR holds listener (240) and the audio BR
     * holds lowLatency (241).
     */
    public static final int lowVariant = 242;
    public static final int lowVariantToggle = 243;
    public static final int maxFineTune = 244;
    public static final int maxVolume = 245;
    public static final int minFineTune = 246;
    public static final int noteName = 252;
    public static final int npts = 254;
    public static final int pitchDescription = 263;
    public static final int pitchLabel = 264;
    public static final int pitchSummary = 265;
    public static final int pitchText = 266;
    public static final int pitchTitle = 267;
    public static final int playbackController = 268;
    public static final int settings = 278;
    public static final int sixOrAbove = 280;
    public static final int stableTime = 282;
    public static final int tuning = 296;
    public static final int tuningEnabled = 297;
    public static final int vibrato = 299;

    private AudioConstants() {
    }
}
