/*
 * Produces BibleChapterViewModel objects for Dagger from three providers: a BibleRepository,
 * ReaderPrefs and a SavedStateHandle. The constructor stores the providers, get() resolves them
 * and forwards them to newInstance, which calls the view model constructor, and create() is a
 * static shortcut for the constructor.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.core.util.ReaderPrefs;
import ru.nordelor.app.domain.BibleRepository;

public final class BibleChapterViewModel_Factory implements Factory<BibleChapterViewModel> {
  private final Provider<BibleRepository> repositoryProvider;

  private final Provider<ReaderPrefs> prefsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BibleChapterViewModel_Factory(Provider<BibleRepository> repositoryProvider,
      Provider<ReaderPrefs> prefsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BibleChapterViewModel get() {
    // Providers are read in constructor argument order on every call and nothing is cached here,
    // so each get() gives a new view model built from whatever instances the providers return at
    // that moment.
    return newInstance(repositoryProvider.get(), prefsProvider.get(), savedStateHandleProvider.get());
  }

  public static BibleChapterViewModel_Factory create(Provider<BibleRepository> repositoryProvider,
      Provider<ReaderPrefs> prefsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BibleChapterViewModel_Factory(repositoryProvider, prefsProvider, savedStateHandleProvider);
  }

  public static BibleChapterViewModel newInstance(BibleRepository repository, ReaderPrefs prefs,
      SavedStateHandle savedStateHandle) {
    return new BibleChapterViewModel(repository, prefs, savedStateHandle);
  }
}
