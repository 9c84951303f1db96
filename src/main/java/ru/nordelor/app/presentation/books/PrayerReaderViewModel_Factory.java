/*
 * Builds PrayerReaderViewModel for Dagger from three providers: the prayerbook repository, reader
 * preferences and a SavedStateHandle. The constructor or create stores the providers. get draws
 * one value from each provider and passes them to newInstance, which calls the view-model
 * constructor directly.
 */
package ru.nordelor.app.presentation.books;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.core.util.ReaderPrefs;
import ru.nordelor.app.domain.PrayerbookRepository;

public final class PrayerReaderViewModel_Factory implements Factory<PrayerReaderViewModel> {
  /**
   * Providers are kept instead of values, so each get call asks them again. Whether that returns a
   * new or a shared object depends on how each provider is scoped.
   */
  private final Provider<PrayerbookRepository> repositoryProvider;

  private final Provider<ReaderPrefs> prefsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PrayerReaderViewModel_Factory(Provider<PrayerbookRepository> repositoryProvider,
      Provider<ReaderPrefs> prefsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PrayerReaderViewModel get() {
    // The providers are queried in constructor order (repository, prefs, saved state), and
    // newInstance keeps that order.
    return newInstance(repositoryProvider.get(), prefsProvider.get(), savedStateHandleProvider.get());
  }

  public static PrayerReaderViewModel_Factory create(
      Provider<PrayerbookRepository> repositoryProvider, Provider<ReaderPrefs> prefsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PrayerReaderViewModel_Factory(repositoryProvider, prefsProvider, savedStateHandleProvider);
  }

  /**
   * This method is static, so code that already holds the three values can build the view model
   * without a factory.
   */
  public static PrayerReaderViewModel newInstance(PrayerbookRepository repository,
      ReaderPrefs prefs, SavedStateHandle savedStateHandle) {
    return new PrayerReaderViewModel(repository, prefs, savedStateHandle);
  }
}
