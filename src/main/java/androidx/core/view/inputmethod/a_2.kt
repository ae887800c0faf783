/*
 * Adapts many unrelated callback interfaces to one class: each callback casts the stored object b
 * to the type that callback needs, then forwards the call to it. For callbacks that cover several
 * cases, the integer tag a picks the branch, and an unmatched tag falls into the else branch. Both
 * fields are set once at construction and nothing else is stored, so calls carry no shared state
 * between them. The only requirement is that b has the runtime type the invoked callback and tag
 * expect; otherwise the cast throws ClassCastException.
 */
package androidx.core.view.inputmethod

import a3.ResultWrapper

import android.app.Activity
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.yunwu.zxwlcx.mrjh.MainActivity

import e0.WebViewHostApi

import e2.ChannelProxyApi
import e2.NamedResultHandler
import e2.ProxyApi
import e2.ProxyApiImpl
import e2.ProxyRegistrar
import e2.ResultHandler

import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException

import k0.CueConsumer

import l1.KeyEventCallback

import t1.ChannelResult

import u1.CallbackListener
import u1.ViewPredicate
import u1.ChannelCall
import u1.MethodCallHandler
import u1.ResultSink

import d1.ApiContext
import e1.ReplyCallback
import f2.MessageListener
import k3.ExceptionUtils
import q3.AudioMethodHandler
import q3.AndroidAudioPlugin

/**
 * Shared implementation of several callback interfaces; [a] selects the behaviour and [b] holds the object it works on.
 */
public class a_2(
  @JvmField public val a: Int,
  @JvmField public val b: Any?
) : InputConnectionCompat.OnCommitContentListener, ListenerSet.Event<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingSeiMessageQueue.SeiConsumer, Consumer<Any?>, WebViewCompat.WebViewStartUpCallback, ViewPredicate, CallbackListener, MessageListener, MethodCallHandler {
  /**
   * Here b must be another a_2 whose own b is the KeyEventCallback, which is told exactly once per
   * reply. A null reply counts as not handled.
   */
  override fun onReply(result: Any?) {
    val owner = b as a_2
    var handled = false
    if (result != null) {
      val message = result as org.json.JSONObject
      try {
        // getBoolean throws when the "handled" key is absent or not a boolean, and that case is
        // logged and reported as not handled.
        handled = message.getBoolean("handled")
      } catch (e: org.json.JSONException) {
        android.util.Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
        handled = false
      }

    }

    (owner.b as KeyEventCallback).onKeyEventHandled(handled)
  }

  /**
   * Converts IME-committed content into a ContentInfoCompat and offers it to the view held in b,
   * returning true only if the view takes all of it.
   */
  override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: android.os.Bundle?): Boolean {
    val targetView = b as android.view.View
    var resultBundle = opts
    // From API 25, when the read-URI grant flag is set, permission is requested before the URI
    // reaches the view. If the request fails, the method returns false and never builds a payload.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
      if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
        try {
          inputContentInfo.requestPermission()
        } catch (e: Exception) {
          android.util.Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
          return false
        }

        // The framework object is placed into the extras so that a receiver can reach the original
        // input content info.
        val inputContentInfoObj = inputContentInfo.unwrap() as android.os.Parcelable?
        if (resultBundle == null) {
          // A null opts gets a fresh Bundle, while a non-null one is copied. The caller's bundle
          // is therefore never changed by the putParcelable below.
          resultBundle = android.os.Bundle()
        } else {
          resultBundle = android.os.Bundle(resultBundle)
        }

        resultBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoObj)
      }

    }

    // Holds a single item for the content URI, described by the content's own description.
    val clip = android.content.ClipData(inputContentInfo.getDescription(), android.content.ClipData.Item(inputContentInfo.getContentUri()))
    val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfo.getLinkUri()).setExtras(resultBundle).build()
    // performReceiveContent returns whatever the view did not consume. Null means everything was
    // accepted, giving true, while a non-null remainder gives false.
    return ViewCompat.performReceiveContent(targetView, payload) == null
  }

  /**
   * Re-posts the startup result to the main looper, so the callback in b runs on the main thread
   * whatever thread reported success.
   */
  override fun onSuccess(it: androidx.webkit.WebViewStartUpResult) {
    val callback = b as WebViewCompat.WebViewStartUpCallback
    android.os.Handler(android.os.Looper.getMainLooper()).post(androidx.browser.trusted.c(11, callback, it))
  }

  /**
   * Here b is an array of classes, and the method returns true on the first class the view is an
   * instance of. An empty array gives false.
   */
  override fun matchesAnyClass(view: android.view.View): Boolean {
    for (clazz in b as Array<Class<*>>) {
      if (clazz.isInstance(view)) {
        return true
      }
    }

    return false
  }

  override fun accept(it: Any?) {
    when (a) {
      // Tag 7 routes the cues into the SubtitleExtractor in b. Every other tag hands them to a
      // CueConsumer.
      7 -> SubtitleExtractor.addCues(b as SubtitleExtractor, it as CuesWithTiming)
      else -> (b as CueConsumer).consumeCues(it as CuesWithTiming)
    }
  }

  /**
   * The list is cast unchecked to List<Nothing>, so callers must treat its elements as the track
   * infos created from the Parameters in b.
   */
  @Suppress("UNCHECKED_CAST")
  override fun create(trackType: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<Nothing> {
    val params = b as DefaultTrackSelector.Parameters
    return DefaultTrackSelector.createTrackInfos(trackType, trackGroup, params, formatSupports) as List<Nothing>
  }

  override fun invoke(listener: Any?) {
    // Tag 1 reports the PreloadException in b as an error. Any other tag reports completion with
    // the media item of the MediaSource in b.
    when (a) {
      1 -> {
        val error = b as PreloadException
        (listener as BasePreloadManager.Listener).onError(error)
      }
      else -> {
        val source = b as MediaSource
        (listener as BasePreloadManager.Listener).onCompleted(source.getMediaItem())
      }
    }
  }

  /**
   * The message must be a list whose positional elements match the casts in the chosen branch, and
   * those casts run before each try block. Inside the try, success replies with a one-element
   * list, holding null for calls with no value. Any Throwable is instead passed through
   * ExceptionUtils.wrapError and sent as the reply.
   */
  override fun onMessage(message: Any?, reply: ReplyCallback) {
    when (a) {
      15 -> {
        b as ApiContext
        val target = (message as List<*>)[0] as Message
        val wrappedResult =
          try {
            // Delivers the Message to the Handler it names.
            target.sendToTarget()
            ResultWrapper.listOf(null)
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
      16 -> {
        b as WebViewHostApi
        val certificate = (message as List<*>)[0] as Certificate
        val wrappedResult =
          try {
            val encoded: ByteArray
            try {
              // An encoding failure is rethrown as RuntimeException, so the outer catch turns it
              // into a wrapped error reply.
              encoded = certificate.encoded
            } catch (e: CertificateEncodingException) {
              throw RuntimeException(e)
            }
            // On success, the reply carries the certificate's encoded bytes.
            ResultWrapper.listOf(encoded)
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
      17 -> {
        b as ApiContext
        val callback = (message as List<*>)[0] as WebChromeClient.CustomViewCallback
        val wrappedResult =
          try {
            callback.onCustomViewHidden()
            ResultWrapper.listOf(null)
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
      18 -> {
        val api = b as ProxyApi
        val identifier = (message as List<*>)[0] as Long
        val wrappedResult =
          try {
            // The registrar must be a ProxyRegistrar; if either cast fails, the exception is
            // caught and replied as an error.
            val impl = api as ProxyApiImpl
            (impl.registrar as ProxyRegistrar).messenger.send(identifier, ResultHandler(impl))
            ResultWrapper.listOf(null)
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
      19 -> {
        b as WebViewHostApi
        val args = message as List<*>
        val callback = args[0] as GeolocationPermissions.Callback
        val origin = args[1] as String
        val allow = args[2] as Boolean
        val retain = args[3] as Boolean
        val wrappedResult =
          try {
            // Answers the pending geolocation prompt for this origin, with allow deciding the
            // grant and retain whether it is remembered.
            callback.invoke(origin, allow, retain)
            ResultWrapper.listOf(null)
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
      20 -> {
        val api = b as ChannelProxyApi
        val args = message as List<*>
        val identifier = args[0] as Long
        val text = args[1] as String
        val wrappedResult =
          try {
            (api.registrar as ProxyRegistrar).messenger.send(identifier, NamedResultHandler(text, api))
            ResultWrapper.listOf(null)
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
      21 -> {
        b as WebViewHostApi
        val args = message as List<*>
        val settings = args[0] as WebSettings
        val enabled = args[1] as Boolean
        val wrappedResult =
          try {
            // Toggles the Payment Request API for the given settings.
            WebSettingsCompat.setPaymentRequestEnabled(settings, enabled)
            ResultWrapper.listOf(null)
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
      else -> {
        b as ApiContext
        val feature = (message as List<*>)[0] as String
        val wrappedResult =
          try {
            // The else branch covers every tag outside 15 to 21 and replies whether the named
            // WebView feature is supported.
            ResultWrapper.listOf(WebViewFeature.isFeatureSupported(feature))
          } catch (exception: Throwable) {
            ExceptionUtils.wrapError(exception)
          }
        reply.reply(wrappedResult)
      }
    }
  }

  override fun consume(pts: Long, postSeiNalUnitArray: androidx.media3.common.util.ParsableByteArray) {
    // Tag 6 writes CEA caption data to the FragmentedMp4Extractor's caption outputs. Every other
    // tag writes to the SeiReader's outputs.
    if (a == 6) {
      CeaUtil.consume(pts, postSeiNalUnitArray, (b as FragmentedMp4Extractor).ceaTrackOutputs)
    } else {
      CeaUtil.consume(pts, postSeiNalUnitArray, (b as SeiReader).outputs)
    }
  }

  override fun timeUsToTargetTime(timeUs: Long): Long {
    // Converts a seek target in microseconds into a FLAC sample number, the unit the binary search
    // compares against.
    return (b as FlacStreamMetadata).getSampleNumber(timeUs)
  }

  override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
    val factory = b as RandomTrackSelection.Factory
    // Each selection reuses the factory's random source, so all selections built through one
    // factory draw from one generator.
    return RandomTrackSelection(definition.group, definition.tracks, definition.type, factory.random)
  }

  override fun onMethodCall(call: ChannelCall, result: ResultSink) {
    when (a) {
      // Tags 0 and 1 differ only in the AudioMethodHandler variant they build. Any Throwable it
      // raises is reported on the channel with the code "Unexpected AndroidAudioError".
      0 -> {
        val plugin = b as AndroidAudioPlugin
        val handler = AudioMethodHandler(0, plugin)
        val channelResult = result as ChannelResult
        try {
          handler.invoke(call, channelResult)
        } catch (e: Throwable) {
          channelResult.error("Unexpected AndroidAudioError", e.message, e)
        }
      }
      1 -> {
        val plugin = b as AndroidAudioPlugin
        val handler = AudioMethodHandler(1, plugin)
        val channelResult = result as ChannelResult
        try {
          handler.invoke(call, channelResult)
        } catch (e: Throwable) {
          channelResult.error("Unexpected AndroidAudioError", e.message, e)
        }
      }
      else -> {
        val activity: Activity = b as MainActivity
        // Only "backDesktop" is handled on this path, and any other method name receives no reply.
        if (call.method == "backDesktop") {
          (result as ChannelResult).success(true)
          // Success is sent before the move. With false, moveTaskToBack only acts when this
          // activity is the root of its task.
          activity.moveTaskToBack(false)
        }
      }
    }
  }
}
