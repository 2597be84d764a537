// Stand-in for firebase-auth's com.google.firebase.auth.AuthResult (see FirebaseAuth). Only the
// members the project calls.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
