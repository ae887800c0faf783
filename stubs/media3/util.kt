// Stand-in for media3, stubbed whole: served media3 hides members that a_2 calls.
package androidx.media3.common.util

/** Takes a value. */
fun interface Consumer<T> {
  fun accept(it: T)
}

/** Sends events to listeners. */
class ListenerSet {
  /** An event that is sent to one listener. */
  fun interface Event<T> {
    fun invoke(listener: T)
  }
}

/** Bytes that a reader parses. */
class ParsableByteArray(@JvmField val data: ByteArray)
