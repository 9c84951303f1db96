/*
 * Makes BibleChaptersViewModel objects for Dagger from a BibleRepository provider and a
 * SavedStateHandle provider. get() resolves both and passes them to newInstance, which calls the
 * constructor, and create() just builds a factory around the two providers.
 */
package ru.nordelor.app.presentation.bible;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.BibleRepository;

public final class BibleChaptersViewModel_Factory implements Factory<BibleChaptersViewModel> {
  private final Provider<BibleRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public BibleChaptersViewModel_Factory(Provider<BibleRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BibleChaptersViewModel get() {
    // The repository is fetched before the saved state, matching the constructor's argument order,
    // and a new view model is built on every call.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static BibleChaptersViewModel_Factory create(
      Provider<BibleRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BibleChaptersViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static BibleChaptersViewModel newInstance(BibleRepository repository,
      SavedStateHandle savedStateHandle) {
    return new BibleChaptersViewModel(repository, savedStateHandle);
  }
}
