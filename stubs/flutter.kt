// Stand-in for the Flutter embedding's method-channel types, which the Flutter engine provides.
package u1

import android.view.View

/** A method call that arrives on a channel. */
class ChannelCall(@JvmField val method: String)

/** Where the answer to a [ChannelCall] goes. */
interface ResultSink

/** Handles the method calls of a channel. */
fun interface MethodCallHandler {
  fun onMethodCall(call: ChannelCall, result: ResultSink)
}

/** Gets the reply to a message sent to the Dart side. */
fun interface CallbackListener {
  fun onReply(result: Any?)
}

/** Tells whether a view is of one of the kinds it looks for. */
fun interface ViewPredicate {
  fun matchesAnyClass(view: View): Boolean
}
