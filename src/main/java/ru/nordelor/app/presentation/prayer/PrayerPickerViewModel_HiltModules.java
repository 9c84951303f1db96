/*
 * Registers PrayerPickerViewModel with Hilt through two Dagger modules that share one lazy class
 * key. BindsModule contributes the injected view model to a ViewModel map, and KeyModule
 * contributes a constant true flag to a Boolean map.
 */
package ru.nordelor.app.presentation.prayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrayerPickerViewModel_HiltModules {
  private PrayerPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrayerPickerViewModel.class)
    public abstract ViewModel binds(PrayerPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrayerPickerViewModel.class)
    public static boolean provide() {
      // The value is fixed, so only the key's presence in the map matters.
      return true;
    }
  }
}
