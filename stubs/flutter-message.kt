// Stand-in for the Flutter embedding's binary-messenger handler, which the Flutter engine calls.
package f2

import e1.ReplyCallback

/** Handles a message from the Dart side and answers through [ReplyCallback]. */
fun interface MessageListener {
  fun onMessage(message: Any?, reply: ReplyCallback)
}
