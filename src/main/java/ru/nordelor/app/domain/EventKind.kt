/*
 * Kinds of calendar events; DayInfo uses one as its optional highlight.
 */
package ru.nordelor.app.domain

enum class EventKind { PASCHA, TWELVE_FEAST, GREAT_FEAST, FEAST, MEMORY, FAST_PERIOD, FAST_FREE_WEEK }
