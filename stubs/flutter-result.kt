// Stand-in for the Flutter embedding's method-channel result, which the Flutter engine provides.
package t1

import u1.ResultSink

/** Answers a method call with a result or an error. */
interface ChannelResult : ResultSink {
  /**
   * Flutter's MethodChannel.Result also has notImplemented(), which this stub lacks.
   */
  fun success(result: Any?)

  fun error(code: String, message: String?, details: Any?)
}
