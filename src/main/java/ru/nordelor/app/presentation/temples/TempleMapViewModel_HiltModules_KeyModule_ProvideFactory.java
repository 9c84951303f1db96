/*
 * Exposes the temple-map KeyModule marker as a Dagger factory. It is stateless, so create always
 * returns one shared instance.
 */
package ru.nordelor.app.presentation.temples;

import dagger.internal.Factory;

public final class TempleMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TempleMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TempleMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built lazily when create first loads this holder, and JVM class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final TempleMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TempleMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
