/*
 * Builds PrayerPickerViewModel instances for Dagger from four providers: the icon repository, the
 * icon-of-day observer, the single-icon observer and the clock. The providers are stored as given
 * and read only in get. get resolves each provider and passes the results to newInstance in the
 * order the constructor expects. newInstance skips the providers entirely for a caller that
 * already has all four dependencies.
 */
package ru.nordelor.app.presentation.prayer;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.domain.IconRepository;
import ru.nordelor.app.domain.ObserveIcon;
import ru.nordelor.app.domain.ObserveIconOfDay;

public final class PrayerPickerViewModel_Factory implements Factory<PrayerPickerViewModel> {
  private final Provider<IconRepository> repositoryProvider;

  private final Provider<ObserveIconOfDay> observeIconOfDayProvider;

  private final Provider<ObserveIcon> observeIconProvider;

  private final Provider<Clock> clockProvider;

  public PrayerPickerViewModel_Factory(Provider<IconRepository> repositoryProvider,
      Provider<ObserveIconOfDay> observeIconOfDayProvider,
      Provider<ObserveIcon> observeIconProvider, Provider<Clock> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.observeIconOfDayProvider = observeIconOfDayProvider;
    this.observeIconProvider = observeIconProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PrayerPickerViewModel get() {
    // Every call invokes all four providers again, evaluated left to right, and builds a distinct
    // view model. Nothing is cached between calls.
    return newInstance(repositoryProvider.get(), observeIconOfDayProvider.get(), observeIconProvider.get(), clockProvider.get());
  }

  public static PrayerPickerViewModel_Factory create(
      Provider<IconRepository> repositoryProvider,
      Provider<ObserveIconOfDay> observeIconOfDayProvider,
      Provider<ObserveIcon> observeIconProvider, Provider<Clock> clockProvider) {
    // Returns a new factory on each call, and no provider is read at this point.
    return new PrayerPickerViewModel_Factory(repositoryProvider, observeIconOfDayProvider, observeIconProvider, clockProvider);
  }

  public static PrayerPickerViewModel newInstance(IconRepository repository,
      ObserveIconOfDay observeIconOfDay, ObserveIcon observeIcon, Clock clock) {
    return new PrayerPickerViewModel(repository, observeIconOfDay, observeIcon, clock);
  }
}
