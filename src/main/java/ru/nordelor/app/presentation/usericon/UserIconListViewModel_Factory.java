/*
 * Dagger factory for the icon list ViewModel. It keeps an icon repository provider, and each get
 * resolves it and passes the value through newInstance to the constructor.
 */
package ru.nordelor.app.presentation.usericon;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.IconRepository;

public final class UserIconListViewModel_Factory implements Factory<UserIconListViewModel> {
  private final Provider<IconRepository> repositoryProvider;

  public UserIconListViewModel_Factory(Provider<IconRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserIconListViewModel get() {
    // The repository provider is queried on every call, so each get returns a distinct ViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static UserIconListViewModel_Factory create(
      Provider<IconRepository> repositoryProvider) {
    return new UserIconListViewModel_Factory(repositoryProvider);
  }

  public static UserIconListViewModel newInstance(IconRepository repository) {
    return new UserIconListViewModel(repository);
  }
}
