/*
 * Registers LibraryViewModel with Hilt through two Dagger modules keyed by the same lazy class
 * key. One binds the injected view model into a ViewModel map, and the other adds a constant true
 * entry to a Boolean map.
 */
package ru.nordelor.app.presentation.library;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LibraryViewModel_HiltModules {
  private LibraryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LibraryViewModel.class)
    public abstract ViewModel binds(LibraryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LibraryViewModel.class)
    public static boolean provide() {
      // Always true, so only the entry's presence under the key matters.
      return true;
    }
  }
}
