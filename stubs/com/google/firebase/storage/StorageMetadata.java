// Stand-in for firebase-storage's com.google.firebase.storage.StorageMetadata (see
// FirebaseStorage): the caller's custom metadata, plus the path and size once uploaded. Only the
// members the project calls, and the getters that show what an upload completed with.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
    private final Map<String, String> customMetadata;
    private final String path;
    private final long sizeBytes;

    StorageMetadata(Map<String, String> customMetadata, String path, long sizeBytes) {
        this.customMetadata = new HashMap<>(customMetadata);
        this.path = path;
        this.sizeBytes = sizeBytes;
    }

    StorageMetadata uploaded(String path, long sizeBytes) {
        return new StorageMetadata(customMetadata, path, sizeBytes);
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    public String getPath() {
        return path;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public static class Builder {
        private final Map<String, String> customMetadata = new HashMap<>();

        public Builder() {
        }

        public Builder setCustomMetadata(String key, String value) {
            customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(customMetadata, null, 0);
        }
    }
}
