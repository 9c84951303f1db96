package ru.nordelor.app.data.repository

import ru.nordelor.app.domain.EventKind

/**
 * Only these kinds count as great feasts.
 */
private val GREAT_KINDS = setOf(EventKind.PASCHA, EventKind.TWELVE_FEAST, EventKind.GREAT_FEAST)
