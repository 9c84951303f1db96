/*
 * Exposes KeyModule's true flag as a Dagger Factory of Boolean. The single stateless instance sits
 * in a nested holder class, which the JVM initializes on the first create call.
 */
package ru.nordelor.app.presentation.feasts;

import dagger.internal.Factory;

public final class FeastsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeastsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeastsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeastsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeastsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
