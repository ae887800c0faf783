// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.extractor.text

/** Cues with the time they show. */
class CuesWithTiming

/** Extracts subtitles; [samples] are the cues it has yet to output. */
class SubtitleExtractor {
  @JvmField val samples = ArrayDeque<CuesWithTiming>()

  companion object {
    @JvmStatic
    fun addCues(extractor: SubtitleExtractor, cues: CuesWithTiming) {
      extractor.samples.addLast(cues)
    }
  }
}
