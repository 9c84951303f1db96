/*
 * Dagger factory for the temple-map ViewModel. It keeps a repository provider, and each get
 * resolves it and passes the result through newInstance to the constructor.
 */
package ru.nordelor.app.presentation.temples;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.TempleRepository;

public final class TempleMapViewModel_Factory implements Factory<TempleMapViewModel> {
  private final Provider<TempleRepository> repositoryProvider;

  public TempleMapViewModel_Factory(Provider<TempleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TempleMapViewModel get() {
    // The provider is resolved on each call, so every get yields a separate ViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static TempleMapViewModel_Factory create(
      Provider<TempleRepository> repositoryProvider) {
    return new TempleMapViewModel_Factory(repositoryProvider);
  }

  public static TempleMapViewModel newInstance(TempleRepository repository) {
    return new TempleMapViewModel(repository);
  }
}
