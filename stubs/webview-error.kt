// Stand-in for the WebView plugin's error wrapper (the Flutter plugin isn't part of this project).
package k3

/** Wraps a failure the way the Dart side reads it: code, message and details. */
object ExceptionUtils {
  fun wrapError(throwable: Throwable): List<Any?> =
    listOf(
      throwable.javaClass.simpleName,
      throwable.toString(),
      "Cause: " + throwable.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(throwable)
    )
}
