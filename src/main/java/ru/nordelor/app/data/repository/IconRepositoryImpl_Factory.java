/*
 * Builds IconRepositoryImpl objects from category, subcategory, commemoration and icon DAOs plus a
 * UserIconStorage. get pulls one value from each of the five providers, left to right, and passes
 * them to newInstance. newInstance invokes the constructor, so every call creates a new
 * repository. The constructor and create only store the providers, so nothing is fetched until get
 * runs.
 */
package ru.nordelor.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.data.local.CategoryDao;
import ru.nordelor.app.data.local.CommemorationDao;
import ru.nordelor.app.data.local.IconDao;
import ru.nordelor.app.data.local.SubcategoryDao;
import ru.nordelor.app.data.local.UserIconStorage;

public final class IconRepositoryImpl_Factory implements Factory<IconRepositoryImpl> {
  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SubcategoryDao> subcategoryDaoProvider;

  private final Provider<CommemorationDao> commemorationDaoProvider;

  private final Provider<IconDao> iconDaoProvider;

  private final Provider<UserIconStorage> storageProvider;

  public IconRepositoryImpl_Factory(Provider<CategoryDao> categoryDaoProvider,
      Provider<SubcategoryDao> subcategoryDaoProvider,
      Provider<CommemorationDao> commemorationDaoProvider, Provider<IconDao> iconDaoProvider,
      Provider<UserIconStorage> storageProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
    this.subcategoryDaoProvider = subcategoryDaoProvider;
    this.commemorationDaoProvider = commemorationDaoProvider;
    this.iconDaoProvider = iconDaoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public IconRepositoryImpl get() {
    // If any provider throws, the exception escapes get and the providers after it are not asked;
    // a provider returning null passes null on unchecked.
    return newInstance(categoryDaoProvider.get(), subcategoryDaoProvider.get(), commemorationDaoProvider.get(), iconDaoProvider.get(), storageProvider.get());
  }

  public static IconRepositoryImpl_Factory create(Provider<CategoryDao> categoryDaoProvider,
      Provider<SubcategoryDao> subcategoryDaoProvider,
      Provider<CommemorationDao> commemorationDaoProvider, Provider<IconDao> iconDaoProvider,
      Provider<UserIconStorage> storageProvider) {
    return new IconRepositoryImpl_Factory(categoryDaoProvider, subcategoryDaoProvider, commemorationDaoProvider, iconDaoProvider, storageProvider);
  }

  /**
   * Takes ready dependencies directly, bypassing the providers; parameter order matches the
   * repository constructor exactly.
   */
  public static IconRepositoryImpl newInstance(CategoryDao categoryDao,
      SubcategoryDao subcategoryDao, CommemorationDao commemorationDao, IconDao iconDao,
      UserIconStorage storage) {
    return new IconRepositoryImpl(categoryDao, subcategoryDao, commemorationDao, iconDao, storage);
  }
}
