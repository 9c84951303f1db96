/*
 * Wraps the true flag from PrayerSectionViewModel_HiltModules.KeyModule as a Dagger Factory of
 * Boolean. create hands out one shared instance, and get boxes the result of the static provide.
 */
package ru.nordelor.app.presentation.books;

import dagger.internal.Factory;

public final class PrayerSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrayerSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrayerSectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation of the holder creates the single instance when create first touches it.
   */
  private static final class InstanceHolder {
    private static final PrayerSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrayerSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
