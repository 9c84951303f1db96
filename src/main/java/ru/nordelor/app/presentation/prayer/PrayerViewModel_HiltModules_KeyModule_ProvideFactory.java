/*
 * Adapts KeyModule's constant true flag to a Dagger Factory of Boolean. One stateless instance is
 * shared through a nested holder class, which the JVM initializes on the first create call.
 */
package ru.nordelor.app.presentation.prayer;

import dagger.internal.Factory;

public final class PrayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrayerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
