// Stand-in for the Flutter embedding's key event callback, which the Flutter engine provides.
package l1

/** Learns whether the Dart side handled a key event. */
fun interface KeyEventCallback {
  fun onKeyEventHandled(handled: Boolean)
}
