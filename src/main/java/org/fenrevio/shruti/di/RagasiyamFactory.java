/*
 * Obtains an AudioSessionState from its provider and hands it to
 * PremiumModule.Companion.premiumQuantityHandler to get the PremiumSession. The static
 * provideRagasiyam holds that call and the null check for callers that already have a source.
 */
package org.fenrevio.shruti.di;

import org.fenrevio.common.components.ragasiyam.PremiumSession;
import org.fenrevio.common.components.device.AudioSessionState;

/**
 * Maps an AudioSessionState to a PremiumSession through PremiumModule.Companion. The session is
 * rebuilt on every get() rather than stored.
 */
public final class RagasiyamFactory implements dagger.internal.Factory<PremiumSession> {
  private final javax.inject.Provider<AudioSessionState> sourceProvider;

  public RagasiyamFactory(javax.inject.Provider<AudioSessionState> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RagasiyamFactory create(javax.inject.Provider<AudioSessionState> sourceProvider) {
    return new RagasiyamFactory(sourceProvider);
  }

  public static PremiumSession provideRagasiyam(AudioSessionState source) {
    PremiumSession provided = PremiumModule.Companion.premiumQuantityHandler(source);
    // Throws a NullPointerException if premiumQuantityHandler returns null instead of a session.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public PremiumSession get() {
    return provideRagasiyam(sourceProvider.get());
  }
}
