/*
 * Registers FeastsViewModel with Hilt through two Dagger modules under the same lazy class key.
 * BindsModule puts the injected view model into a ViewModel map, and KeyModule puts a true flag
 * into a matching Boolean map.
 */
package ru.nordelor.app.presentation.feasts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeastsViewModel_HiltModules {
  private FeastsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeastsViewModel.class)
    public abstract ViewModel binds(FeastsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeastsViewModel.class)
    public static boolean provide() {
      // The flag is always true, so only the entry's presence under this key carries meaning.
      return true;
    }
  }
}
