// Stand-in for media3, whose served 1.8.0 has no BasePreloadManager.Listener.
package androidx.media3.exoplayer.source.preload

import androidx.media3.common.MediaItem

/** Preloads media sources. */
class BasePreloadManager {
  /** Learns how each preload ended. */
  interface Listener {
    fun onCompleted(mediaItem: MediaItem)

    fun onError(error: PreloadException)
  }
}

/** Tells why a preload failed. */
class PreloadException(message: String) : Exception(message)
