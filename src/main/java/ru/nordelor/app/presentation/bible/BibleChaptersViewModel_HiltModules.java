/*
 * Adds BibleChaptersViewModel to two Dagger maps under a lazy class key for that type: KeyModule
 * supplies a true marker for the key, and BindsModule maps the same key to the injected
 * BibleChaptersViewModel, typed as ViewModel.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BibleChaptersViewModel_HiltModules {
  private BibleChaptersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BibleChaptersViewModel.class)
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
    @LazyClassKey(BibleChaptersViewModel.class)
    public abstract ViewModel binds(BibleChaptersViewModel vm);
  }
}
