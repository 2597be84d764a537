// Stand-in for firebase-storage's com.google.firebase.storage.FirebaseStorage (served by no
// reachable registry). An upload reads the local file and completes with its metadata; nothing is
// sent. Only the members the project calls.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
