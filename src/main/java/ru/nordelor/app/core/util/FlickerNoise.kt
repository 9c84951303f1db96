package ru.nordelor.app.core.util

import kotlin.math.floor

/**
 * Одномерный плавный шум для мерцания: значение в 0..1, среднее около 0.5,
 * одинаковое для одного [seed] и одного x.
 */
class FlickerNoise(seed: Int) {

    private val values = java.util.Random(seed.toLong()).let { r -> FloatArray(256) { r.nextFloat() } }

    private fun value(x: Float): Float {
        val i = floor(x).toInt()
        val t = x - i
        val s = t * t * (3 - 2 * t)
        val a = values[i and 255]
        val b = values[(i + 1) and 255]
        return a + (b - a) * s
    }

    /** Сумма [octaves] слоёв шума, каждый вдвое чаще и вдвое тише, приведённая к 0..1. */
    fun fbm(x: Float, octaves: Int): Float {
        var sum = 0f
        var amp = 0.5f
        var freq = 1f
        var norm = 0f
        repeat(octaves) {
            sum += amp * value(x * freq)
            norm += amp
            amp *= 0.5f
            freq *= 2f
        }
        return if (norm == 0f) 0.5f else sum / norm
    }
}
