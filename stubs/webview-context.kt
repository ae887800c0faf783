// Stand-in for the WebView plugin's API context (the Flutter plugin isn't part of this project).
package d1

/** The plugin context that a host API call runs in. */
open class ApiContext
