/*
 * Puts PrayerSectionViewModel into two Dagger map multibindings keyed by its class. BindsModule
 * exposes the instance as a ViewModel, and KeyModule maps the same lazy class key to true.
 */
package ru.nordelor.app.presentation.books;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrayerSectionViewModel_HiltModules {
  private PrayerSectionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrayerSectionViewModel.class)
    public abstract ViewModel binds(PrayerSectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrayerSectionViewModel.class)
    public static boolean provide() {
      // The value is always true; only the key's presence in the map matters.
      return true;
    }
  }
}
