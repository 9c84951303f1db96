/*
 * Adds BooksViewModel to two Dagger map multibindings, both keyed by its class through a lazy
 * class key. One map binds the class to the instance as a ViewModel, and the other maps the class
 * to true.
 */
package ru.nordelor.app.presentation.books;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BooksViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, so the class only groups the two modules.
   */
  private BooksViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BooksViewModel.class)
    public abstract ViewModel binds(BooksViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BooksViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters, so the value is always true.
      return true;
    }
  }
}
