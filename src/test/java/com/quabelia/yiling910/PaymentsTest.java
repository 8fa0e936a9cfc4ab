/*
 * Tests the Alipay, WeChat Pay and social sign-in native modules, each looked up by name on the
 * app's React host and driven through its promise-based methods. Each test creates its promises
 * first. It then calls the module while moving the environment from unready to ready: first no
 * activity and then a resumed one, or first no WeChat package, then an old one, then a newer one.
 * The codes and values are checked only at the end. Readiness comes from Robolectric shadows and
 * static fields, so the order of calls inside each test is what decides each outcome.
 */
package com.quabelia.yiling910;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.runtime.ReactHostImpl;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.SocialAuthPending;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactHostImpl host = ((MainApplication) app).getReactHost();
    /**
     * The host's current context is shared with the modules, so onHostResume on it is what gives
     * them a foreground activity.
     */
    private final ReactContext ctx = host.getCurrentReactContext();

    /**
     * Registers a package named com.tencent.mm with the given versionCode through the shadow
     * package manager, so calls that follow see WeChat installed at that version.
     */
    private void installWechat(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.versionCode = version;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void alipayPay() {
        QuabeliaAlipayModule alipay = (QuabeliaAlipayModule) host.getNativeModule("QuabeliaAlipay");
        PromiseImpl missing = new PromiseImpl(), noActivity = new PromiseImpl(), paid = new PromiseImpl();
        // A whitespace-only order yields COMMERCE_CONFIGURATION_MISSING rather than the
        // no-activity code, even though no activity is resumed yet, so the order is checked before
        // the activity.
        alipay.pay(" ", missing);
        // A usable order with no resumed activity fails with COMMERCE_NATIVE_INTERACTION_FAILED.
        alipay.pay("order", noActivity);
        ctx.onHostResume(Robolectric.setupActivity(Activity.class));
        // PayTask.answer is static, so the earlier value is saved here and put back after the call
        // to keep the canned result out of other tests.
        Map<String, String> unpaid = PayTask.answer;
        PayTask.answer = Collections.singletonMap("resultStatus", "9000");
        alipay.pay("order", paid);
        // pay settles asynchronously, so the test waits up to 5000 ms before reading the result or
        // restoring the answer.
        assertTrue(paid.await(5000));
        PayTask.answer = unpaid;
        assertEquals("COMMERCE_CONFIGURATION_MISSING", missing.getCode());
        assertEquals("COMMERCE_NATIVE_INTERACTION_FAILED", noActivity.getCode());
        // A successful Alipay result still only resolves to server_confirmation_required, not to a
        // final paid state.
        assertEquals(JavaOnlyMap.of("outcome", "server_confirmation_required"), paid.getValue());
    }

    @Test
    public void wechatPayTransferAndAuthorize() {
        QuabeliaWechatPayModule wx = (QuabeliaWechatPayModule) host.getNativeModule("QuabeliaWechatPay");
        PromiseImpl blank = new PromiseImpl(), absent = new PromiseImpl(), old = new PromiseImpl();
        PromiseImpl paid = new PromiseImpl(), transfer = new PromiseImpl(), auth = new PromiseImpl();
        // The third argument is the prepay id; when it is empty the call fails as missing
        // configuration before the package is checked.
        wx.pay("wxa", "p", "", "n", "t", "pkg", "s", blank);
        wx.pay("wxa", "p", "pre1", "n", "t", "pkg", "s", absent);
        installWechat(1);
        // With versionCode 1 installed, the transfer is refused as WECHAT_VERSION_UNSUPPORTED.
        wx.requestMerchantTransfer("m", "wxa", "pkg", old);
        installWechat(671100211);
        wx.pay("wxa", "p", "pre1", "n", "t", "pkg", "s", paid);
        // The pay intent is taken off the started-activity queue now, because the transfer call
        // below starts another activity and the queue is read in order.
        Intent sent = shadowOf(app).getNextStartedActivity();
        wx.requestMerchantTransfer("m", "wxa", "pkg", transfer);
        // The transfer query joins mchId, appId and package in that fixed order with &.
        assertEquals("mchId=m&appId=wxa&package=pkg", shadowOf(app).getNextStartedActivity().getStringExtra("query"));
        wx.authorize("wxa", "st", auth);
        assertEquals("COMMERCE_CONFIGURATION_MISSING", blank.getCode());
        assertEquals("COMMERCE_NATIVE_INTERACTION_FAILED", absent.getCode());
        assertEquals("WECHAT_VERSION_UNSUPPORTED", old.getCode());
        assertEquals(true, paid.getValue());
        assertEquals("pre1", sent.getStringExtra("prepayId"));
        assertEquals(true, transfer.getValue());
        assertEquals(true, auth.getValue());
    }

    @Test
    public void socialAuth() {
        QuabeliaSocialAuthModule social = (QuabeliaSocialAuthModule) host.getNativeModule("QuabeliaSocialAuth");
        ctx.onHostResume(Robolectric.setupActivity(Activity.class));
        PromiseImpl auth = new PromiseImpl(), pending = new PromiseImpl(), cancel = new PromiseImpl();
        // Even with a resumed activity, authorization rejects with SOCIAL_AUTH_NATIVE_UNAVAILABLE,
        // and the nativeManifestJson constant is empty.
        social.authorize(JavaOnlyMap.of("operationId", "op1", "provider", "wechat", "state", "s1", "clientId", "wxa"), auth);
        assertEquals("SOCIAL_AUTH_NATIVE_UNAVAILABLE", auth.getCode());
        assertEquals("", social.getConstants().get("nativeManifestJson"));
        // setPending installs one pending sign-in for operation op1, which cancelAuthorization
        // matches by operation id.
        QuabeliaSocialAuthModule.Companion.setPending(new SocialAuthPending(social, "op1", "wechat", "s1", pending));
        // A cancel for a different operation id leaves the pending promise unsettled.
        social.cancelAuthorization("op2", new PromiseImpl());
        assertFalse(pending.isSettled());
        // The matching cancel rejects the pending sign-in with SOCIAL_AUTH_CANCELLED and resolves
        // the cancel call's own promise.
        social.cancelAuthorization("op1", cancel);
        assertEquals("SOCIAL_AUTH_CANCELLED", pending.getCode());
        assertTrue(cancel.isResolved());
    }
}
