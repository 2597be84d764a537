// Stand-in for firebase-database's com.google.firebase.database.DatabaseError (see
// FirebaseDatabase). The in-memory database has no security rules and never cancels a listener;
// fromException lets a caller (or a test) make one. Only the members the project needs.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n" + e);
    }

    public String getMessage() {
        return message;
    }
}
