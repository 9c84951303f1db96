/*
 * Assembles a CalendarRepositoryImpl from five DAOs and a ReminderScheduler. The six providers are
 * stored at construction and only queried inside get, which asks each once, in field order, and
 * forwards the results to newInstance. newInstance runs the repository constructor, so each get
 * yields a new repository. Whether the DAOs and scheduler it receives are shared depends on how
 * their own providers are bound.
 */
package ru.nordelor.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.nordelor.app.data.local.CalendarDao;
import ru.nordelor.app.data.local.CommemorationDao;
import ru.nordelor.app.data.local.IconDao;
import ru.nordelor.app.data.local.ReadingDao;
import ru.nordelor.app.data.local.ReminderDao;
import ru.nordelor.app.data.reminder.ReminderScheduler;

public final class CalendarRepositoryImpl_Factory implements Factory<CalendarRepositoryImpl> {
  private final Provider<CalendarDao> calendarDaoProvider;

  private final Provider<IconDao> iconDaoProvider;

  private final Provider<CommemorationDao> commemorationDaoProvider;

  private final Provider<ReadingDao> readingDaoProvider;

  private final Provider<ReminderDao> reminderDaoProvider;

  private final Provider<ReminderScheduler> schedulerProvider;

  public CalendarRepositoryImpl_Factory(Provider<CalendarDao> calendarDaoProvider,
      Provider<IconDao> iconDaoProvider, Provider<CommemorationDao> commemorationDaoProvider,
      Provider<ReadingDao> readingDaoProvider, Provider<ReminderDao> reminderDaoProvider,
      Provider<ReminderScheduler> schedulerProvider) {
    this.calendarDaoProvider = calendarDaoProvider;
    this.iconDaoProvider = iconDaoProvider;
    this.commemorationDaoProvider = commemorationDaoProvider;
    this.readingDaoProvider = readingDaoProvider;
    this.reminderDaoProvider = reminderDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CalendarRepositoryImpl get() {
    // Argument order must match the constructor's parameter order; since all six types differ, a
    // swap fails to compile rather than silently mixing DAOs. A throwing provider stops the
    // remaining ones from being asked.
    return newInstance(calendarDaoProvider.get(), iconDaoProvider.get(), commemorationDaoProvider.get(), readingDaoProvider.get(), reminderDaoProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor; like it, it calls no provider, so fetching dependencies
   * is deferred to get.
   */
  public static CalendarRepositoryImpl_Factory create(
      Provider<CalendarDao> calendarDaoProvider, Provider<IconDao> iconDaoProvider,
      Provider<CommemorationDao> commemorationDaoProvider,
      Provider<ReadingDao> readingDaoProvider, Provider<ReminderDao> reminderDaoProvider,
      Provider<ReminderScheduler> schedulerProvider) {
    return new CalendarRepositoryImpl_Factory(calendarDaoProvider, iconDaoProvider, commemorationDaoProvider, readingDaoProvider, reminderDaoProvider, schedulerProvider);
  }

  public static CalendarRepositoryImpl newInstance(CalendarDao calendarDao, IconDao iconDao,
      CommemorationDao commemorationDao, ReadingDao readingDao, ReminderDao reminderDao,
      ReminderScheduler scheduler) {
    return new CalendarRepositoryImpl(calendarDao, iconDao, commemorationDao, readingDao, reminderDao, scheduler);
  }
}
