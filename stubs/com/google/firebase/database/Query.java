// Stand-in for firebase-database's com.google.firebase.database.Query (see FirebaseDatabase): a
// location in the in-memory tree that listeners can watch. Only the members the project calls.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The listener hears the current value, then each change, on the main looper. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener, false);
        return listener;
    }

    /** The listener hears the current value once, on the main looper. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(path, listener, true);
    }

    /** All data is kept in memory; the setting is only logged. */
    public void keepSynced(boolean keepSynced) {
        database.log("keepSynced /" + String.join("/", path) + ": " + keepSynced);
    }
}
