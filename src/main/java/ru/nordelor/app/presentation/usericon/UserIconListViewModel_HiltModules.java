/*
 * Declares the Dagger modules that register the icon list ViewModel with Hilt. KeyModule
 * contributes a true marker under the ViewModel's class key, and BindsModule binds the injected
 * list instance into the ViewModel map under that same key.
 */
package ru.nordelor.app.presentation.usericon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserIconListViewModel_HiltModules {
  private UserIconListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserIconListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserIconListViewModel.class)
    public abstract ViewModel binds(UserIconListViewModel vm);
  }
}
