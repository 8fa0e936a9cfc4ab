/*
 * Exercises SlotHolder through its constructor overloads: a handler map chosen by an int code, a
 * transport-core supplier, a URL configuration, a model store, an owner supplying defaults, and
 * styled attributes. Foo counts clear() calls so replacement can be observed, and Bar is a
 * distinct subclass used to force a replacement. Owner serves as its own default factory and
 * records the extras it receives.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.lifecycle.Lifecycle;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlotHolderTest {
    public static class Foo implements ScopedModel {
        int cleared;

        public void clear() {
            cleared++;
        }
    }

    public static class Bar extends Foo { }

    /**
     * Owner provides the store, default extras and default factory, so SlotHolder(owner) takes all
     * three from one object.
     */
    static class Owner extends StateRestoringFactory implements ModelStoreOwner, DefaultsOwner {
        final ModelStore store = new ModelStore();
        final ExtrasMap extras = new ExtrasMap(EmptyExtras.INSTANCE);
        Map seen;

        Owner() {
            super(mock(Lifecycle.class), new StateRegistry());
        }

        public ScopedModel createWithExtras(Class c, BaseExtras e) {
            // A snapshot of the extras at creation time, compared afterwards against the owner's
            // own map.
            seen = new HashMap(e.values);
            return create(c);
        }

        public ModelStore getModelStore() { return store; }

        public ModelFactory getDefaultFactory() { return this; }

        public BaseExtras getDefaultExtras() { return extras; }
    }

    @Test
    public void handlerMapRegistersAndFallsBack() {
        SlotHolder h = new SlotHolder(7);
        // Code 7 selects DEFAULT as the fallback handler and code 8 selects DEFAULT_SECONDARY.
        assertSame(DefaultHandlers.DEFAULT, h.tertiary);
        assertSame(DefaultHandlers.DEFAULT_SECONDARY, new SlotHolder(8).tertiary);
        TypeHandler handler = (t, v) -> { };
        ((HashMap) h.secondary).put(String.class, handler);
        // Registering puts the handler into primary, removes the same type from secondary, and
        // returns the holder for chaining.
        assertSame(h, h.register(String.class, handler));
        assertEquals(Map.of(String.class, handler), h.primary);
        assertEquals(Map.of(), h.secondary);
    }

    @Test
    public void transportCoreAndUrlConfig() {
        WorkScheduler s = new WorkScheduler() { };
        SlotHolder h = new SlotHolder(() -> s, () -> null, () -> null);
        TransportCore core = (TransportCore) h.get();
        assertSame(s, core.scheduler);
        // Each get builds a new TransportCore around the scheduler from the supplier.
        assertNotSame(core, h.get());
        assertEquals("<UrlConnectionConfigure url=u headers={k=v}>", new SlotHolder("u", Map.of("k", "v"), null).toString());
    }

    @Test
    public void modelStoreKeepsReplacesAndRefusesLocalClasses() {
        ModelStore store = new ModelStore();
        SlotHolder h = new SlotHolder(() -> store);
        Foo foo = (Foo) h.getModel(Foo.class);
        // Models are stored under the default key prefix plus the canonical class name.
        assertSame(foo, store.models.get("androidx.lifecycle.ViewModelProvider.DefaultKey:unnamed.SlotHolderTest.Foo"));
        assertSame(foo, h.getModel(Foo.class));
        // a stored model of another class is replaced and cleared
        store.models.put("k", foo);
        // A stored model of another class is replaced by a new Bar, and the old one is cleared
        // exactly once.
        assertTrue(h.getModelForKey(Bar.class, "k") instanceof Bar);
        assertEquals(1, foo.cleared);
        class Local extends Foo { }
        // Local and anonymous classes are refused before any store lookup.
        assertEquals("Local and anonymous classes can not be ViewModels",
                assertThrows(IllegalArgumentException.class, () -> h.getModel(Local.class)).getMessage());
    }

    @Test
    public void ownerDefaultsGetKeyedExtrasAndReattachState() {
        Owner owner = new Owner();
        owner.extras.values.put("x", 1);
        SlotHolder h = new SlotHolder(owner);
        Foo foo = (Foo) h.getModelForKey(Foo.class, "k");
        // The factory receives the defaults plus MODEL_KEY set to "k", while the owner's own
        // extras stay unchanged, so the key is added to a copy.
        assertEquals(Map.of("x", 1, ExtraKey.MODEL_KEY, "k"), owner.seen);
        assertEquals(Map.of("x", 1), owner.extras.values);
        // Creating a model does not attach it to the state registry; fetching the existing model
        // again does.
        assertEquals(Set.of(), owner.stateRegistry.attached);
        assertSame(foo, h.getModelForKey(Foo.class, "k"));
        assertEquals(Set.of(foo), owner.stateRegistry.attached);
    }

    @Test
    public void styledAttributesResolveResources() {
        Context ctx = RuntimeEnvironment.getApplication();
        SlotHolder text = new SlotHolder(ctx, ctx.obtainStyledAttributes(android.R.style.TextAppearance_Material,
                new int[] {android.R.attr.textColor, android.R.attr.textSize}));
        // textColor in this appearance is a stateful color list, and the dimension at index 1 is
        // not a drawable.
        assertTrue(text.getColorStateList(0).isStateful());
        assertNull(text.getCachedDrawable(1));
        SlotHolder bar = SlotHolder.obtainStyledAttributes(ctx, null,
                new int[] {android.R.attr.indeterminateDrawable, android.R.attr.fontFamily}, android.R.attr.progressBarStyle);
        assertNotNull(bar.getDrawable(0));
        Drawable cached = bar.getCachedDrawable(0);
        assertNotNull(cached);
        // Each getCachedDrawable call returns a different instance.
        assertNotSame(cached, bar.getCachedDrawable(0));
        // A fontFamily that does not resolve yields null rather than throwing.
        assertNull(bar.getFont(1, 0, null));
        bar.recycle();
        // After recycle, reads fail with a RuntimeException.
        assertThrows(RuntimeException.class, () -> bar.getDrawable(0));
        // Under the test runtime's API level this check throws UnsupportedClassVersionError.
        assertThrows(UnsupportedClassVersionError.class, SlotHolder::ensureBelowApi29);
    }
}
