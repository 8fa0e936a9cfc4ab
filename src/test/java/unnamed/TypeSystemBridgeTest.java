/*
 * Covers helpers exposed by TypeSystemBridge that are not about types. These are a calendar item
 * style factory reading theme attributes, image cache-key builders, logging callbacks for profile
 * installation and module requests, conversion of double arrays to bridge arrays, drawable image
 * support, component creation, and lookups that return empty results. All instance calls go
 * through the FIRST instance.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static unnamed.TypeSystemBridge.*;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.quabelia.yiling910.R;

import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TypeSystemBridgeTest {
   private final TypeSystemBridge tsb = FIRST;

   @Test
   public void createsCalendarItemStyle() {
      Context ctx = RuntimeEnvironment.getApplication();
      // A style resource id of 0 is rejected before any attributes are read.
      Exception ex = assertThrows(IllegalArgumentException.class, () -> createCalendarItemStyle(ctx, 0));
      assertEquals("Cannot create a CalendarItemStyle with a styleResId of 0", ex.getMessage());
      assertEquals(9, createCalendarItemStyle(ctx, android.R.style.Widget).variant);
      Context mocked = mock(Context.class);
      TypedArray array = mock(TypedArray.class);
      when(mocked.getResources()).thenReturn(ctx.getResources());
      when(mocked.obtainStyledAttributes(7, R.styleable.CalendarItem)).thenReturn(array);
      // A negative dimension offset at index 3 is rejected with IllegalArgumentException.
      when(array.getDimensionPixelOffset(3, 0)).thenReturn(-1);
      assertThrows(IllegalArgumentException.class, () -> createCalendarItemStyle(mocked, 7));
   }

   @Test
   public void buildsCacheKeys() {
      Uri source = Uri.parse("http://a/x.png");
      ImageRequestSpec request = new ImageRequestSpec(source, "r", "ro", "d", null);
      BitmapKey plain = new BitmapKey("http://a/x.png", "r", "ro", "d", null, null);
      // Without a postprocessor, the bitmap key has the source string and the three request
      // strings, with both postprocessor fields null.
      assertEquals(plain, bitmapCacheKey(request));
      assertThrows(NullPointerException.class, () -> bitmapCacheKey(null));
      // The encoded key uses the URI passed in, not the request's source.
      assertEquals(new UriKey("file:///b"), encodedCacheKey(request, Uri.parse("file:///b")));
      // Without a postprocessor, the postprocessed key equals the plain bitmap key.
      assertEquals(plain, postprocessedBitmapCacheKey(request));
      PostprocessorKey key = new PostprocessorKey() {};
      ImagePostprocessor postprocessor = () -> key;
      BitmapKey processed = new BitmapKey("http://a/x.png", "r", "ro", "d", key, postprocessor.getClass().getName());
      // With a postprocessor, the key adds that postprocessor's own key and its class name.
      assertEquals(processed, postprocessedBitmapCacheKey(new ImageRequestSpec(source, "r", "ro", "d", postprocessor)));
   }

   /**
    * Formats the last entry logged for the tag as priority:message. Fails if the tag has no
    * entries.
    */
   static String lastLog(String tag) {
      List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
      ShadowLog.LogItem item = logs.get(logs.size() - 1);
      return item.type + ":" + item.msg;
   }

   @Test
   public void logsProfileResultsAndFailures() {
      String tag = "ProfileInstaller";
      tsb.onProfileCompressed();
      assertEquals(Log.DEBUG + ":DIAGNOSTIC_PROFILE_IS_COMPRESSED", lastLog(tag));
      tsb.onResultReceived(1, null);
      // Code 1 logs a success message at debug level.
      assertEquals(Log.DEBUG + ":RESULT_INSTALL_SUCCESS", lastLog(tag));
      Exception ex = new Exception("x");
      tsb.onResultReceived(7, ex);
      assertEquals(Log.ERROR + ":RESULT_IO_EXCEPTION", lastLog(tag));
      // The third entry for the tag is the error logged for code 7, and it carries the exception
      // passed in.
      assertSame(ex, ShadowLog.getLogsForTag(tag).get(2).throwable);
      tsb.onResultReceived(9, null);
      // An unknown code logs an empty debug message.
      assertEquals(Log.DEBUG + ":", lastLog(tag));
      // Code 6 casts its data argument, so a String there throws.
      assertThrows(ClassCastException.class, () -> tsb.onResultReceived(6, "x"));
      FIFTH.onFailure(ex);
      assertEquals(Log.ERROR + ":Failed to request modules install request", lastLog("OptionalModuleUtils"));
      MODEL_PRELOAD_LISTENER.onFailure(ex);
      assertEquals(Log.ERROR + ":Error preloading model resource", lastLog("MobileVisionBase"));
   }

   @Test
   public void convertsDoubleArrays() {
      WritableArray array = mock(WritableArray.class);
      try (MockedStatic<Arguments> arguments = mockStatic(Arguments.class)) {
         arguments.when(Arguments::createArray).thenReturn(array);
         // A bridge array is created through Arguments.createArray, and each element is pushed in
         // order.
         assertSame(array, tsb.convert(new double[] {1.5, 2.0}));
      }
      InOrder order = inOrder(array);
      order.verify(array).pushDouble(1.5);
      order.verify(array).pushDouble(2.0);
      // A null input array yields null without creating a bridge array.
      assertNull(tsb.convert(null));
   }

   @Test
   public void drawablesComponentsAndScope() {
      ColorDrawable red = new ColorDrawable(Color.RED);
      assertTrue(tsb.supportsImage(new DrawableImage(red)));
      assertFalse(tsb.supportsImage(new DecodedImage() {}));
      // Only DrawableImage is supported. createDrawable returns a new drawable with the same color
      // rather than the original.
      ColorDrawable copy = (ColorDrawable) tsb.createDrawable(new DrawableImage(red));
      assertNotSame(red, copy);
      assertEquals(Color.RED, copy.getColor());
      // Other image kinds, and a DrawableImage holding null, give no drawable.
      assertNull(tsb.createDrawable(new DecodedImage() {}));
      assertNull(tsb.createDrawable(new DrawableImage(null)));
      assertNotSame(tsb.createInstance(), tsb.createInstance());
      ComponentDependency dependency = new ComponentDependency() {};
      // create resolves its ComponentDependency from the supplied lookup and keeps it.
      assertSame(dependency, ((DependentComponent) tsb.create(type -> type == ComponentDependency.class ? dependency : null)).dependency);
      Collection functions = tsb.findFunctions(null);
      assertTrue(functions.isEmpty());
      // Both lookups return the same empty collection instance, whatever name is passed.
      assertSame(functions, tsb.findVariables(new LookupName() {}));
      // Null names are rejected by these two lookups.
      assertThrows(NullPointerException.class, () -> tsb.findClassifiers(null));
      assertThrows(NullPointerException.class, () -> tsb.findDescriptors(null, new LookupName() {}));
   }
}
