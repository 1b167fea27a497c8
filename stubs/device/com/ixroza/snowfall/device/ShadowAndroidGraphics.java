/*
 * Stand-in for a phone's EGL: Robolectric has no GPU, so libGDX's check for OpenGL ES 2.0 always
 * passes and the real AndroidGraphics is built. Named in robolectric.properties.
 */
package com.ixroza.snowfall.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics")
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
