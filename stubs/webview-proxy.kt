// Stand-in for the WebView plugin's proxy API classes (the Flutter plugin isn't part of this project).
package e2

/** Keeps the native instances that the Dart side creates, under the identifiers it gives them. */
class InstanceMessenger : HashMap<Long, Any>() {
  fun send(identifier: Long, instance: Any) {
    put(identifier, instance)
  }
}

/** Joins the proxy APIs to the messenger. */
class ProxyRegistrar {
  @JvmField val messenger = InstanceMessenger()
}

/** A proxy API of the plugin. */
open class ProxyApi(@JvmField val registrar: ProxyRegistrar)

/** The proxy API that creates [ResultHandler]s. */
class ProxyApiImpl(registrar: ProxyRegistrar) : ProxyApi(registrar)

/** The proxy API that creates [NamedResultHandler]s. */
class ChannelProxyApi(@JvmField val registrar: ProxyRegistrar)

/** The native object that a [ProxyApiImpl] creates. */
class ResultHandler(@JvmField val api: ProxyApiImpl)

/** The native object that a [ChannelProxyApi] creates, with the name it was given. */
class NamedResultHandler(@JvmField val name: String, @JvmField val api: ChannelProxyApi)
