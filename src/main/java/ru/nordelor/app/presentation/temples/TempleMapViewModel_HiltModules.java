/*
 * Declares the Dagger modules that register the temple-map ViewModel with Hilt. KeyModule
 * contributes a true marker keyed by the ViewModel class, and BindsModule binds the injected
 * instance into the ViewModel map under that same class key.
 */
package ru.nordelor.app.presentation.temples;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TempleMapViewModel_HiltModules {
  private TempleMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TempleMapViewModel.class)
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
    @LazyClassKey(TempleMapViewModel.class)
    public abstract ViewModel binds(TempleMapViewModel vm);
  }
}
