// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.extractor

import androidx.media3.common.util.ParsableByteArray

/** Takes the samples of one track. */
fun interface TrackOutput {
  fun sample(timeUs: Long, data: ByteArray)
}

/** Seeks by binary search. */
class BinarySearchSeeker {
  /** Turns a seek time into the value the search looks for. */
  fun interface SeekTimestampConverter {
    fun timeUsToTargetTime(timeUs: Long): Long
  }
}

/** What a FLAC stream's header says, of which only the sample rate is needed here. */
class FlacStreamMetadata(@JvmField val sampleRate: Int) {
  /**
   * Unlike media3, the result isn't clamped to the stream's sample range.
   */
  fun getSampleNumber(timeUs: Long): Long = timeUs * sampleRate / 1_000_000
}

/** Writes CEA-608/708 caption data. */
object CeaUtil {
  @JvmStatic
  fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
    // Media3 parses the SEI payloads and writes only the caption data it finds.
    for (output in outputs) {
      output.sample(presentationTimeUs, seiBuffer.data)
    }
  }
}
