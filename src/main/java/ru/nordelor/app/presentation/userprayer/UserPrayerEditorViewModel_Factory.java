/*
 * Builds UserPrayerEditorViewModel objects for injection. The constructor or create() stores three
 * providers, and each get() pulls one value from every provider and hands them to newInstance(),
 * which calls the view model constructor. Nothing is cached, so every get() returns a new view
 * model.
 */
package ru.nordelor.app.presentation.userprayer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.IconRepository;
import ru.nordelor.app.domain.UserPrayerRepository;

public final class UserPrayerEditorViewModel_Factory implements Factory<UserPrayerEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPrayerRepository> repositoryProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public UserPrayerEditorViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPrayerRepository> repositoryProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public UserPrayerEditorViewModel get() {
    // Providers are read only here, when a view model is built, so values are fetched for each
    // view model rather than when the factory is created.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), iconRepositoryProvider.get());
  }

  public static UserPrayerEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPrayerRepository> repositoryProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new UserPrayerEditorViewModel_Factory(savedStateHandleProvider, repositoryProvider, iconRepositoryProvider);
  }

  /**
   * Lets callers build the view model from values they already have, without wrapping them in
   * providers.
   */
  public static UserPrayerEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPrayerRepository repository, IconRepository iconRepository) {
    return new UserPrayerEditorViewModel(savedStateHandle, repository, iconRepository);
  }
}
