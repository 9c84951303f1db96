/*
 * Supplies ReminderScheduler instances by pulling a WorkManager and a Clock from their providers
 * on each get call and passing them to the constructor through newInstance.
 */
package ru.nordelor.app.data.reminder;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

public final class ReminderScheduler_Factory implements Factory<ReminderScheduler> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Clock> clockProvider;

  public ReminderScheduler_Factory(Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    this.workManagerProvider = workManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ReminderScheduler get() {
    return newInstance(workManagerProvider.get(), clockProvider.get());
  }

  public static ReminderScheduler_Factory create(Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    return new ReminderScheduler_Factory(workManagerProvider, clockProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold a WorkManager and a
   * Clock; it still constructs a fresh scheduler each time.
   */
  public static ReminderScheduler newInstance(WorkManager workManager, Clock clock) {
    return new ReminderScheduler(workManager, clock);
  }
}
