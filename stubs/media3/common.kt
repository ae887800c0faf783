// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.common

/** A group of [length] tracks that carry the same content. */
class TrackGroup(@JvmField val length: Int)

/** A piece of media that a player can play. */
class MediaItem
