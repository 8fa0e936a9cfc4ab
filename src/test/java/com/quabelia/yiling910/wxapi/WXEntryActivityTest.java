/*
 * Passes WeChat SDK responses, written into intent extras, to WXEntryActivity and
 * WXPayEntryActivity. It checks that each activity finishes during onCreate, settles the matching
 * pending sign-in and emits a response event. The pending sign-in is a single slot set through
 * QuabeliaSocialAuthModule.Companion.setPending. A response settles it only when its state equals
 * the pending state, yet an event is emitted even when nothing matches.
 */
package com.quabelia.yiling910.wxapi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.runtime.ReactHostImpl;
import com.quabelia.yiling910.MainApplication;
import com.quabelia.yiling910.QuabeliaSocialAuthModule;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.SocialAuthPending;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final ReactHostImpl host = ((MainApplication) RuntimeEnvironment.getApplication()).getReactHost();
    private final List<String> events = new ArrayList<>();

    {
        host.getCurrentReactContext().addEventListener((name, params) -> events.add(name + " " + params));
    }

    /**
     * Only create is run, so the result shows whether the activity called finish during onCreate
     * itself.
     */
    private static boolean finishes(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).create().get().isFinishing();
    }

    /**
     * toBundle writes the response in the SDK's extras form, the same form the activity reads from
     * its launch intent.
     */
    private static Intent sent(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent().putExtras(extras);
    }

    /**
     * Each call replaces whatever sign-in was pending before.
     */
    private PromiseImpl pending(String state) {
        PromiseImpl promise = new PromiseImpl();
        QuabeliaSocialAuthModule owner = (QuabeliaSocialAuthModule) host.getNativeModule("QuabeliaSocialAuth");
        QuabeliaSocialAuthModule.Companion.setPending(new SocialAuthPending(owner, "op", "wechat", state, promise));
        return promise;
    }

    @Test
    public void authResponseSettlesTheMatchingSignIn() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        resp.state = "s1";
        PromiseImpl ok = pending("s1");
        assertTrue(finishes(WXEntryActivity.class, sent(resp)));
        // The s1 response delivered again does not settle a sign-in pending for s2, but it still
        // emits an authorized event.
        PromiseImpl other = pending("s2");
        finishes(WXEntryActivity.class, sent(resp));
        assertFalse(other.isSettled());
        resp.state = "s2";
        // resp is reused, so the cancelled event still carries code c1.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        finishes(WXEntryActivity.class, sent(resp));
        PromiseImpl failed = pending("s2");
        // errCode -4 rejects with SOCIAL_AUTH_NATIVE_FAILED, while its event still reports outcome
        // cancelled, as does the user-cancel case.
        resp.errCode = -4;
        finishes(WXEntryActivity.class, sent(resp));
        assertEquals("c1", ok.getValue());
        assertEquals("SOCIAL_AUTH_CANCELLED", other.getCode());
        assertEquals("SOCIAL_AUTH_NATIVE_FAILED", failed.getCode());
        String authorized = "QuabeliaWechatAuthResponse {outcome=authorized, code=c1, state=s1}";
        String cancelled = "QuabeliaWechatAuthResponse {outcome=cancelled, code=c1, state=s2}";
        assertEquals(Arrays.asList(authorized, authorized, cancelled, cancelled), events);
    }

    @Test
    public void transferPayAndUnhandledIntents() {
        WXOpenBusinessView.Resp transfer = new WXOpenBusinessView.Resp();
        transfer.extMsg = "done";
        // A business-view response emits a transfer event whose outcome is its extMsg.
        assertTrue(finishes(WXEntryActivity.class, sent(transfer)));
        // An intent without SDK extras still finishes the activity and emits nothing.
        assertTrue(finishes(WXEntryActivity.class, new Intent()));
        assertTrue(finishes(WXPayEntryActivity.class, new Intent()));
        // The pay activity finishes on a transfer response without emitting a transfer event.
        assertTrue(finishes(WXPayEntryActivity.class, sent(transfer)));
        for (int code : new int[] {0, -2, -1}) {
            // Type 5 with errCode 0, -2 and -1 emits the pay outcomes
            // server_confirmation_required, cancelled and returned_error, in that order.
            assertTrue(finishes(WXPayEntryActivity.class, new Intent().putExtra(ConstantsAPI.EXTRA_TYPE, 5).putExtra("errCode", code)));
        }
        String pay = "QuabeliaWechatPayResponse {outcome=";
        assertEquals(Arrays.asList("QuabeliaWechatTransferResponse {outcome=done}", pay + "server_confirmation_required}",
            pay + "cancelled}", pay + "returned_error}"), events);
    }
}
