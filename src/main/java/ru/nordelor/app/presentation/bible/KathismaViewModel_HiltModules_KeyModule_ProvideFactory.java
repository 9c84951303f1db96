/*
 * Presents the KathismaViewModel KeyModule marker as a Dagger Boolean factory; get() and provide()
 * forward to KeyModule.provide(), which returns true, and create() returns the single instance
 * InstanceHolder creates on first access.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

public final class KathismaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KathismaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KathismaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KathismaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KathismaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
