/*
 * Sets four layout ids in a static block instead of constant initializers, so other classes read
 * them at runtime and cannot use them as switch case labels.
 */
package org.fenrevio.common.audio;

// Layout resource ids of the audio module.
public final class AudioLayoutIds {
    public static final int audioSettingsLayout;
    public static final int kattaiFragmentLayout;
    public static final int volumeFragmentLayout;
    public static final int kattaiSelectionLayout;

    static {
        audioSettingsLayout = 2131492896;
        kattaiFragmentLayout = 2131492927;
        volumeFragmentLayout = 2131492929;
        kattaiSelectionLayout = 2131492930;
    }
}
