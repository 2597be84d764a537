package org.fenrevio.common.components.cloud

/** Enums for types of cloud storages. */
enum class StorageType {
    /**
     * The lowercased name becomes the top-level storage folder; renaming a constant moves its
     * uploads.
     */
    DIAGNOSTICS
}
