/*
 * Wraps KeyModule's constant true flag in a Dagger Factory of Boolean. create always returns one
 * shared stateless instance, which a nested holder class sets up on first use.
 */
package ru.nordelor.app.presentation.prayer;

import dagger.internal.Factory;

public final class PrayerPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrayerPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrayerPickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrayerPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrayerPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
