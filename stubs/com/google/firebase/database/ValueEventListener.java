// Stand-in for firebase-database's com.google.firebase.database.ValueEventListener (see
// FirebaseDatabase). Only the members the project calls.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
