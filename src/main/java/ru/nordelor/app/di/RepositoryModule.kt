/*
 * Hilt module that binds each of the seven domain repository interfaces to its data-layer
 * implementation, so that injecting BibleRepository, for example, supplies BibleRepositoryImpl.
 */
package ru.nordelor.app.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.nordelor.app.data.repository.BibleRepositoryImpl
import ru.nordelor.app.data.repository.CalendarRepositoryImpl
import ru.nordelor.app.data.repository.IconRepositoryImpl
import ru.nordelor.app.data.repository.PrayerbookRepositoryImpl
import ru.nordelor.app.data.repository.RecordingRepositoryImpl
import ru.nordelor.app.data.repository.TempleRepositoryImpl
import ru.nordelor.app.data.repository.UserPrayerRepositoryImpl
import ru.nordelor.app.domain.BibleRepository
import ru.nordelor.app.domain.CalendarRepository
import ru.nordelor.app.domain.IconRepository
import ru.nordelor.app.domain.PrayerbookRepository
import ru.nordelor.app.domain.RecordingRepository
import ru.nordelor.app.domain.TempleRepository
import ru.nordelor.app.domain.UserPrayerRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds abstract fun bindBibleRepository(impl: BibleRepositoryImpl): BibleRepository
    @Binds abstract fun bindCalendarRepository(impl: CalendarRepositoryImpl): CalendarRepository
    @Binds abstract fun bindIconRepository(impl: IconRepositoryImpl): IconRepository
    @Binds abstract fun bindTempleRepository(impl: TempleRepositoryImpl): TempleRepository
    @Binds abstract fun bindUserPrayerRepository(impl: UserPrayerRepositoryImpl): UserPrayerRepository
    @Binds abstract fun bindPrayerbookRepository(impl: PrayerbookRepositoryImpl): PrayerbookRepository
    @Binds abstract fun bindRecordingRepository(impl: RecordingRepositoryImpl): RecordingRepository
}
