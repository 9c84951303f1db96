/*
 * Registers PrayerReaderViewModel in two Dagger map multibindings under a lazy class key.
 * BindsModule maps the class to the instance as a ViewModel, and KeyModule maps the same class to
 * true.
 */
package ru.nordelor.app.presentation.books;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrayerReaderViewModel_HiltModules {
  private PrayerReaderViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrayerReaderViewModel.class)
    public abstract ViewModel binds(PrayerReaderViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrayerReaderViewModel.class)
    public static boolean provide() {
      // The map value carries no information beyond the key being present.
      return true;
    }
  }
}
