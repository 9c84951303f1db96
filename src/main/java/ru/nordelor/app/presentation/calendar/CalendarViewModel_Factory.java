/*
 * Builds CalendarViewModel for Dagger from providers of ObserveMonth, ToggleReminder and a
 * java.time Clock. get draws one value from each provider in turn and passes them to newInstance,
 * which calls the constructor directly. create is a static way to build the factory from the same
 * three providers.
 */
package ru.nordelor.app.presentation.calendar;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.domain.ObserveMonth;
import ru.nordelor.app.domain.ToggleReminder;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<ObserveMonth> observeMonthProvider;

  private final Provider<ToggleReminder> toggleReminderProvider;

  /**
   * The Clock comes from the graph like the other dependencies, so the view model receives
   * whatever Clock is bound there.
   */
  private final Provider<Clock> clockProvider;

  public CalendarViewModel_Factory(Provider<ObserveMonth> observeMonthProvider,
      Provider<ToggleReminder> toggleReminderProvider, Provider<Clock> clockProvider) {
    this.observeMonthProvider = observeMonthProvider;
    this.toggleReminderProvider = toggleReminderProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The providers are queried in constructor order: observeMonth, toggleReminder, then clock.
    return newInstance(observeMonthProvider.get(), toggleReminderProvider.get(), clockProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<ObserveMonth> observeMonthProvider,
      Provider<ToggleReminder> toggleReminderProvider, Provider<Clock> clockProvider) {
    return new CalendarViewModel_Factory(observeMonthProvider, toggleReminderProvider, clockProvider);
  }

  /**
   * This method is static, so the view model can be built directly from three ready values.
   */
  public static CalendarViewModel newInstance(ObserveMonth observeMonth,
      ToggleReminder toggleReminder, Clock clock) {
    return new CalendarViewModel(observeMonth, toggleReminder, clock);
  }
}
