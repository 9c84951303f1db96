/*
 * Declares the Dagger modules that register the icon editor ViewModel with Hilt. KeyModule
 * contributes a true marker under the ViewModel's class key, and BindsModule binds the injected
 * editor instance into the ViewModel map under the same key.
 */
package ru.nordelor.app.presentation.usericon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserIconEditorViewModel_HiltModules {
  private UserIconEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserIconEditorViewModel.class)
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
    @LazyClassKey(UserIconEditorViewModel.class)
    public abstract ViewModel binds(UserIconEditorViewModel vm);
  }
}
