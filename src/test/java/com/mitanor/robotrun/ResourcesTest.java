/*
 * Robolectric tests check the app's compiled resources. Every constant in the app's R class and in
 * both purchasing R classes must resolve to a resource of the same type and name under the app
 * package, and each R class must hold exactly 36 constants. Each string must be non-empty, each
 * drawable must load, and each listed layout must inflate with the named views inside it.
 */
package com.mitanor.robotrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyConstantOfEachRClassNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.zenbevio.purchasing.R.class,
                com.zenbevio.purchasing.googleplay.R.class}) {
            int count = 0;
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // The expected name has the form type/field, such as string/app_name, so a
                    // constant counts only if its type and name both match.
                    String name = type.getSimpleName() + "/" + field.getName();
                    assertEquals(r.getName() + ": " + name, "com.mitanor.robotrun:" + name,
                            context.getResources().getResourceName(field.getInt(null)));
                    count++;
                }
            }
            // The count sums the fields of all nested classes in one R class, so adding or
            // removing any resource changes it.
            assertEquals(r.getName(), 36, count);
        }
    }

    @Test
    public void appReadsItsStringsLayoutsAndDrawables() throws Exception {
        // The manifest's label and icon must point at these exact constants.
        assertEquals(R.string.app_name, context.getApplicationInfo().labelRes);
        assertEquals(R.drawable.app_icon, context.getApplicationInfo().icon);
        for (Field field : R.string.class.getFields()) {
            assertFalse(field.getName(), context.getString(field.getInt(null)).isEmpty());
        }
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
        assertViews(R.layout.main);
        assertViews(R.layout.unityads_view_video_paused);
        assertViews(R.layout.unityads_button_audio_toggle,
                R.id.unityAdsMuteButtonSpeakerWaves, R.id.unityAdsMuteButtonSpeakerX);
        assertViews(R.layout.unityads_button_pause, R.id.unityAdsPauseButton);
        assertViews(R.layout.unityads_view_video_play, R.id.unityAdsVideoView, R.id.unityAdsVideoSkipText,
                R.id.unityAdsVideoBufferingText, R.id.unityAdsVideoCountDown, R.id.unityAdsVideoTimeLeftPrefix,
                R.id.unityAdsVideoTimeLeftText, R.id.unityAdsVideoTimeLeftSuffix, R.id.unityAdsAudioToggleView);
    }

    private void assertViews(int layout, int... ids) {
        // The layout is inflated without a parent, and its views are then looked up by id. A
        // missing id fails with that id's resource name as the message.
        View root = LayoutInflater.from(context).inflate(layout, null);
        for (int id : ids) {
            assertNotNull(context.getResources().getResourceName(id), root.findViewById(id));
        }
    }
}
