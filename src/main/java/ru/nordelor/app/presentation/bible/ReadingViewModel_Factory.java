/*
 * Creates ReadingViewModel objects for Dagger from providers of a BibleRepository, ReaderPrefs and
 * a SavedStateHandle. The constructor keeps the three providers, get() resolves them and hands
 * them to newInstance, which calls the view model constructor, and create() is a static equivalent
 * of the constructor.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.core.util.ReaderPrefs;
import ru.nordelor.app.domain.BibleRepository;

public final class ReadingViewModel_Factory implements Factory<ReadingViewModel> {
  private final Provider<BibleRepository> repositoryProvider;

  private final Provider<ReaderPrefs> prefsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReadingViewModel_Factory(Provider<BibleRepository> repositoryProvider,
      Provider<ReaderPrefs> prefsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ReadingViewModel get() {
    // Arguments are fetched in the order repository, prefs, saved state to match the constructor,
    // and a new view model is created on every call because the factory keeps no instance.
    return newInstance(repositoryProvider.get(), prefsProvider.get(), savedStateHandleProvider.get());
  }

  public static ReadingViewModel_Factory create(Provider<BibleRepository> repositoryProvider,
      Provider<ReaderPrefs> prefsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReadingViewModel_Factory(repositoryProvider, prefsProvider, savedStateHandleProvider);
  }

  public static ReadingViewModel newInstance(BibleRepository repository, ReaderPrefs prefs,
      SavedStateHandle savedStateHandle) {
    return new ReadingViewModel(repository, prefs, savedStateHandle);
  }
}
