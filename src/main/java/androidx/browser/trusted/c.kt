/*
 * Runnable that, in mode 11, passes the WebViewStartUpResult held in c to the
 * WebViewStartUpCallback held in b; with any other value of a, run does nothing.
 */
package androidx.browser.trusted

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

/**
 * Shared Runnable; [a] selects the behaviour, [b] and [c] hold what it works on.
 */
public class c(
  @JvmField public val a: Int,
  @JvmField public val b: Any?,
  @JvmField public val c: Any?
) : Runnable {
  override fun run() {
    // Mode 11 hands a WebView start-up result to its callback.
    if (a == 11) {
      (b as WebViewCompat.WebViewStartUpCallback).onSuccess(c as WebViewStartUpResult)
    }
  }
}
