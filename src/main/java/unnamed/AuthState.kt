/*
 * Tracks the single pending one-tap login and settles its JS promise at most once. Every check and
 * settle runs under this object's monitor, and a caller's key must equal the current generation,
 * so callbacks from an older or reset flow are ignored. reject ends a flow with an error;
 * setPayload records a screen outcome, settles the flow unless extras are present, and then emits
 * the outcome kind to JS.
 */
package unnamed

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.quabelia.yiling910.QuabeliaMobileAuthModule

/**
 * The one pending one-tap login flow. Kotlin and Java lock on this object. A flow's key is the
 * generation startLogin gave it; resetState and newer logins bump the generation.
 */
object AuthState {
  var generation = 0L
  @JvmField var pendingPromise: Promise? = null
  var cancelled = false
  @JvmField var completed = false
  @JvmField var clientFlowId: String? = null
  var loginTimeout = 5000
  @JvmField var cachedGyuid: String? = null
  /** The screen's last outcome, as setPayload recorded it. */
  var pendingUiAuthResult: Map<String, Any?>? = null

  fun isCurrentGeneration(key: Long) = synchronized(this) { key == generation }

  /** True while the flow with this key still waits for its result. */
  fun isActive(key: Long) = synchronized(this) {
    // Example: startLogin gave key 4 and a reset moved the generation to 5, so a late callback
    // with key 4 finds the flow inactive.
    key == generation && pendingPromise != null && !cancelled
  }

  @JvmStatic
  fun reject(key: Long, code: String, message: String) = synchronized(this) {
    if (isActive(key)) {
      // Clearing the promise after rejecting makes any later reject or setPayload for this flow a
      // no-op.
      pendingPromise?.reject(code, message)
      pendingPromise = null
    }
  }

  /**
   * Records a screen outcome and tells JS its kind. Without extras (every exit but the login
   * click) it settles the flow with {kind, value}.
   */
  fun setPayload(value: String?, kind: String, extras: Map<String, Any?>?, key: Long) {
    val outcome = mapOf("kind" to kind, "value" to value)
    synchronized(this) {
      if (!isActive(key)) return
      // With extras the outcome is only recorded together with them, and the promise stays
      // pending.
      pendingUiAuthResult = if (extras == null) outcome else outcome + ("extras" to extras)
      if (extras == null) {
        pendingPromise?.resolve(Arguments.makeNativeMap(outcome))
        pendingPromise = null
      }
    }
    // The return above leaves the whole function, so the event is emitted only for an active flow,
    // after the lock is released.
    QuabeliaMobileAuthModule.instance?.emitEvent(kind)
  }
}
