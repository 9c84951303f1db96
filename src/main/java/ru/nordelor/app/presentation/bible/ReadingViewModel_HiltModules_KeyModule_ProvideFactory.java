/*
 * Wraps the ReadingViewModel KeyModule marker as a Dagger Boolean factory; get() and provide()
 * both return KeyModule.provide(), which is true, and create() hands out the single instance from
 * InstanceHolder.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

public final class ReadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReadingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReadingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReadingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReadingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
