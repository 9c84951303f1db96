/*
 * Declares one hook for filling a RecordingService's injected members.
 */
package ru.nordelor.app.data.recording;

public interface RecordingService_GeneratedInjector {
  void injectRecordingService(RecordingService recordingService);
}
