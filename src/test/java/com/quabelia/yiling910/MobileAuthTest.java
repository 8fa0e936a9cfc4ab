/*
 * Drives the mobile one-tap login module and its auth screen under Robolectric, with the login
 * SDK's static stubs standing in for the carrier. startLogin is called on the module, the screen
 * is then built from the intent a plain host activity started, and clicks on it settle the
 * promise. The module's state and the screen's static reference outlive a test, so setUp resets
 * both and tearDown clears the stubs. Each check reads the promise's code and message or its
 * resolved value.
 */
package com.quabelia.yiling910;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.runtime.ReactHostImpl;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyPreloginResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.TypedDelegate;

@RunWith(RobolectricTestRunner.class)
public class MobileAuthTest {
    /**
     * JUnit makes a new instance per test, so these fields, including main, are set up again for
     * every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactHostImpl host = ((MainApplication) app).getReactHost();
    private final QuabeliaMobileAuthModule auth = (QuabeliaMobileAuthModule) host.getNativeModule("QuabeliaMobileAuth");
    private final Activity main = Robolectric.setupActivity(Activity.class);
    /**
     * Reassigned by open, so it always holds the promise of the latest login.
     */
    private PromiseImpl login = new PromiseImpl();

    @Before
    public void setUp() {
        // AuthState and the auth screen's companion are static: start each test without a flow.
        QuabeliaGetuiAuthActivity.activityRef = null;
        // Resetting with a throwaway promise cancels any flow left by an earlier test.
        auth.resetState(new PromiseImpl());
        // A prelogin result for the carrier; its first string is the carrier's terms title, which
        // the privacy text shows between the other two titles.
        GYManager.carrier = new GyPreloginResult("移动认证服务条款", null);
        // Resuming the host with main makes it the current activity, which startLogin needs to
        // start the screen; without one the code is MOBILE_AUTH_NO_ACTIVITY.
        host.getCurrentReactContext().onHostResume(main);
    }

    @After
    public void tearDown() {
        // The stubs are static, so leaving them set would change later tests.
        GYManager.carrier = null;
        GYManager.loginAnswer = null;
    }

    private static JavaOnlyMap options() {
        JavaOnlyMap ua = JavaOnlyMap.of("title", "用户协议", "content", "UA body", "version", "3");
        JavaOnlyMap pp = JavaOnlyMap.of("title", "隐私政策", "content", "PP body");
        // The content hash must be 64 characters; startLoginChecks shows that 63 is rejected.
        return JavaOnlyMap.of("clientFlowId", "f1", "legalDocuments", JavaOnlyMap.of("bundleVersion", "b1",
                "contentBundleHash", "a".repeat(64), "userAgreement", ua, "privacyPolicy", pp));
    }

    private ActivityController<QuabeliaGetuiAuthActivity> open(JavaOnlyMap options) {
        login = new PromiseImpl();
        // Order matters: startLogin must start the screen before getNextStartedActivity can hand
        // its intent to the controller.
        auth.startLogin(options, login);
        return Robolectric.buildActivity(QuabeliaGetuiAuthActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private String clickLogin(GYResponse answer) {
        GYManager.loginAnswer = answer;
        QuabeliaGetuiAuthActivity screen = open(options()).get();
        // The box is checked first, since an unchecked login click leaves the promise unsettled.
        screen.privacyCheckbox.setChecked(true);
        screen.findViewById(R.id.login_button).performClick();
        assertTrue(screen.isFinishing());
        // Returns code and message joined by a colon, e.g. "MOBILE_AUTH_LOGIN_FAILED:E".
        return login.getCode() + ":" + login.getMessage();
    }

    @Test
    public void warmup() {
        // warmup resolves with the provider and the echoed clientFlowId, and rejects for another
        // provider, while a login is open, or when no carrier prelogin result is set.
        PromiseImpl ready = new PromiseImpl(), other = new PromiseImpl(), busy = new PromiseImpl(), none = new PromiseImpl();
        auth.warmup(JavaOnlyMap.of("clientFlowId", "w"), ready);
        auth.warmup(JavaOnlyMap.of("provider", "qq"), other);
        // This login stays open, so the next warmup meets a busy module.
        auth.startLogin(options(), login);
        auth.warmup(JavaOnlyMap.of(), busy);
        // The reset cancels that login; the carrier stub is then cleared so prelogin fails.
        auth.resetState(new PromiseImpl());
        GYManager.carrier = null;
        auth.warmup(JavaOnlyMap.of(), none);
        assertEquals(JavaOnlyMap.of("provider", "getui", "clientFlowId", "w"), ready.getValue());
        assertEquals("MOBILE_AUTH_INVALID_PROVIDER", other.getCode());
        assertEquals("MOBILE_AUTH_BUSY", busy.getCode());
        assertEquals("MOBILE_AUTH_PRELOGIN_FAILED", none.getCode());
    }

    @Test
    public void startLoginThroughScreenToCredential() {
        List<Object> events = new ArrayList<>();
        // Each event is recorded as its name followed by its params' text.
        host.getCurrentReactContext().addEventListener((name, params) -> events.add(name + params));
        QuabeliaGetuiAuthActivity screen = open(options()).get();
        // The checkbox's grandparent carries a TouchDelegate, widening the box's tap area.
        assertNotNull(((View) screen.privacyCheckbox.getParent().getParent()).getTouchDelegate());
        TextView privacy = screen.findViewById(R.id.privacy_textview);
        Spanned text = (Spanned) privacy.getText();
        // The privacy text runs the user agreement title, the carrier terms title, then the
        // privacy policy title.
        assertEquals("我已阅读并同意《用户协议》、《移动认证服务条款》和《隐私政策》", text.toString());
        // The first clickable span opens a dialog showing the user agreement's content.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(privacy);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.legal_dialog_content);
        assertEquals("UA body", content.getText().toString());

        // Token and gyuid arrive padded with spaces; the result carries them trimmed.
        GYManager.loginAnswer = new GYResponse(0, "{\"data\":{\"token\":\" t \",\"process_id\":\"p\"}}", " g ");
        View button = screen.findViewById(R.id.login_button);
        // Clicked before the box is checked, login does nothing and the promise stays unsettled.
        button.performClick();
        assertFalse(login.isSettled());
        // performClick toggles the box on.
        screen.privacyCheckbox.performClick();
        button.performClick();
        ReadableMap result = (ReadableMap) login.getValue();
        assertEquals("t", result.getString("credential"));
        assertEquals("getui", result.getString("provider"));
        // The result carries the flow id given in options under nativeLegalInteraction.
        assertEquals("f1", result.getMap("nativeLegalInteraction").getString("clientFlowId"));
        assertEquals(JavaOnlyMap.of("processId", "p", "gyuid", "g"), result.getMap("metadata"));
        assertTrue(screen.isFinishing());
        // Exactly one event was sent, of type one_tap.
        assertEquals(List.of("QuabeliaMobileAuthEvent{type=one_tap}"), events);
    }

    @Test
    public void startLoginChecks() {
        // Each call hits a different check in turn; order matters because the busy check needs the
        // open login, and the reset then cancels that login.
        PromiseImpl other = new PromiseImpl(), legal = new PromiseImpl(), busy = new PromiseImpl();
        PromiseImpl none = new PromiseImpl(), noActivity = new PromiseImpl();
        auth.startLogin(JavaOnlyMap.of("provider", "qq"), other);
        // One character short of 64 fails the legal document check.
        JavaOnlyMap bad = options();
        ((JavaOnlyMap) bad.getMap("legalDocuments")).put("contentBundleHash", "a".repeat(63));
        auth.startLogin(bad, legal);
        auth.startLogin(options(), login);
        auth.startLogin(options(), busy);
        auth.resetState(new PromiseImpl());
        GYManager.carrier = null;
        auth.startLogin(options(), none);
        // Pausing the host leaves no current activity to start the screen from.
        host.getCurrentReactContext().onHostPause();
        auth.startLogin(options(), noActivity);
        assertEquals("MOBILE_AUTH_INVALID_PROVIDER", other.getCode());
        assertEquals("MOBILE_AUTH_INVALID_LEGAL_DOCUMENTS", legal.getCode());
        assertEquals("MOBILE_AUTH_BUSY", busy.getCode());
        assertEquals("MOBILE_AUTH_USER_CANCELLED", login.getCode());
        assertEquals("MOBILE_AUTH_PRELOGIN_FAILED", none.getCode());
        assertEquals("MOBILE_AUTH_NO_ACTIVITY", noActivity.getCode());
    }

    @Test
    public void loginResultErrors() {
        // Each answer goes through a fresh screen with the box checked; success with a blank token
        // rejects with MOBILE_AUTH_EMPTY_TOKEN and its fixed message.
        assertEquals("MOBILE_AUTH_EMPTY_TOKEN:号码认证已完成，但未获取到有效票据。",
                clickLogin(new GYResponse(0, "{\"data\":{\"token\":\" \"}}", "g")));
        // A failure with an empty msg takes its message from errorMsg.
        assertEquals("MOBILE_AUTH_LOGIN_FAILED:E", clickLogin(new GYResponse(7, "{\"msg\":\"\",\"errorMsg\":\"E\"}", null)));
        // A body that is not JSON gets the default failure message.
        assertEquals("MOBILE_AUTH_LOGIN_FAILED:一键登录失败，请稍后重试。", clickLogin(new GYResponse(7, "oops", null)));
        // Code 1022 resolves rather than rejects, with kind dismiss and an empty value.
        clickLogin(new GYResponse(1022, "", null));
        assertEquals(JavaOnlyMap.of("kind", "dismiss", "value", ""), login.getValue());
        // A login result that no login click preceded carries no legal interaction.
        QuabeliaGetuiAuthActivity screen = open(options()).get();
        new TypedDelegate(21, screen).onSuccess(new GYResponse(0, "{\"token\":\"t\"}", null));
        assertEquals("MOBILE_AUTH_LEGAL_INTERACTION_MISSING", login.getCode());
    }

    @Test
    public void cancelByCloseAndBack() {
        // Both the close button and back reject with MOBILE_AUTH_USER_CANCELLED and finish the
        // screen.
        QuabeliaGetuiAuthActivity screen = open(options()).get();
        screen.findViewById(R.id.auth_close_button).performClick();
        assertEquals("MOBILE_AUTH_USER_CANCELLED", login.getCode());
        assertTrue(screen.isFinishing());
        screen = open(options()).get();
        screen.onBackPressed();
        assertEquals("MOBILE_AUTH_USER_CANCELLED", login.getCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void socialAndPasswordChoices() {
        JavaOnlyMap options = options();
        // Of four entries, the repeat and one other get no button, so the row holds two, the
        // second labelled for the last entry.
        options.put("socialProviders", JavaOnlyArray.of("alipay", "qq", "alipay", "wechat"));
        QuabeliaGetuiAuthActivity screen = open(options).get();
        LinearLayout row = screen.findViewById(R.id.social_provider_row);
        assertEquals(2, row.getChildCount());
        assertEquals("微信登录", ((TextView) row.getChildAt(1)).getText().toString());
        // Tapping a provider resolves with kind client and that provider's name instead of a
        // credential, and finishes the screen.
        row.getChildAt(0).performClick();
        assertEquals(JavaOnlyMap.of("kind", "client", "value", "alipay"), login.getValue());
        assertTrue(screen.isFinishing());
        screen = open(options()).get();
        // Without socialProviders the row is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.social_provider_row).getVisibility());
        screen.findViewById(R.id.password_login_button).performClick();
        // Password login resolves with kind legacy_password and an empty value.
        assertEquals(JavaOnlyMap.of("kind", "legacy_password", "value", ""), login.getValue());
    }

    @Test
    public void resetStateWaitsForTheScreen() {
        // resetState cancels the open login and finishes the screen but settles its own promise
        // only once the screen is destroyed; with no screen open it resolves at once.
        ActivityController<QuabeliaGetuiAuthActivity> screen = open(options());
        PromiseImpl queued = new PromiseImpl(), atOnce = new PromiseImpl();
        auth.resetState(queued);
        assertEquals("MOBILE_AUTH_USER_CANCELLED", login.getCode());
        assertTrue(screen.get().isFinishing());
        assertFalse(queued.isSettled());
        screen.destroy();
        assertEquals(true, queued.getValue());
        auth.resetState(atOnce);
        assertEquals(true, atOnce.getValue());
    }
}
