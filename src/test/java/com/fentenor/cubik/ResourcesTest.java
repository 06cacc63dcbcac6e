/*
 * Robolectric tests that read every public constant of R's nested classes by reflection and pass
 * each id back through the test application's Resources. They check that each id reports its own
 * type and entry name, and that booleans, colours, string arrays and drawables all load. A few
 * named values are then checked exactly. The tests share only the Resources field.
 */
package com.fentenor.cubik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Color;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads every id of R through the app's own Resources, as the host hands them to the app. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Collects each public field's int value; getInt(null) works only because R constants are
     * static, and a non-int field would throw.
     */
    private static int[] ids(Class<?> type) throws IllegalAccessException {
        Field[] fields = type.getFields();
        int[] ids = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            ids[i] = fields[i].getInt(null);
        }
        return ids;
    }

    @Test
    public void everyConstantNamesAResourceOfItsTypeAndName() throws IllegalAccessException {
        int count = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                // For example, R.color.transparent must report type "color" and entry
                // "transparent"; the message names the failing constant.
                assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(where, field.getName(), resources.getResourceEntryName(id));
                count++;
            }
        }
        // Expected total across every nested class, so adding or removing any resource means
        // updating it.
        assertEquals(2590, count);
    }

    @Test
    public void settingsFlagsRead() throws IllegalAccessException {
        for (int id : ids(R.bool.class)) {
            // Loading alone is the check, since getBoolean throws when the id is not a bool.
            resources.getBoolean(id);
        }
        assertTrue(resources.getBoolean(R.bool.playstore_check_enabled));
        assertTrue(resources.getBoolean(R.bool.config_iconpack));
    }

    @Test
    public void coloursRead() throws IllegalAccessException {
        for (int id : ids(R.color.class)) {
            resources.getColor(id, null);
        }
        assertEquals(Color.TRANSPARENT, resources.getColor(R.color.transparent, null));
        // Alpha 0xFF means colorPrimary is fully opaque.
        assertEquals(0xFF, Color.alpha(resources.getColor(R.color.colorPrimary, null)));
    }

    @Test
    public void stringArraysHoldItems() throws IllegalAccessException {
        for (int id : ids(R.array.class)) {
            String[] items = resources.getStringArray(id);
            // Any array with fewer than two items fails, reported by its entry name.
            assertTrue(resources.getResourceEntryName(id), items.length >= 2);
        }
    }

    @Test
    public void iconsLoadAndAreFoundByName() throws IllegalAccessException {
        for (Field field : R.drawable.class.getFields()) {
            int id = field.getInt(null);
            assertNotNull(field.getName(), resources.getDrawable(id, null));
            // A name lookup must give back the same id the constant holds.
            assertEquals(field.getName(), id,
                    resources.getIdentifier(field.getName(), "drawable", "com.fentenor.cubik"));
        }
        // An unknown name yields 0 rather than throwing.
        assertEquals(0, resources.getIdentifier("no_such_icon", "drawable", "com.fentenor.cubik"));
    }
}
