/*
 * Registers KathismaListViewModel in two Dagger maps under a lazy key for its class: KeyModule
 * maps that key to a true marker, and BindsModule maps the same key to the injected
 * KathismaListViewModel as a ViewModel.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KathismaListViewModel_HiltModules {
  private KathismaListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KathismaListViewModel.class)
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
    @LazyClassKey(KathismaListViewModel.class)
    public abstract ViewModel binds(KathismaListViewModel vm);
  }
}
