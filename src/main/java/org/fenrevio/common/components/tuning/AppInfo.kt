package org.fenrevio.common.components.tuning

/**
 * The running app together with its version code and version name.
 */
data class AppInfo(val app: TuningPreset, val versionCode: Int, val versionName: String)
