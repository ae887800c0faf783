// Stand-in for the WebView plugin's host API (the Flutter plugin isn't part of this project).
package e0

/** The host side of a WebView API. */
open class WebViewHostApi
