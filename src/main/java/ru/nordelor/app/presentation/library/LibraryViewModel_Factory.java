/*
 * Builds LibraryViewModel instances for Dagger from providers of the library observer and the icon
 * repository. The constructor and create only keep the providers. get resolves both providers in
 * constructor order and hands the values to newInstance, which callers that already hold the two
 * dependencies can also use directly.
 */
package ru.nordelor.app.presentation.library;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.IconRepository;
import ru.nordelor.app.domain.ObserveLibrary;

public final class LibraryViewModel_Factory implements Factory<LibraryViewModel> {
  private final Provider<ObserveLibrary> observeLibraryProvider;

  private final Provider<IconRepository> repositoryProvider;

  public LibraryViewModel_Factory(Provider<ObserveLibrary> observeLibraryProvider,
      Provider<IconRepository> repositoryProvider) {
    this.observeLibraryProvider = observeLibraryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LibraryViewModel get() {
    // A separate view model comes back on every call, and the factory keeps no reference to it.
    return newInstance(observeLibraryProvider.get(), repositoryProvider.get());
  }

  public static LibraryViewModel_Factory create(Provider<ObserveLibrary> observeLibraryProvider,
      Provider<IconRepository> repositoryProvider) {
    return new LibraryViewModel_Factory(observeLibraryProvider, repositoryProvider);
  }

  public static LibraryViewModel newInstance(ObserveLibrary observeLibrary,
      IconRepository repository) {
    return new LibraryViewModel(observeLibrary, repository);
  }
}
