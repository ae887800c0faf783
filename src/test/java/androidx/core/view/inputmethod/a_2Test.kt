/*
 * Robolectric tests that build a_2 from a mode number and a target object, call one of its
 * methods, and check what reached the target through recording lists, listeners or shadows.
 * Answers and the reply helper capture the answers sent back on a channel. Deliveries posted to
 * the main looper are checked only after the looper is idled, so each such test needs that step
 * before it asserts.
 */
package androidx.core.view.inputmethod

import android.content.ClipDescription
import android.net.Uri
import android.os.*
import android.view.View
import android.webkit.*
import android.widget.*
import androidx.core.view.*
import androidx.media3.common.*
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.*
import androidx.media3.exoplayer.trackselection.*
import androidx.media3.extractor.*
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.*
import androidx.media3.extractor.ts.SeiReader
import androidx.webkit.*
import com.yunwu.zxwlcx.mrjh.MainActivity
import e2.*
import java.lang.reflect.Proxy
import java.security.PublicKey
import java.security.cert.*
import java.util.Random
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** Records a channel's answers; with [failing], success throws. */
class Answers(private val failing: Boolean = false) : t1.ChannelResult {
  @JvmField val list = ArrayList<Any?>()

  override fun success(result: Any?) {
    // When failing is set, check throws IllegalStateException("gone") before anything is recorded,
    // so a test can see how a handler copes when success itself fails.
    check(!failing) { "gone" }
    list.add(result)
  }

  override fun error(code: String, message: String?, details: Any?) {
    list.add(listOf(code, message))
  }
}

@RunWith(RobolectricTestRunner::class)
class a_2Test {
  private val context = RuntimeEnvironment.getApplication()

  /** The start: MainActivity's handler, called as the Flutter side calls it. */
  @Test
  fun startBackDesktopAnswersTrueAndMovesTaskToBack() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val answers = Answers()
    // An unknown method goes first; the list holding only true afterwards means that call added
    // neither a success nor an error.
    activity.channelHandler.onMethodCall(u1.ChannelCall("other"), answers)
    activity.channelHandler.onMethodCall(u1.ChannelCall("backDesktop"), answers)
    assertEquals(listOf(true), answers.list)
    assertTrue(shadowOf(activity).isTaskMovedToBack)
  }

  @Test
  fun keyEventReplyReportsHandledOnce() {
    val replies = listOf(JSONObject("{\"handled\":true}"), null, JSONObject(), JSONObject("{\"handled\":1}"))
    // Pairs each reply with its expected flag: {"handled":true} gives true, while null, an empty
    // object and {"handled":1} all give false, so only a boolean true counts as handled.
    for ((reply, expected) in replies.zip(listOf(true, false, false, false))) {
      val seen = ArrayList<Boolean>()
      // The inner a_2 wraps the key callback and the outer a_2 wraps the inner one; each reply
      // must give exactly one report.
      a_2(0, a_2(0, l1.KeyEventCallback { seen.add(it) })).onReply(reply)
      assertEquals(listOf(expected), seen)
    }
  }

  @Test
  fun commitContentGoesToTheViewsReceiver() {
    val view = View(context)
    val received = ArrayList<ContentInfoCompat>()
    var keepPart = false
    ViewCompat.setOnReceiveContentListener(view, arrayOf("image/*")) { _, payload ->
      received.add(payload)
      if (keepPart) payload else null
    }
    val info = InputContentInfoCompat(Uri.parse("content://a/b"), ClipDescription("b", arrayOf("image/png")), null)
    val opts = Bundle()
    assertTrue(a_2(0, view).onCommitContent(info, 0, opts))
    assertEquals(info.contentUri, received[0].clip.getItemAt(0).uri)
    // Flag 1 (grant read URI permission) must add the InputContentInfo under the extra key and
    // leave the caller's opts bundle empty.
    assertTrue(a_2(0, view).onCommitContent(info, 1, opts))
    assertTrue(received[1].extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    assertTrue(opts.isEmpty)
    keepPart = true
    // Once the listener hands the payload back unconsumed, the commit must report false; a null
    // opts bundle is passed here as well.
    assertFalse(a_2(0, view).onCommitContent(info, 0, null))
  }

  @Test
  fun startUpResultReachesTheCallbackOnTheMainLooper() {
    val result = WebViewStartUpResult::class.java.let {
      // Proxy accepts only interfaces; every method of this instance returns null, since later
      // only its identity is compared.
      Proxy.newProxyInstance(it.classLoader, arrayOf(it)) { _, _, _ -> null } as WebViewStartUpResult
    }
    val got = ArrayList<Any>()
    a_2(0, WebViewCompat.WebViewStartUpCallback { got.add(it) }).onSuccess(result)
    // Nothing arrives synchronously; idling the main looper runs the posted delivery.
    assertTrue(got.isEmpty())
    shadowOf(Looper.getMainLooper()).idle()
    assertSame(result, got.single())
  }

  @Test
  fun viewMatchesAnyOfTheClasses() {
    val view = TextView(context)
    assertTrue(a_2(0, arrayOf(Button::class.java, TextView::class.java)).matchesAnyClass(view))
    assertFalse(a_2(0, arrayOf(Button::class.java)).matchesAnyClass(view))
    assertFalse(a_2(0, arrayOf<Class<*>>()).matchesAnyClass(view))
  }

  @Test
  fun cuesGoToTheExtractorOrTheConsumer() {
    val cues = CuesWithTiming()
    val extractor = SubtitleExtractor()
    val consumed = ArrayList<CuesWithTiming>()
    // Mode 7 must queue the cues on the extractor, and mode 0 must pass them to the consumer, both
    // as the same object.
    a_2(7, extractor).accept(cues)
    a_2(0, k0.CueConsumer { consumed.add(it) }).accept(cues)
    assertSame(cues, extractor.samples.single())
    assertSame(cues, consumed.single())
  }

  @Test
  fun trackInfosAreBuiltWithTheStoredParameters() {
    val params = DefaultTrackSelector.Parameters()
    val infos: List<DefaultTrackSelector.TrackInfo> = a_2(0, params).create(3, TrackGroup(2), intArrayOf(4, 0))
    // Worked: renderer 3, two tracks and supports [4, 0] give (3, 0, 4) and (3, 1, 0), one info
    // for each track index.
    assertEquals(listOf(listOf(3, 0, 4), listOf(3, 1, 0)), infos.map { listOf(it.rendererIndex, it.trackIndex, it.formatSupport) })
    assertTrue(infos.all { it.params === params })
  }

  @Test
  fun preloadEventsReachTheListener() {
    val events = ArrayList<Any>()
    val listener = object : BasePreloadManager.Listener {
      override fun onCompleted(mediaItem: MediaItem) { events.add(mediaItem) }
      override fun onError(error: PreloadException) { events.add(error) }
    }
    val error = PreloadException("failed")
    val item = MediaItem()
    // Mode 1 must report the error, and mode 0 must report completion with the source's item, in
    // that order.
    a_2(1, error).invoke(listener)
    a_2(0, MediaSource(item)).invoke(listener)
    assertEquals(listOf(error, item), events)
  }

  /**
   * Runs a_2 as a message listener with args as the message list; single() fails unless exactly
   * one reply came, and that reply must be a list.
   */
  private fun reply(mode: Int, b: Any, vararg args: Any?): List<*> {
    val replies = ArrayList<Any?>()
    a_2(mode, b).onMessage(args.toList(), e1.ReplyCallback { replies.add(it) })
    return replies.single() as List<*>
  }

  private fun certificate(encoded: ByteArray?) = object : Certificate("X.509") {
    override fun getEncoded() = encoded ?: throw CertificateEncodingException("bad")
    override fun verify(key: PublicKey) {}
    override fun verify(key: PublicKey, sigProvider: String) {}
    override fun toString() = "certificate"
    override fun getPublicKey(): PublicKey? = null
  }

  @Test
  fun hostMessagesAnswerOnce() {
    val handled = ArrayList<Int>()
    // The message targets a main-looper handler, so its what value 5 is recorded only after
    // idle(), while the reply [null] comes at once.
    val message = Handler(Looper.getMainLooper()) { handled.add(it.what) }.obtainMessage(5)
    assertEquals(listOf(null), reply(15, d1.ApiContext(), message))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(5), handled)

    val host = e0.WebViewHostApi()
    val bytes = byteArrayOf(1, 2)
    assertSame(bytes, reply(16, host, certificate(bytes))[0])
    // A throwing getEncoded must come back as an error list headed by RuntimeException, not by the
    // CertificateEncodingException that was raised.
    assertEquals("RuntimeException", reply(16, host, certificate(null))[0])

    var hidden = 0
    reply(17, d1.ApiContext(), WebChromeClient.CustomViewCallback { hidden++ })
    assertEquals(1, hidden)

    val registrar = ProxyRegistrar()
    val api = ProxyApiImpl(registrar)
    // Identifiers 7 and 8 must map in the messenger to new instances tied to the API and to the
    // name they were given.
    reply(18, api, 7L)
    reply(20, ChannelProxyApi(registrar), 8L, "channel")
    assertSame(api, (registrar.messenger[7L] as ResultHandler).api)
    assertEquals("channel", (registrar.messenger[8L] as NamedResultHandler).name)

    val calls = ArrayList<Any>()
    reply(19, host, GeolocationPermissions.Callback { o, a, r -> calls.addAll(listOf(o, a, r)) }, "https://a", true, false)
    assertEquals(listOf("https://a", true, false), calls)

    assertEquals(3, reply(21, host, WebView(context).settings, true).size)
    // Mode 0 with a feature name is expected to answer whether it is supported: true for
    // VISUAL_STATE_CALLBACK and false for PAYMENT_REQUEST.
    assertEquals(listOf(true), reply(0, d1.ApiContext(), WebViewFeature.VISUAL_STATE_CALLBACK))
    assertEquals(listOf(false), reply(0, d1.ApiContext(), WebViewFeature.PAYMENT_REQUEST))
  }

  @Test
  fun seiCaptionsGoToTheExtractorsOutputs() {
    val samples = ArrayList<Any>()
    val data = ParsableByteArray(byteArrayOf(1))
    // Mode 6 uses the MP4 extractor's caption outputs and mode 0 uses the SEI reader's; each
    // output must get its own presentation time.
    a_2(6, FragmentedMp4Extractor(arrayOf(TrackOutput { t, _ -> samples.add("mp4 $t") }))).consume(5, data)
    a_2(0, SeiReader(arrayOf(TrackOutput { t, _ -> samples.add("sei $t") }))).consume(6, data)
    assertEquals(listOf("mp4 5", "sei 6"), samples)
  }

  @Test
  fun flacSeekTargetsTheSampleAtTheTime() {
    // 500,000 µs at 44,100 Hz is 500000 × 44100 / 1000000 = 22050 samples.
    assertEquals(22050L, a_2(0, FlacStreamMetadata(44100)).timeUsToTargetTime(500_000))
  }

  @Test
  fun randomSelectionsShareTheFactorysRandom() {
    val selectionFactory = a_2(0, RandomTrackSelection.Factory(Random(1)))
    val definition = ExoTrackSelection.Definition(TrackGroup(3), intArrayOf(0, 2), 0)
    val picks = List(5) { (selectionFactory.createAdaptiveTrackSelection(definition) as RandomTrackSelection).selectedIndex }
    val random = Random(1)
    // Five picks of nextInt(2) over the two allowed tracks match a fresh Random(1) only if every
    // selection drew from the factory's one Random in turn.
    assertEquals(List(5) { random.nextInt(2) }, picks)
  }

  @Test
  fun audioCallsAnswerAndErrorsComeBack() {
    val plugin = q3.AndroidAudioPlugin()
    val answers = Answers()
    // Mode 0 must record the method on the plugin and answer success(null).
    a_2(0, plugin).onMethodCall(u1.ChannelCall("play"), answers)
    assertEquals("play", plugin.method)
    val failing = Answers(failing = true)
    // Mode 1 meets a result whose success throws; the failure must come back as an error with code
    // "Unexpected AndroidAudioError" and the exception's message.
    a_2(1, plugin).onMethodCall(u1.ChannelCall("pause"), failing)
    assertEquals(listOf(null), answers.list)
    assertEquals(listOf(listOf("Unexpected AndroidAudioError", "gone")), failing.list)
  }
}
