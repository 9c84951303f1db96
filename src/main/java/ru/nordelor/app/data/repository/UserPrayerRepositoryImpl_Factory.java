/*
 * Supplies UserPrayerRepositoryImpl instances: get pulls a UserPrayerDao and then a Clock from the
 * stored providers and passes them to newInstance, which builds a new repository each call.
 */
package ru.nordelor.app.data.repository;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.data.local.UserPrayerDao;

public final class UserPrayerRepositoryImpl_Factory implements Factory<UserPrayerRepositoryImpl> {
  private final Provider<UserPrayerDao> daoProvider;

  private final Provider<Clock> clockProvider;

  public UserPrayerRepositoryImpl_Factory(Provider<UserPrayerDao> daoProvider,
      Provider<Clock> clockProvider) {
    this.daoProvider = daoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UserPrayerRepositoryImpl get() {
    return newInstance(daoProvider.get(), clockProvider.get());
  }

  public static UserPrayerRepositoryImpl_Factory create(Provider<UserPrayerDao> daoProvider,
      Provider<Clock> clockProvider) {
    return new UserPrayerRepositoryImpl_Factory(daoProvider, clockProvider);
  }

  /**
   * Bypasses the providers for callers holding ready dependencies; argument order is DAO then
   * clock, matching the constructor.
   */
  public static UserPrayerRepositoryImpl newInstance(UserPrayerDao dao, Clock clock) {
    return new UserPrayerRepositoryImpl(dao, clock);
  }
}
