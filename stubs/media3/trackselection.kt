// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup
import java.util.Random

/** A selection of tracks from one group. */
interface ExoTrackSelection {
  /** The group, the indices of its tracks that may be selected, and the selection's type. */
  class Definition(@JvmField val group: TrackGroup, @JvmField val tracks: IntArray, @JvmField val type: Int)
}

/** Selects one of [tracks] at random. */
class RandomTrackSelection(
  @JvmField val group: TrackGroup,
  @JvmField val tracks: IntArray,
  @JvmField val type: Int,
  random: Random
) : ExoTrackSelection {
  @JvmField val selectedIndex = random.nextInt(tracks.size)

  /** Makes random selections that all draw from [random]. */
  class Factory(@JvmField val random: Random)
}

/** Helpers for track selections. */
object TrackSelectionUtil {
  /** Makes an adaptive selection for a definition. */
  fun interface AdaptiveTrackSelectionFactory {
    fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection
  }
}

/** Selects tracks by [Parameters]. */
class DefaultTrackSelector {
  /** What the selection asks for. */
  class Parameters

  /** A track of [trackGroup], with what the renderer supports of it. */
  open class TrackInfo(
    @JvmField val rendererIndex: Int,
    @JvmField val trackGroup: TrackGroup,
    @JvmField val trackIndex: Int,
    @JvmField val params: Parameters,
    @JvmField val formatSupport: Int
  ) {
    /** Builds the infos of a group's tracks. */
    fun interface Factory<T : TrackInfo> {
      fun create(trackType: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<T>
    }
  }

  companion object {
    @JvmStatic
    fun createTrackInfos(rendererIndex: Int, trackGroup: TrackGroup, params: Parameters, formatSupports: IntArray): List<TrackInfo> =
      List(trackGroup.length) { TrackInfo(rendererIndex, trackGroup, it, params, formatSupports[it]) }
  }
}
