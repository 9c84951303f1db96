/*
 * Turns the BibleChapterViewModel KeyModule marker into a Dagger Boolean factory; get() and
 * provide() forward to KeyModule.provide(), which returns true, and create() returns the lone
 * instance kept in InstanceHolder, built when that holder first loads.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

public final class BibleChapterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BibleChapterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BibleChapterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BibleChapterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BibleChapterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
