/*
 * Binds BibleChapterViewModel into two Dagger maps keyed lazily by its class: KeyModule adds a
 * true marker for that key, and BindsModule maps the key to the injected BibleChapterViewModel as
 * a ViewModel.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BibleChapterViewModel_HiltModules {
  private BibleChapterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BibleChapterViewModel.class)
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
    @LazyClassKey(BibleChapterViewModel.class)
    public abstract ViewModel binds(BibleChapterViewModel vm);
  }
}
