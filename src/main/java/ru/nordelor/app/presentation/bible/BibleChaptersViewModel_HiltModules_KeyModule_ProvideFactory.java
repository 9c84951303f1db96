/*
 * Serves the BibleChaptersViewModel KeyModule marker through a Dagger Boolean factory: get() and
 * provide() both call KeyModule.provide(), which returns true, and create() gives back the single
 * instance stored in the nested InstanceHolder class.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

public final class BibleChaptersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BibleChaptersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BibleChaptersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BibleChaptersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BibleChaptersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
