/*
 * Puts KathismaViewModel into two Dagger maps keyed lazily by its class: KeyModule adds a true
 * marker for that key, and BindsModule maps the key to the injected KathismaViewModel as a
 * ViewModel.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KathismaViewModel_HiltModules {
  private KathismaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KathismaViewModel.class)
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
    @LazyClassKey(KathismaViewModel.class)
    public abstract ViewModel binds(KathismaViewModel vm);
  }
}
