/*
 * Supplies a String from TunerModule.Factory.provideInventoryJobTag rather than from AppModule;
 * create() returns a shared instance, not a new factory.
 */
package org.fenrevio.shruti.di;

/**
 * Stateless; each get() calls TunerModule.Factory.provideInventoryJobTag again.
 */
public final class StringProviderFactory implements dagger.internal.Factory<String> {

  public static StringProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideString() {
    String value = TunerModule.Factory.provideInventoryJobTag();
    // Only null is rejected; any non-null String, whatever its content, is passed on.
    dagger.internal.Preconditions.checkNotNullFromProvides(value);
    return value;
  }

  @Override
  public String get() {
    return provideString();
  }

  private static final class InstanceHolder {
    private static final StringProviderFactory INSTANCE = new StringProviderFactory();
  }
}
