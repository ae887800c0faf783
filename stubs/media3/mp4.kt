// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.extractor.mp4

import androidx.media3.extractor.TrackOutput

/** Extracts fragmented MP4; [ceaTrackOutputs] are its caption outputs. */
class FragmentedMp4Extractor(@JvmField val ceaTrackOutputs: Array<TrackOutput>)
