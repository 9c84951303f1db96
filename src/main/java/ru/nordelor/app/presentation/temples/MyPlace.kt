package ru.nordelor.app.presentation.temples

/** Позиция пользователя с точностью определения. */
data class MyPlace(val lat: Double, val lon: Double, val accuracy: Float)
