// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.extractor.ts

import androidx.media3.extractor.TrackOutput

/** Reads SEI messages; [outputs] are its caption outputs. */
class SeiReader(@JvmField val outputs: Array<TrackOutput>)
