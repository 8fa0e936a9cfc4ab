/*
 * Tests the push module together with the two services that carry push-SDK intents into
 * JavaScript. initialize starts QuabeliaGetuiPushService, and that service passes each intent on
 * to QuabeliaGetuiIntentService. The intent service reads the event kind from
 * GTIntentService.EXTRA_EVENT and emits QuabeliaGetuiPushEvent with a type and a value. A listener
 * added in the instance initializer records every event, so each test checks the full ordered
 * list. The client id lives in static GetuiState and the initialized flag is static too, so state
 * carries over between tests unless it is reset.
 */
package com.quabelia.yiling910;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.getui.gs.sdk.GsManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.GetuiState;

@RunWith(RobolectricTestRunner.class)
public class QuabeliaGetuiPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactContext ctx = ((MainApplication) app).getReactHost().getCurrentReactContext();
    private final QuabeliaGetuiPushModule push =
        (QuabeliaGetuiPushModule) ((MainApplication) app).getReactHost().getNativeModule("QuabeliaGetuiPush");
    private final List<String> events = new ArrayList<>();
    /**
     * Prefix of an event line as the listener records it: the event name, a space, then the params
     * map's toString.
     */
    private static final String EVENT = "QuabeliaGetuiPushEvent {type=";

    {
        // Registered once per test instance, so events holds only what that test caused.
        ctx.addEventListener((name, params) -> events.add(name + " " + params));
    }

    private static Intent push(String event, String key, String value) {
        return new Intent().putExtra(GTIntentService.EXTRA_EVENT, event).putExtra(key, value);
    }

    private static void deliver(Intent intent) {
        // create plus one startCommand runs the service's command handling once for this intent.
        Robolectric.buildService(QuabeliaGetuiIntentService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Each call removes one service from the started queue, so the calls must match the order the
     * services were started in.
     */
    private String started() {
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void initializeStartsThePushServiceWhichDeliversPayloads() {
        // initialized is static and survives earlier tests; it is cleared so this initialize call
        // takes the path that starts the push service.
        QuabeliaGetuiPushModule.initialized = false;
        PromiseImpl init = new PromiseImpl();
        push.initialize(null, init);
        assertTrue(init.isResolved());
        assertEquals(QuabeliaGetuiPushService.class.getName(), started());
        // The payload bytes carry leading and trailing spaces, and the emitted value comes out
        // trimmed.
        Intent payload = push("message", "taskId", "t1").putExtra("messageId", "m1").putExtra("payload", " {\"a\":1} ".getBytes());
        // The push service does not emit anything itself; it only starts the intent service, as
        // the next assertion shows.
        Robolectric.buildService(QuabeliaGetuiPushService.class, payload).create().startCommand(0, 1);
        assertEquals(QuabeliaGetuiIntentService.class.getName(), started());
        deliver(payload);
        // A message without messageId and with a non-JSON payload is still emitted as the raw text
        // x.
        deliver(push("message", "taskId", "t2").putExtra("payload", "x".getBytes()));
        List<String> feedback = PushManager.getInstance().feedback;
        // The last feedback entry is taskId/messageId/90001 from the first message, so the message
        // without a messageId sent no feedback.
        assertEquals("t1/m1/90001", feedback.get(feedback.size() - 1));
        assertEquals(Arrays.asList(EVENT + "payload, value={\"a\":1}}", EVENT + "payload, value=x}"), events);
    }

    @Test
    public void clientIdAndClicksNeedAnActiveInstance() {
        deliver(push("clientId", "clientId", "cid1"));
        // A blank client id is dropped and does not replace cid1.
        deliver(push("clientId", "clientId", " "));
        // Click content is trimmed and emitted with the type notificationClick.
        deliver(push("click", "content", " hi "));
        PromiseImpl cid = new PromiseImpl();
        push.getClientId(cid);
        assertEquals("cid1", cid.getValue());
        // With no active React instance, the new client id is still stored in GetuiState, but the
        // client-id, click and message deliveries that follow emit no events.
        ctx.setActiveReactInstance(false);
        deliver(push("clientId", "clientId", "cid2"));
        deliver(push("click", "content", "x"));
        deliver(push("message", "taskId", "t3").putExtra("payload", "x".getBytes()));
        assertEquals("cid2", GetuiState.clientId);
        assertEquals(Arrays.asList(EVENT + "clientId, value=cid1}", EVENT + "notificationClick, value=hi}"), events);
    }

    @Test
    public void profileAndEvents() {
        push.initialize(null, new PromiseImpl());
        // Strings, numbers and booleans keep their types and order in the profile, while the
        // nested tags map is left out.
        push.setProfile(JavaOnlyMap.of("name", "a", "age", 3, "vip", true, "tags", JavaOnlyMap.of()), new PromiseImpl());
        push.trackEvent("open", JavaOnlyMap.of(), new PromiseImpl());
        // An event with empty properties is recorded as its bare name; otherwise the properties
        // follow as JSON.
        push.trackEvent("buy", JavaOnlyMap.of("sku", "x"), new PromiseImpl());
        GsManager gs = GsManager.getInstance();
        assertEquals("{\"name\":\"a\",\"age\":3,\"vip\":true}", gs.profile.toString());
        // GsManager is a shared instance that keeps events from earlier tests, so only the last
        // two entries are compared.
        assertEquals(Arrays.asList("open", "buy {\"sku\":\"x\"}"), gs.events.subList(gs.events.size() - 2, gs.events.size()));
    }
}
