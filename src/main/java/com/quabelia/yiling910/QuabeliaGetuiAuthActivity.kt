/*
 * Hosts the one-tap mobile number login screen: it copies its settings from AuthParams, builds the
 * views and the consent sentence, and hands those views to GYManager's eAccountLogin. Every
 * outcome is reported to AuthState under the session generation taken from the launching intent.
 * Close, back, the social buttons, the password button, SDK UI errors and failure code 1022 each
 * record a payload or a rejection and then finish. The companion's activityRef and pendingActions,
 * guarded by lock, let other code reach the live screen and queue callbacks that onDestroy drains.
 * userCancelled turns late SDK callbacks into no-ops once the user has left.
 */
package com.quabelia.yiling910

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.min
import kotlin.math.roundToInt
import unnamed.AuthActivityBase
import unnamed.AuthParams
import unnamed.AuthState
import unnamed.DispatchTask
import unnamed.PendingAction
import unnamed.TypeSystemBridge
import unnamed.TypedDelegate

class QuabeliaGetuiAuthActivity : AuthActivityBase() {
    companion object {
        /** Guards activityRef and pendingActions (see TypeSystemBridge.runAfterAuthActivity). */
        @JvmField val lock = TypeSystemBridge(8)
        // Callbacks queued elsewhere; they run once the auth screen is destroyed.
        @JvmField val pendingActions = mutableListOf<PendingAction>()
        /**
         * Guarded by lock. onDestroy clears it only while it still points at that
         * instance, so a newer screen's reference survives an older one being destroyed.
         */
        @JvmField var activityRef: WeakReference<QuabeliaGetuiAuthActivity>? = null

        /**
         * Returns the first argument that is neither null nor blank, trimmed. For example, (null,
         * "  ", " a ") gives "a", and all-blank input gives null.
         */
        @JvmStatic fun firstNonBlank(vararg values: String?): String? {
            return values.firstOrNull { !it.isNullOrBlank() }?.trim()
        }

        /**
         * Covers the whole text with one span that runs onClick. The updateDrawState override
         * turns the underline off, so the link is drawn without one.
         */
        private fun createClickableSpan(text: String, onClick: () -> Unit): SpannableString {
            return SpannableString(text).apply {
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onClick()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    0,
                    text.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * A copy of AuthParams.values is taken when the activity is constructed. An empty map makes
     * onCreate finish at once, and the getValue calls below throw if a key they read is absent.
     */
    private val config: Map<String, Any?> = AuthParams.values.toMap()
    /** The tracking params of the login click, which the login result carries to JS. */
    @JvmField var legalInteraction: Map<String, Any?>? = null
    /**
     * The session key: the login generation this screen was opened for (-1 when missing).
     */
    val sessionGeneration: Long by lazy {
        // Read lazily on first use, falling back to -1 when the extra is absent.
        intent.getLongExtra(QuabeliaMobileAuthModule.SESSION_GENERATION, -1L)
    }
    /**
     * Set before rejecting on close or back. The SDK callbacks check it so that a late result does
     * not follow the cancellation, and isOneTapAvailable reads it too.
     */
    @JvmField var userCancelled = false
    private lateinit var closeButton: ImageButton
    private lateinit var titleTextView: TextView
    private lateinit var numberTextView: TextView
    private lateinit var sloganTextView: TextView
    private lateinit var loginButton: Button
    lateinit var privacyCheckbox: CheckBox
    private lateinit var privacyTextView: TextView
    private lateinit var feedbackTextView: TextView
    private lateinit var passwordButton: TextView
    private var legalDialog: Dialog? = null

    /**
     * Hides and empties the feedback line. showFeedback and onDestroy remove it before posting
     * again or tearing down, so a stale run never hides a newer message.
     */
    private val clearFeedbackTask = Runnable {
        feedbackTextView.visibility = View.GONE
        feedbackTextView.text = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves before activityRef is set or the layout is inflated when there is no config or
        // the session is no longer active for this generation. The lateinit views then stay unset,
        // which is why onDestroy checks isInitialized.
        if (config.isEmpty() || !isOneTapAvailable) {
            finish()
            return
        }
        // Publishes this instance under the same lock that onDestroy uses to clear it.
        synchronized(lock) {
            activityRef = WeakReference(this)
        }
        setContentView(R.layout.activity_quabelia_getui_auth)
        window.statusBarColor = Color.WHITE
        // On API 30 and later the insets controller gives dark status bar icons on the white bar;
        // older releases use the deprecated flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        closeButton = findViewById(R.id.auth_close_button)
        titleTextView = findViewById(R.id.title_textview)
        numberTextView = findViewById(R.id.number_textview)
        sloganTextView = findViewById(R.id.slogan_textview)
        loginButton = findViewById(R.id.login_button)
        privacyCheckbox = findViewById(R.id.privacy_checkbox)
        privacyTextView = findViewById(R.id.privacy_textview)
        feedbackTextView = findViewById(R.id.auth_feedback_textview)
        passwordButton = findViewById(R.id.password_login_button)
        // Enlarge the checkbox touch target once the layout is measured
        val privacyFrame = privacyCheckbox.parent.parent as? View
        // The safe cast means nothing is posted when the checkbox's grandparent is not a View.
        // Posting defers the work until after layout.
        privacyFrame?.post(DispatchTask(20, this, privacyFrame))

        val header = findViewById<View>(R.id.auth_header)
        val footer = findViewById<View>(R.id.auth_footer)
        val authRoot = findViewById<View>(R.id.auth_root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later, system bar insets pad the header top, the footer bottom, and
            // the root's sides and bottom. The insets are returned unconsumed. Below API 30 no
            // listener is set.
            authRoot.setOnApplyWindowInsetsListener { root, insets ->
                val systemBars = insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                header.setPadding(header.paddingLeft, systemBars.top, header.paddingRight, header.paddingBottom)
                footer.setPadding(footer.paddingLeft, footer.paddingTop, footer.paddingRight, systemBars.bottom)
                root.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                insets
            }
        }

        titleTextView.text = "欢迎回来"
        privacyCheckbox.isChecked = false
        privacyCheckbox.contentDescription = "同意用户服务协议、运营商服务条款和隐私政策"
        privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        privacyTextView.highlightColor = Color.TRANSPARENT
        // The sentence reads: prefix, agreement link, separator, carrier link, "and", privacy
        // link. The getValue calls for the titles throw if those keys are missing, while the click
        // handlers fall back to defaults when a value is not a String.
        privacyTextView.text = SpannableStringBuilder("我已阅读并同意").apply {
            append(createClickableSpan("《${config.getValue("userAgreementTitle")}》") {
                showLegalDialog(
                    title = config["userAgreementTitle"] as? String ?: "用户服务协议",
                    content = config["userAgreementContent"] as? String ?: ""
                )
            })
            append("、")
            val preLoginResult = GYManager.getInstance().preLoginResult
            val carrierName = preLoginResult?.privacyName.orEmpty()
            val carrierUrl = preLoginResult?.privacyUrl.orEmpty()
            // A blank carrier name falls back to a default label. The name is wrapped in 《》 unless
            // it already starts and ends with them, so "X" becomes "《X》" and "《X》" stays
            // unchanged.
            val safeCarrierName = (if (carrierName.isBlank()) "运营商服务条款" else carrierName).trim()
            val carrierTitle = if (safeCarrierName.startsWith("《") && safeCarrierName.endsWith("》")) {
                safeCarrierName
            } else {
                "《$safeCarrierName》"
            }
            // Only http and https URLs get a span that opens a viewer. runCatching swallows the
            // failure when no activity can handle the intent. Any other URL, including an empty
            // one, gets a span that shows the generic feedback.
            if (carrierUrl.startsWith("https://") || carrierUrl.startsWith("http://")) {
                val carrierSpan = SpannableString(carrierTitle).apply {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                runCatching {
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(carrierUrl)).apply {
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                    )
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        },
                        0,
                        carrierTitle.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                append(carrierSpan)
            } else {
                append(
                    createClickableSpan(carrierTitle) {
                        // An empty message is trimmed to empty, so showFeedback displays its
                        // default retry text.
                        showFeedback("")
                    }
                )
            }
            append("和")
            append(createClickableSpan("《${config.getValue("privacyPolicyTitle")}》") {
                showLegalDialog(
                    title = config["privacyPolicyTitle"] as? String ?: "隐私政策",
                    content = config["privacyPolicyContent"] as? String ?: ""
                )
            })
        }


        // Marks the cancellation before rejecting, so SDK callbacks that arrive while finishing
        // are ignored.
        closeButton.setOnClickListener {
            userCancelled = true
            AuthState.reject(sessionGeneration, "MOBILE_AUTH_USER_CANCELLED", "你已取消号码认证登录。")
            finish()
        }

        val socialProvidersRow = findViewById<LinearLayout>(R.id.social_provider_row)
        // Entries are not trimmed. Only exact "wechat" and "alipay" survive, in order, without
        // duplicates. For example, "alipay, wechat,alipay" gives [alipay], because " wechat" keeps
        // its leading space.
        val socialProviders = (config["socialProviders"] as String? ?: "")
            .split(",")
            .filter { it in listOf("wechat", "alipay") }
            .distinct()
        socialProvidersRow.visibility = if (socialProviders.isEmpty()) View.GONE else View.VISIBLE
        // Each button has width 0 and weight 1, so all share the row equally. The height is 48dp,
        // e.g. 48 × 2.75 = 132 px at density 2.75.
        socialProviders.forEach { type ->
            val providerButton = TextView(this).apply {
                text = if (type == "wechat") "微信登录" else "支付宝登录"
                textSize = 15f
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#BA0909"))
                isFocusable = true
                contentDescription = text
                setOnClickListener {
                    // Records the provider type with "client" and closes the screen without
                    // rejecting the session.
                    AuthState.setPayload(type, "client", null, sessionGeneration)
                    finish()
                }
            }
            socialProvidersRow.addView(
                providerButton,
                LinearLayout.LayoutParams(0, (48f * resources.displayMetrics.density).roundToInt(), 1f)
            )
        }
        passwordButton.setOnClickListener {
            AuthState.setPayload("", "legacy_password", null, sessionGeneration)
            finish()
        }

        // The SDK drives this screen's own views. A UI error records "sdk_error" and closes. A
        // login click stores fresh tracking params in legalInteraction and records a "one_tap"
        // payload before the SDK result arrives.
        val eLoginParam = EloginActivityParam()
            .setActivity(this)
            .setNumberTextview(numberTextView)
            .setSloganTextview(sloganTextView)
            .setLoginButton(loginButton)
            .setPrivacyCheckbox(privacyCheckbox)
            .setPrivacyTextview(privacyTextView)
            .setUiErrorListener {
                AuthState.setPayload("", "sdk_error", null, sessionGeneration)
                finish()
            }
            .setLoginOnClickListener {
                legalInteraction = buildTrackingParams()
                AuthState.setPayload(null, "one_tap", legalInteraction, sessionGeneration)
            }

        // TypedDelegate resolves the credential or rejects with the SDK's message, then finishes.
        val loginResult = TypedDelegate(21, this)
        // The SDK waits up to AuthState.loginTimeout, and both callbacks do nothing once
        // userCancelled is set.
        GYManager.getInstance()
            .eAccountLogin(eLoginParam, AuthState.loginTimeout, object : GyCallBack {
                override fun onSuccess(response: GYResponse?) {
                    if (userCancelled) return
                    loginResult.onSuccess(response)
                }

                override fun onFailed(response: GYResponse?) {
                    if (userCancelled) return
                    // Code 1022 is recorded as "dismiss"; every other failure is rejected.
                    if (response?.code == 1022) {
                        AuthState.setPayload("", "dismiss", null, sessionGeneration)
                        finish()
                    } else {
                        loginResult.onFailed(response)
                    }
                }
            })
    }

    /**
     * When one-tap is no longer available (already cancelled, or the session is inactive), back
     * only finishes, with no second rejection. Otherwise it cancels like the close button.
     */
    override fun onBackPressed() {
        if (!isOneTapAvailable) {
            finish()
            return
        }
        userCancelled = true
        AuthState.reject(sessionGeneration, "MOBILE_AUTH_USER_CANCELLED", "你已取消号码认证登录。")
        finish()
    }

    /**
     * Does nothing once the screen is finishing, and blank text falls back to a default message.
     * Removing the pending clear first restarts the 3.2 s timer, so each new message stays up for
     * the full time.
     */
    private fun showFeedback(message: String) {
        if (isFinishing || isDestroyed) return
        val normalized = message.trim().ifEmpty { "当前操作未完成，请稍后重试。" }
        val view = feedbackTextView
        view.removeCallbacks(clearFeedbackTask)
        view.text = normalized
        view.visibility = View.VISIBLE
        view.announceForAccessibility(normalized)
        view.postDelayed(clearFeedbackTask, 3200L)
    }

    private fun showLegalDialog(title: String, content: String) {
        if (isFinishing || isDestroyed) return
        // Closes any dialog already open before building the new one.
        legalDialog?.dismiss()
        Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_quabelia_legal_document)
            setCanceledOnTouchOutside(true)
            findViewById<TextView>(R.id.legal_dialog_title).text = title
            findViewById<TextView>(R.id.legal_dialog_content).text = content
            findViewById<Button>(R.id.legal_dialog_close_button).setOnClickListener {
                dismiss()
            }
            // Clears the field whenever this dialog closes, whether by outside touch or the close
            // button.
            setOnDismissListener {
                legalDialog = null
            }
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                attributes = attributes.apply {
                    dimAmount = 0.56f
                }
            }
            legalDialog = this
            show()
            // The size is set after show(). Width is min(screen width − 32dp, 520dp) and height is
            // min(78% of screen height, 620dp). For example, at density 3 on 1080×2400 px: width =
            // min(984, 1560) = 984 and height = min(1872, 1860) = 1860.
            val metrics = resources.displayMetrics
            val horizontalMargin = (32f * metrics.density).roundToInt()
            val maxWidth = (520f * metrics.density).roundToInt()
            val maxHeight = (620f * metrics.density).roundToInt()
            window?.setLayout(
                min(metrics.widthPixels - horizontalMargin, maxWidth),
                min((metrics.heightPixels * 0.78f).roundToInt(), maxHeight)
            )
        }
    }

    /**
     * Builds a new map on every call, each with a random attemptId and the current UTC time at
     * millisecond precision in ISO-8601 form with a literal Z. getValue throws if any listed
     * config key is absent.
     */
    fun buildTrackingParams(): Map<String, Any?> {
        return mapOf(
            "schemaVersion" to 1,
            "source" to "native_one_tap_login",
            "action" to "checked_and_login_clicked",
            "clientFlowId" to config.getValue("clientFlowId"),
            "attemptId" to UUID.randomUUID().toString(),
            "clientClickedAt" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date()),
            "bundleVersion" to config.getValue("bundleVersion"),
            "contentBundleHash" to config.getValue("contentBundleHash"),
            "userAgreement" to mapOf(
                "version" to config.getValue("userAgreementVersion"),
                "displayHash" to config.getValue("userAgreementDisplayHash")
            ),
            "privacyPolicy" to mapOf(
                "version" to config.getValue("privacyPolicyVersion"),
                "displayHash" to config.getValue("privacyPolicyDisplayHash")
            )
        )
    }

    /**
     * False once the user has cancelled, or when the AuthState session is no longer active for
     * this screen's generation.
     */
    val isOneTapAvailable: Boolean
        get() = !userCancelled && AuthState.isActive(sessionGeneration)

    /**
     * Teardown cancels the feedback timer only if the views were set, and removes the dismiss
     * listener before dismissing the dialog. It clears activityRef only if it still points here,
     * so a newer screen keeps its reference. Pending actions are copied and cleared under the lock
     * but run after it is released, and actions queued during that run stay for later.
     */
    override fun onDestroy() {
        if (::feedbackTextView.isInitialized) {
            feedbackTextView.removeCallbacks(clearFeedbackTask)
        }
        legalDialog?.apply {
            setOnDismissListener(null)
            dismiss()
        }
        legalDialog = null
        val callbacks = synchronized(lock) {
            if (activityRef?.get() === this) activityRef = null
            pendingActions.toList().also { pendingActions.clear() }
        }
        callbacks.forEach { callback -> callback() }
        super.onDestroy()
    }

}
