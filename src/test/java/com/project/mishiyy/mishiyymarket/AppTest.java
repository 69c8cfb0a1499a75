/*
 * Checks that the application object Robolectric creates is App.instance, that its preferences
 * hold a value written through prefsEditor, and that App.versionName equals
 * BuildInfo.VERSION_NAME.
 */
package com.project.mishiyy.mishiyymarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSetsInstancePrefsAndVersion() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertNotNull(App.instance.prefs);
        // commit writes synchronously, and the default of true on the read proves that the stored
        // false was actually returned.
        App.instance.prefsEditor.putBoolean("isFirst", false).commit();
        assertEquals(false, App.instance.prefs.getBoolean("isFirst", true));
        assertEquals(BuildInfo.VERSION_NAME, App.versionName);
    }
}
