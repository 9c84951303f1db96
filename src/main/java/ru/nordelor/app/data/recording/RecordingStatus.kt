/*
 * Recording lifecycle: idle, actively recording, or paused without counting time.
 */
package ru.nordelor.app.data.recording

enum class RecordingStatus { IDLE, RECORDING, PAUSED }
