package org.fenrevio.shruti.di;

/**
 * Stateless; each get() calls TunerModule.factory.createString again.
 */
public final class StringProviderFactory implements dagger.internal.Factory<String> {

  public static StringProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideString() {
    String value = TunerModule.factory.createString();
    dagger.internal.Preconditions.checkNotNullFromProvides(value);
    return value;
  }

  @Override
  public String get() {
    return provideString();
  }

  /**
   * The JVM initializes this holder on the first getInstance call, so the single instance is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final StringProviderFactory INSTANCE = new StringProviderFactory();
  }
}
