/*
 * Offers the KathismaListViewModel KeyModule marker as a Dagger Boolean factory: get() and
 * provide() call KeyModule.provide(), which returns true, and create() returns the one shared
 * instance held in InstanceHolder.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

public final class KathismaListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KathismaListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KathismaListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final KathismaListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KathismaListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
