// Stand-in for firebase-database's com.google.firebase.database.DatabaseReference (see
// FirebaseDatabase): a writable location in the in-memory tree. Only the members the project calls,
// and setValue for presetting data.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.join(path, FirebaseDatabase.parsePath(pathString)));
    }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        database.write(path, Collections.singletonMap("", value), () -> source.setResult(null));
        return source.getTask();
    }

    /** Writes each value at this location + its key (a relative path) in one change. */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        database.write(path, update, listener == null ? null : () -> listener.onComplete(null, this));
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
