/*
 * Registers CategoryViewModel in two Dagger map multibindings under a lazy class key. BindsModule
 * maps the class to the instance as a ViewModel, and KeyModule maps the class to true.
 */
package ru.nordelor.app.presentation.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoryViewModel_HiltModules {
  private CategoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CategoryViewModel.class)
    public abstract ViewModel binds(CategoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CategoryViewModel.class)
    public static boolean provide() {
      // The map value is fixed at true; the entry's presence is what counts.
      return true;
    }
  }
}
