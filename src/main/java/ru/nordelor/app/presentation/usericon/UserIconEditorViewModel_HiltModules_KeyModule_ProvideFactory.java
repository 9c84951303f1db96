/*
 * Exposes the icon editor KeyModule marker as a Dagger factory. It carries no state, so create
 * always hands back one shared instance.
 */
package ru.nordelor.app.presentation.usericon;

import dagger.internal.Factory;

public final class UserIconEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserIconEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserIconEditorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the singleton lazily on first access to create, and JVM class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final UserIconEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserIconEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
