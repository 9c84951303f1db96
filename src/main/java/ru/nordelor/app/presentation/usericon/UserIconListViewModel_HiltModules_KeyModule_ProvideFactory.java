/*
 * Exposes the icon list KeyModule marker as a Dagger factory. Because it holds no state, create
 * always returns one shared instance.
 */
package ru.nordelor.app.presentation.usericon;

import dagger.internal.Factory;

public final class UserIconListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserIconListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserIconListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The singleton is built lazily when create first loads this holder, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final UserIconListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserIconListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
