package org.fenrevio.common.components.cloud;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.j_2;

import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException;

import g.a.h_2;
import g.a.k_2;
import g.a.p;
import g.a.t;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.FirebaseHelper;

import app.util.RxUtils;

import l.a.a_2;

import org.fenrevio.common.components.localstorage.SubscriptionState;

public abstract class CloudTimeRepository {
  /**
   * Every database path used here sits under this node, so debug and release builds read and write
   * separate trees.
   */
  private final String environment = isDebug() ? "development" : "production";

  private final FirebaseAuth auth;
  private final FirebaseDatabase database;
  private final org.fenrevio.common.components.device.AudioSessionState deviceInfo;
  private final SubscriptionState localStorage;

  private p<Long> serverTime;
  private p<Long> timeOffset;
  private p<FirebaseUser> authState;

  private g.a.g_2<DatabaseReference> firstRunSingle;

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

    // Database setup runs here in the constructor, before any observable is requested.
    if (isDebug()) {
      FirebaseHelper.fetchInstanceIdToken();
    }
    initialise();
  }

  protected abstract boolean isDebug();

  public p<FirebaseUser> getAuthStateObservable() {
    // Built once; later calls return the same instance.
    if (authState == null) {
      authState = RxUtils.shareObservable(
              g.a.g_2.i(auth::c)
                      .m(f.a.a_2.a(auth).r()
                              .o(AuthResult::m)));
    }
    return authState;
  }

  public p<Long> getServerTimeObservable() {
    if (serverTime == null) {
      // getCachedTimestamp yields null when no first-run timestamp is stored. Each value that
      // passes through is written back locally as the first-run timestamp by ServerTimeMapper.
      // onSyncError clears the trial flag and enableCloudSync sets it.
      serverTime = RxUtils.shareObservable(
              g.a.g_2.i(this::getCachedTimestamp)
                      .m(
                              getAuthStateObservable()
                                      .u(g.a.b0.a_2.b())
                                      .k(this::fetchFirstRunTimestampFlow)
                                      .k(snapshot -> parseTimestamp(snapshot)))
                      .p(g.a.u.b.a_2.a())
                      .o(new ServerTimeMapper(this))
                      .g(this::onSyncError)
                      .e(this::enableCloudSync));
    }
    return serverTime;
  }

  public p<Long> getTimeOffsetObservable() {
    if (timeOffset == null) {
      // Each offset that gets through is stored locally by computeServerTime, which turns it into
      // a current server time.
      timeOffset = RxUtils.shareObservable(
              g.a.g_2.i(this::getCachedOffset)
                      .m(
                              getAuthStateObservable()
                                      .u(g.a.b0.a_2.b())
                                      .k(this::fetchServerTimestamp)
                                      .k(snapshot -> {
                                        if (snapshot.a()) {
                                          Long offset = snapshot.getValue(Long.class);
                                          if (offset != null) {
                                            return p.n(offset);
                                          }
                                        }
                                        // fallback offset when the server offset can't be read
                                        return p.n(-3723004L);
                                      })
                                      .q(p.n(-3723004L)))
                      .p(g.a.u.b.a_2.a())
                      .o(offset -> computeServerTime(offset))
      );
    }
    return timeOffset;
  }

  /**
   * Null, not zero, when no first-run timestamp has been stored.
   */
  private Long getCachedTimestamp() {
    return localStorage.hasFirstRunTimestamp() ? localStorage.getFirstRunTimestamp() : null;
  }

  /**
   * When the database holds no Long here, the locally stored first-run timestamp is emitted
   * instead.
   */
  private t parseTimestamp(DataSnapshot snapshot) {
    if (snapshot.a()) {
      Long timestamp = snapshot.getValue(Long.class);
      if (timestamp != null) {
        return p.n(timestamp);
      }
    }
    return p.n(localStorage.getFirstRunTimestamp());
  }

  /**
   * The value is stored as the local first-run timestamp and returned unchanged, so it can sit
   * inside a mapping step.
   */
  public Long setTimestamp(Long timestamp) {
    saveOffset(timestamp);
    return timestamp;
  }

  private Long saveOffset(Long offset) {
    localStorage.setFirstRunTimestamp(offset);
    return offset;
  }

  private void onSyncError(g.a.v.b_2 stub) {
    localStorage.setTrialActive(false);
  }

  private void enableCloudSync() {
    localStorage.setTrialActive(true);
  }

  /**
   * If the device node can't supply a timestamp, the shared write below runs. The node is then
   * read again.
   */
  private t fetchFirstRunTimestampFlow(FirebaseUser authUser) {
    return fetchFirstRunTimestampFromDb()
            .l(
                    firstRunTimestampSingle()
                            .h(this::fetchFirstRunTimestamp))
            .r();
  }

  private g.a.g_2<DatabaseReference> firstRunTimestampSingle() {
    // Created once per repository and reused for every later subscriber.
    if (firstRunSingle == null) {
      firstRunSingle = RxUtils.shareMaybe(g.a.g_2.c(this::setFirstRunTimestampInDb));
    }
    return firstRunSingle;
  }

  /**
   * Links the device to the signed-in user and sets the first run timestamp of the device
   * to the server time.
   */
  private void setFirstRunTimestampInDb(h_2<DatabaseReference> emitter) {
    // With no signed-in user, the emitter fails and nothing is written.
    final FirebaseUser user = auth.c();

    if (user == null) {
      emitter.d(
              createSignInFailure());
    } else {
      // Both paths are relative to the environment node and are sent in one update call, so the
      // user-to-device link and the device's first-run timestamp are written together.
      final Map<String, Object> updates = new HashMap<>();
      updates.put("users/" + user.R() + "/android_id", deviceInfo.getDeviceId());
      updates.put("devices/" + deviceInfo.getDeviceId() + "/firstRunTimestamp", ServerValue.a);
      getEnvironmentRef()
              .l(updates, (databaseError, databaseReference) -> {
                if (databaseError != null) {
                  a_2.c("setFirstRunTimestampInDb: error");
                  emitter.d(new RxFirebaseDataException(databaseError));
                } else {
                  a_2.a("setFirstRunTimestampInDb: success");
                  emitter.a(databaseReference);
                }
              });
    }
  }

  private Exception createSignInFailure() {
    return new Exception("Firebase sign in failed or did not happen");
  }

  private t fetchServerTimestamp(FirebaseUser authUser) {
    return f.a.b_2.a(getServerOffsetRef())
            .r()
            .v(10L, TimeUnit.SECONDS, g.a.b0.a_2.a())
            .g(disposable -> a_2.a("fetchServerTimestamp: onSubscribe"))
            .f(throwable ->
                    a_2.b(throwable, "fetchServerTimestamp: timed out (10 seconds)"))
            .e(() -> a_2.a("fetchServerTimestamp: afterTerminate"));
  }

  /**
   * The offset is stored before use. Example: offset 5000 and currentTimeMillis 1,000,000 give
   * 1,005,000.
   */
  private Long computeServerTime(Long clientOffset) {
    localStorage.setServerTimeOffset(clientOffset);
    return System.currentTimeMillis() + clientOffset;
  }

  /**
   * The reference passed in is ignored; the device node is read again.
   */
  private k_2 fetchFirstRunTimestamp(DatabaseReference timestampRef) {
    return fetchFirstRunTimestampFromDb();
  }

  private g.a.g_2<DataSnapshot> fetchFirstRunTimestampFromDb() {
    return RxUtils.shareMaybe(f.a.b_2.a(getDeviceRef().i("firstRunTimestamp")))
            .n(10L, TimeUnit.SECONDS, g.a.b0.a_2.a())
            .f(subscription -> a_2.a("fetchFirstRunTimestampFromDb: onSubscribe"))
            .e(throwable -> a_2.b(throwable, "fetchFirstRunTimestampFromDb: timed out (10 seconds)"))
            .d(() -> a_2.a("fetchFirstRunTimestampFromDb: afterTerminate"));
  }

  private Long getCachedOffset() {
    return localStorage.isServerTimeValid() ? localStorage.getServerTimeOffset() : null;
  }

  /**
   * Cached on first use, so the device id is read only once per repository.
   */
  private DatabaseReference getDeviceRef() {
    if (deviceRef != null) {
      return deviceRef;
    }
    return deviceRef =
            getEnvironmentRef()
                    .i("devices")
                    .i(deviceInfo.getDeviceId());
  }

  private DatabaseReference getEnvironmentRef() {
    if (rootRef != null) {
      return rootRef;
    }
    return rootRef =
            database.f()
                    .i(environment);
  }

  private DatabaseReference getServerOffsetRef() {
    return database.g(".info/serverTimeOffset");
  }

  /**
   * True only when both a first-run timestamp and a valid server time are stored locally.
   */
  private boolean shouldUseServerTime() {
    return localStorage.hasFirstRunTimestamp() && localStorage.isServerTimeValid();
  }

  private void initialise() {
    if (isDebug()) {
      database.k(j_2.DEBUG);
    }
    syncDeviceSettings();
    if (isDebug()) {
      FirebaseHelper.observeConnection(database);
    }

    if (shouldUseServerTime()) {
      database.i();
    } else {
      database.j();
    }
  }

  /** Configures the database and the device node. */
  private void syncDeviceSettings() {
    // Receives the flag as true only while no first-run timestamp is stored locally.
    database.l(true);

    final boolean isFirstRunTimestampSet = localStorage.hasFirstRunTimestamp();
    getDeviceRef()
            .f(!isFirstRunTimestampSet);
  }
}
