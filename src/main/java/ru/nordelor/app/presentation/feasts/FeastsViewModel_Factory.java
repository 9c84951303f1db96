/*
 * Builds FeastsViewModel instances for Dagger from a calendar repository provider and a clock
 * provider. The constructor and create only store the providers and read neither of them. get
 * resolves one value from each provider and passes the pair through newInstance to the view model
 * constructor.
 */
package ru.nordelor.app.presentation.feasts;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import ru.nordelor.app.domain.CalendarRepository;

public final class FeastsViewModel_Factory implements Factory<FeastsViewModel> {
  private final Provider<CalendarRepository> repositoryProvider;

  private final Provider<Clock> clockProvider;

  public FeastsViewModel_Factory(Provider<CalendarRepository> repositoryProvider,
      Provider<Clock> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public FeastsViewModel get() {
    // Each call asks both providers again and builds a separate view model, so this factory never
    // caches an instance.
    return newInstance(repositoryProvider.get(), clockProvider.get());
  }

  public static FeastsViewModel_Factory create(Provider<CalendarRepository> repositoryProvider,
      Provider<Clock> clockProvider) {
    return new FeastsViewModel_Factory(repositoryProvider, clockProvider);
  }

  public static FeastsViewModel newInstance(CalendarRepository repository, Clock clock) {
    return new FeastsViewModel(repository, clock);
  }
}
