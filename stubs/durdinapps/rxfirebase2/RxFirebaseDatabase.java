// Stand-in for RxFirebase2's durdinapps.rxfirebase2.RxFirebaseDatabase (FrangSierra/RxFirebase,
// served by no reachable registry), built on the Realtime Database stand-in and RxJava 2. Only the
// members the project calls.
package durdinapps.rxfirebase2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException;

import io.reactivex.Maybe;

public final class RxFirebaseDatabase {
    private RxFirebaseDatabase() {
    }

    /**
     * Reads the location once on subscription: emits the snapshot when data is there, completes
     * empty when not, fails with RxFirebaseDataException when the read is cancelled.
     */
    public static Maybe<DataSnapshot> observeSingleValueEvent(final Query query) {
        return Maybe.create(emitter -> query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    emitter.onSuccess(snapshot);
                } else {
                    emitter.onComplete();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                emitter.tryOnError(new RxFirebaseDataException(error));
            }
        }));
    }
}
