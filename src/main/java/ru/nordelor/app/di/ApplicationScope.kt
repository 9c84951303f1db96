package ru.nordelor.app.di

import javax.inject.Qualifier

/**
 * Qualifier for the app-wide [kotlinx.coroutines.CoroutineScope].
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
