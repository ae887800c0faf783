// Stand-in for the Flutter embedding's message reply, which the Flutter engine provides.
package e1

/** Sends the answer to a message back to the Dart side. */
fun interface ReplyCallback {
  fun reply(reply: Any?)
}
