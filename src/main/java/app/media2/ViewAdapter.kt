/*
 * Implements several unrelated interfaces on one class by storing two untyped values, delegate and
 * extra, and casting them inside each method. Which methods work depends on what was passed in.
 * The View constructor backs getInputMethodManager, and the kind constructor backs putValue or
 * clear. Other callers pass the objects each override casts, such as a Gson and a TypeAdapter, a
 * WebSocket delegate, or handler thread suppliers for codecs. A mismatched pairing fails with a
 * ClassCastException at the first cast, not at construction.
 */
package app.media2

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Trace
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.graphics.j0_2
import ve.e0_2
import ve.f0_2
import ve.z_2
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import f7.d0_2
import h1.k0_2
import of.q0_2
import p5.y_2
import pd.a0_2
import java.io.IOException
import u2.x0

/**
 * Generic adapters from different parties.
 */
class ViewAdapter(
  @JvmField var delegate: Any?,
  @JvmField var extra: Any?
) :
  b6.l, i6.p_2, k0_2, ve.e_2, of.g_2, of.m_2,
  x0 {
  // Same as the primary constructor with the two values in reverse order.
  constructor(extra: Any?, delegate: Any?, swapped: Boolean) : this(delegate = delegate, extra = extra)
  constructor(tables: Array<String>, e: oe.e_2) : this(delegate = tables, extra = e)
  /**
   * Kind 13 gives a HashMap with an ArrayList, as putValue expects; kind 15 gives two ArrayLists;
   * any other value gives two SparseIntArrays, as clear expects.
   */
  constructor(kind: Int, flag: Boolean) : this(null, null) {
    when (kind) {
      13 -> {
        delegate = java.util.HashMap<Any?, Any?>()
        extra = ArrayList<Any?>()
      }
      15 -> {
        delegate = ArrayList<Any?>()
        extra = ArrayList<Any?>()
      }
      else -> {
        delegate = SparseIntArray()
        extra = SparseIntArray()
      }
    }
  }
  constructor() : this(null, null)
  constructor(view: View) : this(view, null) {
    // The InputMethodManager is looked up on the first getInputMethodManager call; NONE mode means
    // the lazy does no locking on that first access.
    extra = lazy(LazyThreadSafetyMode.NONE) { (this.delegate as View).context.getSystemService("input_method") }
  }

  ///////////////////////////////////////////////////////////////////////////
  // from h1.k0_2
  ///////////////////////////////////////////////////////////////////////////

  override fun c(integer: Int?): MutableList<Any> {
    // Starts from the delegate's own list. When the source's v is negative, that list is returned
    // as is; otherwise the children found at that index are joined with it through pd.m_2.k0.
    val list = (this.delegate as k0_2).c(null)
    val source = this.extra as g1.k_2
    val index = source.v
    if (index < 0) return list
    val group = source.E(source.b, index)
    val children = ee.a_2.B(source, integer, index, group)
    return pd.m_2.k0(children, list)
  }

  ///////////////////////////////////////////////////////////////////////////
  // from i6.p_2
  ///////////////////////////////////////////////////////////////////////////

  override fun d(uri: Uri?, e: r5.e_2?): z5.m_2 {
    val parsed = (this.delegate as i6.p_2).d(uri, e)
    val filters = this.extra as List<*>?

    if (filters.isNullOrEmpty()) {
      return parsed
    }
    return parsed.a(filters) as z5.m_2
  }

  ///////////////////////////////////////////////////////////////////////////
  // from b6.l
  ///////////////////////////////////////////////////////////////////////////

  override fun o(configuration: ob.o_2): b6.d_2 {
    // Creates a codec by name inside a trace section, wraps it with handler threads from extra and
    // delegate, then configures it.
    val codecName = (configuration.a as b6.p_2).a_3
    var adapter: b6.d_2? = null
    var codec: MediaCodec? = null
    try {
      Trace.beginSection("createCodec:" + codecName)
      codec = MediaCodec.createByCodecName(codecName)
      val callback = b6.g_2(codec, (this.extra as b6.c_2).get() as HandlerThread)
      adapter = b6.d_2(codec, (this.delegate as b6.c_2).get() as HandlerThread, callback, configuration.f as p8.m_2?)
      Trace.endSection()
      val surface = configuration.d as Surface?
      val flags = if (surface == null && (configuration.a as b6.p_2).h && y_2.a_3 >= 35) 8 else 0
      b6.d_2.b(adapter, configuration.b as MediaFormat?, surface, configuration.e as MediaCrypto?, flags)
      return adapter
    } catch (e: Exception) {
      // On any failure, whatever was created is released: the raw codec if the adapter was not
      // built yet, otherwise the adapter through a(). The exception is then rethrown.
      if (adapter == null) {
        if (codec != null) {
          codec.release()
        }
      } else {
        adapter.a()
      }
      throw e
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // from h1.k0_2
  ///////////////////////////////////////////////////////////////////////////

  override fun g(): Boolean {
    return (this.delegate as k0_2).g()
  }

  ///////////////////////////////////////////////////////////////////////////
  // from of.m_2
  ///////////////////////////////////////////////////////////////////////////
  override fun e(value: Any?): Any? {
    val body = value as f0_2
    val gson = this.delegate as Gson
    var reader = body.n
    // The reader is built once per body with the content type's charset, or ke.b_2.a when there is
    // none, and cached on body.n for reuse.
    if (reader == null) {
      val source = body.e()
      val contentType = body.d()
      val charset = contentType?.a(ke.b_2.a) ?: ke.b_2.a
      reader = e0_2(source, charset)
      body.n = reader
    }
    val jsonReader = gson.newJsonReader(reader)
    return try {
      val result = (this.extra as TypeAdapter<*>).read(jsonReader)
      // Trailing content fails the read; for example, a body with two JSON objects back to back
      // throws after the first one.
      if (jsonReader.peek() !== JsonToken.END_DOCUMENT) {
        throw JsonIOException("JSON document was not fully consumed.")
      }
      result
    } finally {
      // The body is closed whether the read succeeds or throws.
      body.close()
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // from of.g_2
  ///////////////////////////////////////////////////////////////////////////
  override fun a(call: of.d_2?, response: q0_2?) {
    (this.extra as of.n_2).n.execute(d0_2(this, this.delegate as of.g_2, response, 6))
  }

  /**
   * Both callbacks hand the work to the executor n of extra instead of running it here; d0_2
   * carries the target, the response or the error, and 6 or 7 as its last argument.
   */
  override fun f(call: of.d_2?, e: Throwable?) {
    (this.extra as of.n_2).n.execute(d0_2(this, this.delegate as of.g_2, e, 7))
  }

  ///////////////////////////////////////////////////////////////////////////
  // from ve.e_2
  ///////////////////////////////////////////////////////////////////////////
  override fun m(call: ze.i?, e: IOException?) {
    (this.delegate as jf.d_2).c(e, null)
  }

  override fun r(call: ze.i?, response: ve.d0_2) {
    // Checks the response and gets streams from exchange.j(). An IOException there is reported to
    // the delegate with the response, and the response is passed to we.b_2.d. The exchange, when
    // present, gets c(true, true, null), and the handler ends.
    val exchange = response.z
    val streams: ze.l?
    try {
      (this.delegate as jf.d_2).a(response, exchange)
      streams = exchange.j()
    } catch (e: IOException) {
      (this.delegate as jf.d_2).c(e, response)
      we.b_2.d(response)
      if (exchange != null) {
        exchange.c(true, true, null)
      }
      return
    }

    // expectSdkVersion collects every reason to reject the negotiated extensions; the other
    // variables record the per-message deflate parameters.
    var expectSdkVersion = false
    var perMessageDeflate = false
    var clientNoContextTakeover = false
    var clientMaxWindowBits: Int? = null
    var serverMaxWindowBits: Int? = null
    var serverNoContextTakeover = false

    // Parse the negotiated extensions from the response headers.
    val headers = response.s
    val size = headers.size()
    var index = 0
    // Every Sec-WebSocket-Extensions header, matched case-insensitively, is walked extension by
    // extension and parameter by parameter.
    while (index < size) {
      if (ke.m_2.l0(headers.f(index), "Sec-WebSocket-Extensions", true)) {
        val header = headers.h(index)
        var pos = 0
        while (pos < header.length) {
          val extensionEnd = we.b_2.h(header, ',', pos, 0, 4)
          val nameEnd = we.b_2.f(header, ';', pos, extensionEnd)
          val extension = we.b_2.z(pos, header, nameEnd)
          pos = nameEnd + 1
          // A second permessage-deflate entry, or any other extension name, marks the response as
          // unexpected.
          if (extension.equals("permessage-deflate", ignoreCase = true)) {
            if (perMessageDeflate) {
              expectSdkVersion = true
            }
            while (pos < extensionEnd) {
              val parameterEnd = we.b_2.f(header, ';', pos, extensionEnd)
              val equalsIndex = we.b_2.f(header, '=', pos, parameterEnd)
              val name = we.b_2.z(pos, header, equalsIndex)
              var value: String? = null
              if (equalsIndex < parameterEnd) {
                  val rawValue = we.b_2.z(equalsIndex + 1, header, parameterEnd)
                  // A value of at least two characters that passes both quote checks has its first
                  // and last characters dropped; for example, a quoted 10 becomes 10.
                  if (rawValue.length >= 2 && ke.m_2.q0(rawValue, "\"", false) && ke.f_2.v0(rawValue, "\"")) {
                      value = rawValue.substring(1, rawValue.length - 1)
                  } else {
                      value = rawValue
                  }
              }
              pos = parameterEnd + 1

              // Each parameter may appear once. Any of these sets expectSdkVersion: a repeat, an
              // unknown name, a value on a no_context_takeover flag, or a window-bits value that
              // is missing or for which ke.m_2.r0 returns null.
              when {
                name.equals("client_max_window_bits", ignoreCase = true) -> {
                  if (clientMaxWindowBits != null) expectSdkVersion = true
                  clientMaxWindowBits = value?.let { ke.m_2.r0(it) }
                  if (clientMaxWindowBits == null) expectSdkVersion = true
                }
                name.equals("client_no_context_takeover", ignoreCase = true) -> {
                  if (clientNoContextTakeover) expectSdkVersion = true
                  if (value != null) expectSdkVersion = true
                  clientNoContextTakeover = true
                }
                name.equals("server_max_window_bits", ignoreCase = true) -> {
                  if (serverMaxWindowBits != null) expectSdkVersion = true
                  serverMaxWindowBits = value?.let { ke.m_2.r0(it) }
                  if (serverMaxWindowBits == null) expectSdkVersion = true
                }
                name.equals("server_no_context_takeover", ignoreCase = true) -> {
                  if (serverNoContextTakeover) expectSdkVersion = true
                  if (value != null) expectSdkVersion = true
                  serverNoContextTakeover = true
                }
                else -> expectSdkVersion = true
              }
            }
            perMessageDeflate = true
          } else {
            expectSdkVersion = true
          }
        }
      }
      index++
    }

    val extensions = jf.e_2(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, expectSdkVersion)
    (this.delegate as jf.d_2).d = extensions

    // Closes with code 1010 when any problem was found, when client_max_window_bits is present at
    // all, or when server_max_window_bits is outside 8..15; for example, 16 closes and 9 does not.
    // The open sequence below still runs afterwards.
    if (expectSdkVersion || clientMaxWindowBits != null || (serverMaxWindowBits != null && serverMaxWindowBits !in (8..15))) {
      val webSocket = this.delegate as jf.d_2
      synchronized(webSocket) {
        // o is cleared under the delegate's lock before b is called with the close code.
        webSocket.o.clear()
        webSocket.b(1010, "unexpected Sec-WebSocket-Extensions in response header")
      }
    }

    // Any exception while starting or in onOpen is reported through c with no response.
    try {
      val name = we.b_2.g + " WebSocket " + (this.extra as z_2).a.g()
      (this.delegate as jf.d_2).d(name, streams)
      val webSocket = this.delegate as jf.d_2
      webSocket.a_3.onOpen(webSocket, response)
      (this.delegate as jf.d_2).e()
    } catch (e: Exception) {
      (this.delegate as jf.d_2).c(e, null)
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // from u2.x0
  ///////////////////////////////////////////////////////////////////////////
  override fun b(
    view: View,
    fArr: FloatArray
  ) {
    // fArr is passed to j0_2.d before mapping, then receives each transform from the root down.
    j0_2.d(fArr)
    mapMatrixToWindow(view, fArr)
  }

  /**
   * Recurses to the top view first, so the root's transforms enter fArr before each child's. Each
   * level adds its negated scroll, then its offset: left and top for a view with a View parent, or
   * getLocationInWindow for the top view. For example, a child at left 20 scrolled by 5
   * contributes -5, then +20, on x. scratch and location are shared buffers in delegate and extra,
   * so calls on one instance must not overlap.
   */
  fun mapMatrixToWindow(view: View, fArr: FloatArray) {
    val scratch = this.delegate as FloatArray
    val parent = view.parent
    if (parent is View) {
      mapMatrixToWindow(parent, fArr)
      var dx = -view.scrollX.toFloat()
      var dy = -view.scrollY.toFloat()
      j0_2.d(scratch)
      j0_2.f(scratch, dx, dy)
      u2.j0_2.s(fArr, scratch)
      dx = view.left.toFloat()
      dy = view.top.toFloat()
      j0_2.d(scratch)
      j0_2.f(scratch, dx, dy)
      u2.j0_2.s(fArr, scratch)
    } else {
      val location = this.extra as IntArray
      view.getLocationInWindow(location)
      var dx = -view.scrollX.toFloat()
      var dy = -view.scrollY.toFloat()
      j0_2.d(scratch)
      j0_2.f(scratch, dx, dy)
      u2.j0_2.s(fArr, scratch)
      dx = location[0].toFloat()
      dy = location[1].toFloat()
      j0_2.d(scratch)
      j0_2.f(scratch, dx, dy)
      u2.j0_2.s(fArr, scratch)
    }
    // The view's own matrix is combined last and is skipped when it is the identity.
    val matrix = view.matrix
    if (!matrix.isIdentity) {
      a2.e0_2.w(matrix, scratch)
      u2.j0_2.s(fArr, scratch)
    }
  }

  /**
   * Allowed only while the delegate's h is true. The k.g_2 recreator is created on first use and
   * kept in extra. Reflection checks that androidx.lifecycle.l has a no-argument constructor
   * before its class name is added. The set is a LinkedHashSet, so repeat calls store the name
   * once and keep insertion order.
   */
  fun registerRecreator() {
    if (!(this.delegate as s7.a_2).h) {
      throw IllegalStateException("Can not perform this action after onSaveInstanceState")
    }
    this.extra = this.extra as k.g_2? ?: k.g_2(this)
    try {
      androidx.lifecycle.l::class.java.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
      throw IllegalArgumentException(
        "Class " + androidx.lifecycle.l::class.java.simpleName +
          " must have default constructor in order to be automatically recreated", e
      )
    }
    val recreator = this.extra as k.g_2?
    if (recreator != null) {
      val name = androidx.lifecycle.l::class.java.name
      (recreator.b as java.util.LinkedHashSet<String>).add(name)
    }
  }

  /**
   * Requires the delegate's g to be true. Returns the entry for key from the restored bundle f, or
   * null if f or the key is missing. The key is removed, so a second call for it returns null;
   * once f is empty it is set to null, and every later call returns null.
   */
  fun consumeRestoredState(key: String): Bundle? {
    val state = this.delegate as s7.a_2
    if (!state.g) {
      throw IllegalStateException(
        "You can 'consumeRestoredStateForKey' only after the" +
          " corresponding component has moved to the 'CREATED' state"
      )
    }
    val restored = state.f
    if (restored == null) {
      return null
    }
    val bundle: Bundle?
    if (restored.containsKey(key)) {
      bundle = a0_2.R(key, restored)
    } else {
      bundle = null
    }
    restored.remove(key)
    if (restored.isEmpty) {
      state.f = null
    }
    return bundle
  }

  /**
   * Valid only for adapters made with the View constructor; the first call triggers the lazy
   * system service lookup.
   */
  fun getInputMethodManager(): InputMethodManager {
    return (this.extra as Lazy<*>).value as InputMethodManager
  }

  /**
   * Scans under state.c, the same lock that registerProvider takes, and returns the first entry
   * whose key equals str and whose value is not null; a null str matches a null key.
   */
  fun getProvider(str: String?): q7.c_2? {
    val state = this.delegate as s7.a_2
    synchronized(state.c) {
      val iterator = state.d.entries.iterator()
      while (iterator.hasNext()) {
          val entry = iterator.next()
          val key = entry.key as String?
          val value = entry.value as q7.c_2?
          if (key == str && value != null) {
              return value
          }
      }
    }
    return null
  }

  /**
   * Storing a key also removes its first occurrence from the list in extra.
   */
  fun putValue(key: String?, value: Any) {
    val map = this.delegate as java.util.HashMap<String?, Any>
    map.put(key, value)
    val list = this.extra as ArrayList<Any?>
    list.remove(key)
  }

  /**
   * Only the delegate array is cleared; extra keeps its entries.
   */
  fun clear() {
    (this.delegate as SparseIntArray).clear()
  }

  /**
   * A key that is already present, even one mapped to null, throws and leaves the map unchanged.
   */
  fun registerProvider(key: String?, provider: q7.c_2) {
    val state = this.delegate as s7.a_2
    synchronized(state.c) {
        if (state.d.containsKey(key)) {
            throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
        }
        state.d.put(key, provider)
    }
  }

  companion object {
    @JvmStatic
    fun countChunks(size: Int, maxChunkSize: Int): Int {
      var i = 0; var count = 0; var current = 0
      while (i < size) {
          current++
          if (current == maxChunkSize) {
              count++
              current = 0
          } else if (current > maxChunkSize) {
              count++
              current = 1
          }
          i++
      }
      return if (current > 0) count + 1 else count
    }
  }
}
