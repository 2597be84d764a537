// Stand-in for firebase-storage's com.google.firebase.storage.StorageReference (see
// FirebaseStorage). Only the members the project calls.
package com.google.firebase.storage;

import android.net.Uri;

/**
 * putFile reads the file during the call on the calling thread, not in the background.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder child = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                child.append(child.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(child.toString());
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        return new UploadTask(path, uri, metadata);
    }
}
