/*
 * Registers BibleBooksViewModel with two Dagger map entries keyed lazily by its class: KeyModule
 * puts a true marker under the key, and BindsModule maps the same key to the injected
 * BibleBooksViewModel seen as a ViewModel.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BibleBooksViewModel_HiltModules {
  private BibleBooksViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BibleBooksViewModel.class)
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
    @LazyClassKey(BibleBooksViewModel.class)
    public abstract ViewModel binds(BibleBooksViewModel vm);
  }
}
