package org.fenrevio.common.components

/**
 * Font families with their platform family names.
 */
enum class FontFamily(val value: String) {
    /**
     * Each value must match a platform font family name exactly.
     */
    SANS_SERIF("sans-serif"),
    SANS_SERIF_LIGHT("sans-serif-light"),
    SERIF("serif"),
    MONOSPACE("monospace")
}
