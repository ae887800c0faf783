// Stand-in for media3, whose served 1.8.0 has no ReorderingSeiMessageQueue.
package androidx.media3.container

import androidx.media3.common.util.ParsableByteArray

/** Hands SEI messages on in presentation order. */
class ReorderingSeiMessageQueue {
  /** Takes an SEI message with its presentation time. */
  fun interface SeiConsumer {
    fun consume(pts: Long, postSeiNalUnitArray: ParsableByteArray)
  }
}
