/*
 * Supplies the constant from KeyModule.provide() through the Factory interface. get() boxes the
 * boolean, and create() hands out one shared instance because the factory holds no state.
 */
package ru.nordelor.app.presentation.userprayer;

import dagger.internal.Factory;

public final class UserPrayerEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserPrayerEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserPrayerEditorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder once, on the first create() call.
     */
    private static final UserPrayerEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPrayerEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
