/*
 * Six density bucket constants, declared from LDPI up to XXXHDPI.
 */
package org.fenrevio.common.components.device;

public enum DensityBucket {

    LDPI,
    MDPI,
    HDPI,
    XHDPI,
    XXHDPI,
    XXXHDPI
}
