/*
 * A stand-in for the device's playback speed under Robolectric: a shadow of android.media.MediaPlayer
 * on top of Robolectric's own, which leaves getPlaybackParams/setPlaybackParams native (null, no-op).
 * It keeps the last PlaybackParams set and, as a device does, a non-zero speed sets a player that
 * is not playing going.
 */
package ru.nordelor.app.stubs

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

@Implements(MediaPlayer::class)
class ShadowPlaybackSpeed : ShadowMediaPlayer() {
    private var params: PlaybackParams = PlaybackParams().setSpeed(1f)

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
        if (params.speed > 0f && !isPlaying) start()
    }
}
