/*
 * Pd patches the app can load, each pairing a category id with the name of the patch file it
 * opens.
 */
package org.fenrevio.common.audio.pd;

import org.fenrevio.common.audio.AudioStringIds;

public enum PdPatch {
    /**
     * Both entries use the same category id.
     */
    TUNER(AudioStringIds.secondStringId, "tuner.pd"),
    TAMBURA(AudioStringIds.secondStringId, "tambura.pd");

    private final int category;
    private final String fileName;

    PdPatch(int category, String fileName) {
        this.category = category;
        this.fileName = fileName;
    }

    public int getCategory() {
        return category;
    }

    public String getFileName() {
        return fileName;
    }
}
