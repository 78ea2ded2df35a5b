/*
 * Checks DrawableEnum.getIdByName: a known name matches regardless of case, an unknown name or
 * null falls back to appimg534, and a returned id resolves to a real drawable.
 */
package com.mivivio.android._enum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.mivivio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Uses a plain Application, so the app's own startup code does not run and only its resources are
 * loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawableEnumTest {

    @Test
    public void menuImageNamesMapToTheirDrawablesAndUnknownOnesToTheFirst() {
        assertEquals(R.drawable.appimg540, DrawableEnum.getIdByName("AppImg540"));
        assertEquals(R.drawable.appimg534, DrawableEnum.getIdByName("nothing"));
        assertEquals(R.drawable.appimg534, DrawableEnum.getIdByName(null));
        // Loading the drawable proves the returned id points at an existing resource.
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(DrawableEnum.getIdByName("appimg553"), null));
    }
}
