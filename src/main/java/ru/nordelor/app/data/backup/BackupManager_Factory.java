/*
 * Supplies BackupManager to Dagger from four providers: a Context and the icon, category and
 * user-prayer DAOs. create or the constructor stores the providers, and each get() resolves all
 * four at that moment and hands them to newInstance, which calls the BackupManager constructor.
 */
package ru.nordelor.app.data.backup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.data.local.CategoryDao;
import ru.nordelor.app.data.local.IconDao;
import ru.nordelor.app.data.local.UserPrayerDao;

public final class BackupManager_Factory implements Factory<BackupManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IconDao> iconDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<UserPrayerDao> prayerDaoProvider;

  public BackupManager_Factory(Provider<Context> contextProvider, Provider<IconDao> iconDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<UserPrayerDao> prayerDaoProvider) {
    this.contextProvider = contextProvider;
    this.iconDaoProvider = iconDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.prayerDaoProvider = prayerDaoProvider;
  }

  @Override
  public BackupManager get() {
    // Providers are resolved left to right, Context first, and nothing is cached, so every call
    // builds a new BackupManager.
    return newInstance(contextProvider.get(), iconDaoProvider.get(), categoryDaoProvider.get(), prayerDaoProvider.get());
  }

  public static BackupManager_Factory create(Provider<Context> contextProvider,
      Provider<IconDao> iconDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<UserPrayerDao> prayerDaoProvider) {
    return new BackupManager_Factory(contextProvider, iconDaoProvider, categoryDaoProvider, prayerDaoProvider);
  }

  /**
   * Argument order must match the BackupManager constructor; the three DAOs have distinct types,
   * so swapping two of them would not compile.
   */
  public static BackupManager newInstance(Context context, IconDao iconDao, CategoryDao categoryDao,
      UserPrayerDao prayerDao) {
    return new BackupManager(context, iconDao, categoryDao, prayerDao);
  }
}
