/*
 * Exposes the recordings KeyModule marker as a Dagger factory. It holds no state, so create
 * returns one shared instance every time.
 */
package ru.nordelor.app.presentation.recordings;

import dagger.internal.Factory;

public final class RecordingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecordingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecordingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the instance until create first runs, and JVM class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final RecordingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
