/*
 * Registers ReadingViewModel in two Dagger maps under a lazy class key: KeyModule maps that key to
 * a true marker, and BindsModule maps the same key to the injected ReadingViewModel as a
 * ViewModel.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReadingViewModel_HiltModules {
  private ReadingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReadingViewModel.class)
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
    @LazyClassKey(ReadingViewModel.class)
    public abstract ViewModel binds(ReadingViewModel vm);
  }
}
