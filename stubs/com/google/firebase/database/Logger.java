// Stand-in for firebase-database's com.google.firebase.database.Logger (see FirebaseDatabase, which
// logs its writes at DEBUG). Only the members the project needs.
package com.google.firebase.database;

public interface Logger {
    enum Level {
        DEBUG,
        NONE
    }
}
