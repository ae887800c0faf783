// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem

/** A source of the media of one [MediaItem]. */
class MediaSource(private val mediaItem: MediaItem) {
  fun getMediaItem(): MediaItem = mediaItem
}
