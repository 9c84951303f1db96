/*
 * Dagger factory for the icon editor ViewModel, built from a saved-state handle provider and an
 * icon repository provider. get resolves both and forwards them through newInstance to the
 * constructor, and create builds a factory from the two providers.
 */
package ru.nordelor.app.presentation.usericon;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.IconRepository;

public final class UserIconEditorViewModel_Factory implements Factory<UserIconEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IconRepository> repositoryProvider;

  public UserIconEditorViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IconRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserIconEditorViewModel get() {
    // The saved-state handle is resolved first to match the constructor's parameter order. Both
    // providers are queried on every call, so each get returns a new ViewModel.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static UserIconEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IconRepository> repositoryProvider) {
    return new UserIconEditorViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static UserIconEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      IconRepository repository) {
    return new UserIconEditorViewModel(savedStateHandle, repository);
  }
}
