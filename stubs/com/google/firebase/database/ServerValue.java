// Stand-in for firebase-database's com.google.firebase.database.ServerValue (see FirebaseDatabase,
// which writes the clock's time in place of TIMESTAMP). Only the members the project calls.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}
