/*
 * Declares the Dagger modules that register the recordings ViewModel with Hilt. KeyModule adds a
 * true marker under the ViewModel's class key, and BindsModule maps that same key to the injected
 * ViewModel instance. Neither binding carries a qualifier annotation.
 */
package ru.nordelor.app.presentation.recordings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecordingsViewModel_HiltModules {
  private RecordingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecordingsViewModel.class)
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
    @LazyClassKey(RecordingsViewModel.class)
    public abstract ViewModel binds(RecordingsViewModel vm);
  }
}
