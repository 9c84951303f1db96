/*
 * Builds CategoryViewModel for Dagger from four providers: a SavedStateHandle and three use cases
 * for the category, its subcategories and the category icons. The constructor or create stores the
 * providers. get takes one value from each provider and passes all four to newInstance, which
 * invokes the view-model constructor directly.
 */
package ru.nordelor.app.presentation.category;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.domain.ObserveCategory;
import ru.nordelor.app.domain.ObserveCategoryIcons;
import ru.nordelor.app.domain.ObserveSubcategories;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  /**
   * The SavedStateHandle provider is listed first, and it stays first in every parameter list here
   * to match the constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveCategory> observeCategoryProvider;

  private final Provider<ObserveSubcategories> observeSubcategoriesProvider;

  /**
   * This field is named observeIconsProvider, but it holds the ObserveCategoryIcons provider.
   * newInstance receives that value as observeIcons.
   */
  private final Provider<ObserveCategoryIcons> observeIconsProvider;

  public CategoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveCategory> observeCategoryProvider,
      Provider<ObserveSubcategories> observeSubcategoriesProvider,
      Provider<ObserveCategoryIcons> observeIconsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeCategoryProvider = observeCategoryProvider;
    this.observeSubcategoriesProvider = observeSubcategoriesProvider;
    this.observeIconsProvider = observeIconsProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Each call queries all four providers in order: saved state, category, subcategories, icons.
    // A different order would put values into the wrong constructor parameters.
    return newInstance(savedStateHandleProvider.get(), observeCategoryProvider.get(), observeSubcategoriesProvider.get(), observeIconsProvider.get());
  }

  public static CategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveCategory> observeCategoryProvider,
      Provider<ObserveSubcategories> observeSubcategoriesProvider,
      Provider<ObserveCategoryIcons> observeIconsProvider) {
    return new CategoryViewModel_Factory(savedStateHandleProvider, observeCategoryProvider, observeSubcategoriesProvider, observeIconsProvider);
  }

  /**
   * This method is static, so the view model can be built straight from four ready values without
   * a factory instance.
   */
  public static CategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      ObserveCategory observeCategory, ObserveSubcategories observeSubcategories,
      ObserveCategoryIcons observeIcons) {
    return new CategoryViewModel(savedStateHandle, observeCategory, observeSubcategories, observeIcons);
  }
}
