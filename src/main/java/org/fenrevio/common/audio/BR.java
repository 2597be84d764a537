package org.fenrevio.common.audio;

/**
 * Data-binding ids of the audio settings binding, written by hand as no binding compiler runs. A
 * name has the same number here, in AudioConstants and in the other modules' BR. 0 (_all) means
 * "every property".
 */
public final class BR {

    public static final int _all = 0;
    public static final int viewModel = 120;
    public static final int advancedVisible = 181;
    public static final int aec = 182;
    public static final int aecLabel = 183;
    public static final int agc = 184;
    public static final int agcLabel = 185;
    public static final int applyEnabled = 187;
    public static final int autoGain = 188;
    public static final int bluetoothSco = 189;
    public static final int earpiece = 200;
    public static final int echoCancel = 201;
    public static final int exclusiveMode = 202;
    public static final int extraOptionsVisible = 203;
    public static final int hintVisible = 211;
    public static final int lowLatency = 241;
    public static final int monitor = 247;
    public static final int mute = 249;
    public static final int muteLabel = 250;
    public static final int noiseSuppress = 251;
    public static final int noticeVisible = 253;
    public static final int speaker = 281;
    public static final int warningVisible = 300;
    public static final int wiredHeadset = 301;

    private BR() {
    }
}
