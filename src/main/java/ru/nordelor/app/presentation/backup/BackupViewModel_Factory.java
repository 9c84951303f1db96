/*
 * Builds BackupViewModel objects for Dagger: get() takes a BackupManager from the stored provider
 * and hands it to newInstance, which calls the constructor directly.
 */
package ru.nordelor.app.presentation.backup;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.data.backup.BackupManager;

public final class BackupViewModel_Factory implements Factory<BackupViewModel> {
  private final Provider<BackupManager> backupProvider;

  public BackupViewModel_Factory(Provider<BackupManager> backupProvider) {
    this.backupProvider = backupProvider;
  }

  @Override
  public BackupViewModel get() {
    // The provider is queried on every call and nothing is cached here, so each get() returns a
    // new view model.
    return newInstance(backupProvider.get());
  }

  public static BackupViewModel_Factory create(Provider<BackupManager> backupProvider) {
    return new BackupViewModel_Factory(backupProvider);
  }

  public static BackupViewModel newInstance(BackupManager backup) {
    return new BackupViewModel(backup);
  }
}
