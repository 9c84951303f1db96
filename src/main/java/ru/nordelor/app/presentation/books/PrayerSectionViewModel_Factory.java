/*
 * Builds PrayerSectionViewModel for Dagger from two providers, the prayerbook repository and a
 * SavedStateHandle. get draws one value from each provider and passes both to newInstance, which
 * calls the constructor. create is a static entry point that stores the same providers.
 */
package ru.nordelor.app.presentation.books;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.PrayerbookRepository;

public final class PrayerSectionViewModel_Factory implements Factory<PrayerSectionViewModel> {
  /**
   * Each get call queries the stored providers again instead of reusing values from an earlier
   * call.
   */
  private final Provider<PrayerbookRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PrayerSectionViewModel_Factory(Provider<PrayerbookRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PrayerSectionViewModel get() {
    // The repository comes first and the saved state second, matching the constructor.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static PrayerSectionViewModel_Factory create(
      Provider<PrayerbookRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PrayerSectionViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  /**
   * This method is static, so the view model can be built from values already at hand without any
   * providers.
   */
  public static PrayerSectionViewModel newInstance(PrayerbookRepository repository,
      SavedStateHandle savedStateHandle) {
    return new PrayerSectionViewModel(repository, savedStateHandle);
  }
}
