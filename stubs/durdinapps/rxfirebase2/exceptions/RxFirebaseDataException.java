// Stand-in for RxFirebase2's durdinapps.rxfirebase2.exceptions.RxFirebaseDataException (served by
// no reachable registry): a DatabaseError as an exception. Only the members the project calls.
package durdinapps.rxfirebase2.exceptions;

import com.google.firebase.database.DatabaseError;

public class RxFirebaseDataException extends Exception {
    private final DatabaseError error;

    public RxFirebaseDataException(DatabaseError error) {
        super(error.getMessage());
        this.error = error;
    }

    public DatabaseError getError() {
        return error;
    }
}
