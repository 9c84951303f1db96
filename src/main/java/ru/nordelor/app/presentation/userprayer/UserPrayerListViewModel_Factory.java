/*
 * Builds UserPrayerListViewModel objects for injection. Each get() reads both stored providers and
 * passes their values to newInstance(), which calls the view model constructor, so each get()
 * returns a new instance.
 */
package ru.nordelor.app.presentation.userprayer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.IconRepository;
import ru.nordelor.app.domain.UserPrayerRepository;

public final class UserPrayerListViewModel_Factory implements Factory<UserPrayerListViewModel> {
  private final Provider<UserPrayerRepository> repositoryProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public UserPrayerListViewModel_Factory(Provider<UserPrayerRepository> repositoryProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public UserPrayerListViewModel get() {
    // Argument order must match newInstance and the view model constructor: prayer repository
    // first, then icon repository.
    return newInstance(repositoryProvider.get(), iconRepositoryProvider.get());
  }

  public static UserPrayerListViewModel_Factory create(
      Provider<UserPrayerRepository> repositoryProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new UserPrayerListViewModel_Factory(repositoryProvider, iconRepositoryProvider);
  }

  /**
   * Static, so the view model can also be built directly from values the caller already has.
   */
  public static UserPrayerListViewModel newInstance(UserPrayerRepository repository,
      IconRepository iconRepository) {
    return new UserPrayerListViewModel(repository, iconRepository);
  }
}
