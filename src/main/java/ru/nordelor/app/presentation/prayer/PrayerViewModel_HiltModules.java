/*
 * Registers PrayerViewModel with Hilt through two Dagger modules that use the same lazy class key.
 * BindsModule puts the injected view model into a ViewModel map, and KeyModule puts a true flag
 * into a Boolean map.
 */
package ru.nordelor.app.presentation.prayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrayerViewModel_HiltModules {
  private PrayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrayerViewModel.class)
    public abstract ViewModel binds(PrayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrayerViewModel.class)
    public static boolean provide() {
      // Only the presence of this entry is meaningful, since the value never varies.
      return true;
    }
  }
}
