// Stand-in for RxFirebase2's durdinapps.rxfirebase2.RxFirebaseAuth (FrangSierra/RxFirebase, served
// by no reachable registry), built on the Firebase Auth stand-in and RxJava 2. Only the members the
// project calls.
package durdinapps.rxfirebase2;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Maybe;

public final class RxFirebaseAuth {
    private RxFirebaseAuth() {
    }

    /** Signs in on subscription; emits the result, or completes empty when there is none. */
    public static Maybe<AuthResult> signInAnonymously(final FirebaseAuth firebaseAuth) {
        return Maybe.create(emitter -> firebaseAuth.signInAnonymously()
                .addOnSuccessListener(result -> {
                    if (result != null) {
                        emitter.onSuccess(result);
                    } else {
                        emitter.onComplete();
                    }
                })
                .addOnFailureListener(emitter::tryOnError));
    }
}
