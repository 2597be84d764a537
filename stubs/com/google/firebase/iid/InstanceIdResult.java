// Stand-in for firebase-iid's com.google.firebase.iid.InstanceIdResult (see FirebaseInstanceId).
// Only the members the project calls.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();
}
