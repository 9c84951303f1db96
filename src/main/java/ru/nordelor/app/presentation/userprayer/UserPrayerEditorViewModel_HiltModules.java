/*
 * Registers UserPrayerEditorViewModel under its class key in two injection maps: BindsModule puts
 * the view model into a map of ViewModel, and KeyModule puts an entry into a map of booleans.
 */
package ru.nordelor.app.presentation.userprayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserPrayerEditorViewModel_HiltModules {
  private UserPrayerEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserPrayerEditorViewModel.class)
    public abstract ViewModel binds(UserPrayerEditorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserPrayerEditorViewModel.class)
    public static boolean provide() {
      // The value is constant, so only the presence of the key carries information.
      return true;
    }
  }
}
