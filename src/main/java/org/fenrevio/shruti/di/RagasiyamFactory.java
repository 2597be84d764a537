package org.fenrevio.shruti.di;

import org.fenrevio.common.components.ragasiyam.PremiumSession;
import org.fenrevio.common.components.device.AudioSessionState;

/**
 * Maps an AudioSessionState to a PremiumSession through PremiumModule.factory. The session is
 * rebuilt on every get() rather than stored.
 */
public final class RagasiyamFactory implements d.b.c_2<PremiumSession> {
  private final h.a.a_2<AudioSessionState> sourceProvider;

  public RagasiyamFactory(h.a.a_2<AudioSessionState> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static RagasiyamFactory create(h.a.a_2<AudioSessionState> sourceProvider) {
    return new RagasiyamFactory(sourceProvider);
  }

  public static PremiumSession provideRagasiyam(AudioSessionState source) {
    PremiumSession provided = PremiumModule.factory.provideRagasiyam(source);
    d.b.f_2.e(provided);
    return provided;
  }

  @Override
  public PremiumSession get() {
    return provideRagasiyam(sourceProvider.get());
  }
}
