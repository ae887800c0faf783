// Stand-in for the WebView plugin's reply wrapper (the Flutter plugin isn't part of this project).
package a3

/** Wraps a successful result the way the Dart side reads it. */
object ResultWrapper {
  fun listOf(result: Any?): List<Any?> = kotlin.collections.listOf(result)
}
