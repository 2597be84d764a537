/*
 * Works out a device's first-run time and the current server time from Firebase Realtime Database,
 * and keeps both in local SubscriptionState so later launches can skip the network. Every database
 * path sits under a development or production node chosen by isDebug. Each public Single getter
 * builds its chain once and keeps it in a field. Each chain prefers a locally stored value; only
 * when none is stored does it sign in, read on the io scheduler and deliver on the main thread.
 * The constructor configures the database and decides whether it goes offline.
 */
package org.fenrevio.common.components.cloud;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Logger;

import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.FirebaseHelper;

import app.util.RxUtils;

import timber.log.Timber;

import org.fenrevio.common.components.localstorage.SubscriptionState;

public abstract class CloudTimeRepository {
  /**
   * This is set while the base constructor runs, so isDebug is called before any subclass field is
   * assigned; an implementation must not depend on its own fields.
   */
  private final String environment = isDebug() ? "development" : "production";

  private final FirebaseAuth auth;
  private final FirebaseDatabase database;
  private final org.fenrevio.common.components.device.AudioSessionState deviceInfo;
  private final SubscriptionState localStorage;

  private Single<Long> serverTime;
  private Single<Long> timeOffset;
  private Single<FirebaseUser> authState;

  /**
   * Holds the write Maybe built by firstRunTimestampSingle, so repeated calls return the same
   * object rather than building a new write.
   */
  private io.reactivex.Maybe<DatabaseReference> firstRunSingle;

  private DatabaseReference deviceRef;
  private DatabaseReference rootRef;

  public CloudTimeRepository(
          FirebaseAuth firebaseAuth,
          FirebaseDatabase database,
          org.fenrevio.common.components.device.AudioSessionState deviceInfo,
          SubscriptionState localStorage) {
    this.auth = firebaseAuth;
    this.database = database;
    this.deviceInfo = deviceInfo;
    this.localStorage = localStorage;

    if (isDebug()) {
      FirebaseHelper.fetchInstanceIdToken();
    }
    initialise();
  }

  protected abstract boolean isDebug();

  /**
   * Uses the current Firebase user if there is one. Maybe.fromCallable completes empty on a null
   * result, and only then does an anonymous sign-in start and its user get taken from the
   * AuthResult.
   */
  public Single<FirebaseUser> getAuthStateObservable() {
    if (authState == null) {
      authState = RxUtils.cacheFirstSingle(
              io.reactivex.Maybe.fromCallable(auth::getCurrentUser)
                      .switchIfEmpty(durdinapps.rxfirebase2.RxFirebaseAuth.signInAnonymously(auth).toSingle()
                              .map(AuthResult::getUser)));
    }
    return authState;
  }

  /**
   * Yields the first-run timestamp. A locally stored value wins. Otherwise the device's
   * firstRunTimestamp node is read, written with the server time first if the read comes back
   * empty, and parsed with a local fallback. ServerTimeMapper then stores the value, so the next
   * launch takes the local branch. The trial-active flag is set false on subscribe and true after
   * the chain ends, whether it succeeds or fails.
   */
  public Single<Long> getServerTimeObservable() {
    if (serverTime == null) {
      serverTime = RxUtils.cacheFirstSingle(
              io.reactivex.Maybe.fromCallable(this::getCachedTimestamp)
                      .switchIfEmpty(
                              getAuthStateObservable()
                                      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                      .flatMap(this::fetchFirstRunTimestampFlow)
                                      .flatMap(snapshot -> parseTimestamp(snapshot)))
                      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                      .map(new ServerTimeMapper(this))
                      .doOnSubscribe(this::onSyncError)
                      .doAfterTerminate(this::enableCloudSync));
    }
    return serverTime;
  }

  /**
   * Yields the device clock plus a server offset, not the offset itself. The offset comes from
   * local storage when isServerTimeValid, otherwise from one read of .info/serverTimeOffset, and
   * computeServerTime stores it before adding it.
   */
  public Single<Long> getTimeOffsetObservable() {
    if (timeOffset == null) {
      timeOffset = RxUtils.cacheFirstSingle(
              io.reactivex.Maybe.fromCallable(this::getCachedOffset)
                      .switchIfEmpty(
                              getAuthStateObservable()
                                      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                      .flatMap(this::fetchServerTimestamp)
                                      .flatMap(snapshot -> {
                                        if (snapshot.exists()) {
                                          Long offset = snapshot.getValue(Long.class);
                                          if (offset != null) {
                                            return Single.just(offset);
                                          }
                                        }
                                        // fallback offset when the server offset can't be read
                                        return Single.just(-3723004L);
                                      })
                                      .onErrorResumeNext(Single.just(-3723004L)))
                      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                      .map(offset -> computeServerTime(offset))
      );
    }
    return timeOffset;
  }

  /**
   * Returns null when no first-run timestamp is stored, which makes the enclosing
   * Maybe.fromCallable empty and starts the database path.
   */
  private Long getCachedTimestamp() {
    return localStorage.hasFirstRunTimestamp() ? localStorage.getFirstRunTimestamp() : null;
  }

  private SingleSource<Long> parseTimestamp(DataSnapshot snapshot) {
    if (snapshot.exists()) {
      Long timestamp = snapshot.getValue(Long.class);
      if (timestamp != null) {
        return Single.just(timestamp);
      }
    }
    // Used when the node is missing or holds no Long, so the chain falls back to whatever
    // first-run timestamp is in local storage.
    return Single.just(localStorage.getFirstRunTimestamp());
  }

  public Long setTimestamp(Long timestamp) {
    saveOffset(timestamp);
    return timestamp;
  }

  private Long saveOffset(Long offset) {
    localStorage.setFirstRunTimestamp(offset);
    return offset;
  }

  private void onSyncError(io.reactivex.disposables.Disposable stub) {
    localStorage.setTrialActive(false);
  }

  private void enableCloudSync() {
    localStorage.setTrialActive(true);
  }

  /**
   * Reads the device's timestamp; if that Maybe is empty, it performs the shared write once and
   * reads again. toSingle turns a still-empty result into a NoSuchElementException error.
   */
  private SingleSource<DataSnapshot> fetchFirstRunTimestampFlow(FirebaseUser authUser) {
    return fetchFirstRunTimestampFromDb()
            .switchIfEmpty(
                    firstRunTimestampSingle()
                            .flatMap(this::fetchFirstRunTimestamp))
            .toSingle();
  }

  private io.reactivex.Maybe<DatabaseReference> firstRunTimestampSingle() {
    if (firstRunSingle == null) {
      firstRunSingle = RxUtils.cacheFirstMaybe(io.reactivex.Maybe.create(this::setFirstRunTimestampInDb));
    }
    return firstRunSingle;
  }

  /**
   * Links the device to the signed-in user and sets the first run timestamp of the device
   * to the server time.
   */
  private void setFirstRunTimestampInDb(MaybeEmitter<DatabaseReference> emitter) {
    final FirebaseUser user = auth.getCurrentUser();

    if (user == null) {
      emitter.onError(
              createSignInFailure());
    } else {
      final Map<String, Object> updates = new HashMap<>();
      // Both paths are relative to the environment node and go out as one multi-path update.
      // ServerValue.TIMESTAMP makes the server fill in its own clock, so the first-run time does
      // not depend on the device clock.
      updates.put("users/" + user.getUid() + "/android_id", deviceInfo.getAndroidId());
      updates.put("devices/" + deviceInfo.getAndroidId() + "/firstRunTimestamp", ServerValue.TIMESTAMP);
      getEnvironmentRef()
              .updateChildren(updates, (databaseError, databaseReference) -> {
                if (databaseError != null) {
                  Timber.e("setFirstRunTimestampInDb: error");
                  emitter.onError(new RxFirebaseDataException(databaseError));
                } else {
                  Timber.d("setFirstRunTimestampInDb: success");
                  emitter.onSuccess(databaseReference);
                }
              });
    }
  }

  private Exception createSignInFailure() {
    return new Exception("Firebase sign in failed or did not happen");
  }

  private SingleSource<DataSnapshot> fetchServerTimestamp(FirebaseUser authUser) {
    return durdinapps.rxfirebase2.RxFirebaseDatabase.observeSingleValueEvent(getServerOffsetRef())
            .toSingle()
            .timeout(10L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
            .doOnSubscribe(disposable -> Timber.d("fetchServerTimestamp: onSubscribe"))
            .doOnError(throwable ->
                    Timber.d(throwable, "fetchServerTimestamp: timed out (10 seconds)"))
            .doAfterTerminate(() -> Timber.d("fetchServerTimestamp: afterTerminate"));
  }

  /**
   * Stores the offset and adds it to the device clock: with an offset of 500 and a clock reading
   * of 1,000,000 ms, it saves 500 and returns 1,000,500.
   */
  private Long computeServerTime(Long clientOffset) {
    localStorage.setServerTimeOffset(clientOffset);
    return System.currentTimeMillis() + clientOffset;
  }

  private MaybeSource<DataSnapshot> fetchFirstRunTimestamp(DatabaseReference timestampRef) {
    return fetchFirstRunTimestampFromDb();
  }

  private io.reactivex.Maybe<DataSnapshot> fetchFirstRunTimestampFromDb() {
    return RxUtils.cacheFirstMaybe(durdinapps.rxfirebase2.RxFirebaseDatabase.observeSingleValueEvent(getDeviceRef().child("firstRunTimestamp")))
            .timeout(10L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
            .doOnSubscribe(subscription -> Timber.d("fetchFirstRunTimestampFromDb: onSubscribe"))
            .doOnError(throwable -> Timber.d(throwable, "fetchFirstRunTimestampFromDb: timed out (10 seconds)"))
            .doAfterTerminate(() -> Timber.d("fetchFirstRunTimestampFromDb: afterTerminate"));
  }

  private Long getCachedOffset() {
    return localStorage.isServerTimeValid() ? localStorage.getServerTimeOffset() : null;
  }

  private DatabaseReference getDeviceRef() {
    if (deviceRef != null) {
      return deviceRef;
    }
    return deviceRef =
            getEnvironmentRef()
                    .child("devices")
                    .child(deviceInfo.getAndroidId());
  }

  private DatabaseReference getEnvironmentRef() {
    if (rootRef != null) {
      return rootRef;
    }
    return rootRef =
            database.getReference()
                    .child(environment);
  }

  private DatabaseReference getServerOffsetRef() {
    return database.getReference(".info/serverTimeOffset");
  }

  private boolean shouldUseServerTime() {
    return localStorage.hasFirstRunTimestamp() && localStorage.isServerTimeValid();
  }

  private void initialise() {
    if (isDebug()) {
      database.setLogLevel(Logger.Level.DEBUG);
    }
    syncDeviceSettings();
    if (isDebug()) {
      FirebaseHelper.observeConnection(database);
    }

    // When both the first-run timestamp and a valid server offset are stored, neither getter needs
    // the network, so the database is taken offline.
    if (shouldUseServerTime()) {
      database.goOffline();
    } else {
      database.goOnline();
    }
  }

  /** Configures the database and the device node. */
  private void syncDeviceSettings() {
    // Persistence has to be enabled before the database is otherwise used, which is why this runs
    // ahead of getDeviceRef and the debug connection observer.
    database.setPersistenceEnabled(true);

    final boolean isFirstRunTimestampSet = localStorage.hasFirstRunTimestamp();
    // The device node is kept synced only while no first-run timestamp is stored locally.
    getDeviceRef()
            .keepSynced(!isFirstRunTimestampSet);
  }
}
