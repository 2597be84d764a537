// Stand-in for firebase-common's com.google.firebase.FirebaseException, the base of Firebase's
// checked errors (the project only tests for it). Only the members the project needs.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
