/*
 * Creates BibleBooksViewModel objects for Dagger: get() pulls a BibleRepository from the stored
 * provider and passes it to newInstance, which calls the constructor; create() only wraps a
 * provider in a new factory.
 */
package ru.nordelor.app.presentation.bible;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.BibleRepository;

public final class BibleBooksViewModel_Factory implements Factory<BibleBooksViewModel> {
  private final Provider<BibleRepository> repositoryProvider;

  public BibleBooksViewModel_Factory(Provider<BibleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BibleBooksViewModel get() {
    // No instance is kept here, so each call yields a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static BibleBooksViewModel_Factory create(Provider<BibleRepository> repositoryProvider) {
    return new BibleBooksViewModel_Factory(repositoryProvider);
  }

  public static BibleBooksViewModel newInstance(BibleRepository repository) {
    return new BibleBooksViewModel(repository);
  }
}
