/*
 * Wraps the BibleBooksViewModel KeyModule marker in a Dagger Boolean factory: get() and provide()
 * both delegate to KeyModule.provide(), which returns true, and create() returns the one instance
 * that InstanceHolder builds on first use.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

public final class BibleBooksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BibleBooksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BibleBooksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BibleBooksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BibleBooksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
