// Stand-in for media3's cue consumer.
package k0

import androidx.media3.extractor.text.CuesWithTiming

/** Takes decoded cues. */
fun interface CueConsumer {
  fun consumeCues(cues: CuesWithTiming)
}
