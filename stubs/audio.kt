// Stand-in for the audio plugin: there is no audio device here.
package q3

import t1.ChannelResult
import u1.ChannelCall

/** The audio plugin; it keeps the last method called on it. */
class AndroidAudioPlugin {
  @JvmField var method: String? = null
}

/** Runs an audio method call on [plugin]. */
class AudioMethodHandler(@JvmField val mode: Int, @JvmField val plugin: AndroidAudioPlugin) {
  fun invoke(call: ChannelCall, result: ChannelResult) {
    plugin.method = call.method
    result.success(null)
  }
}
