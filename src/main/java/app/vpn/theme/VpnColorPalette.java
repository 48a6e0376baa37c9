/*
 * Seventeen fixed color constants. Each is built once at class load by passing a packed long to
 * Compose's Color function. VpnThemeKt reads each of them to build the default VpnColorScheme, so
 * a constant added here reaches the UI only once it is also passed there.
 */
package app.vpn.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract, so it cannot be instantiated directly; callers read the constants statically.
 */
public abstract class VpnColorPalette {
        public static final long primary = ColorKt.Color(4281185932L);
        public static final long primaryBorder = ColorKt.Color(4284078004L);
        public static final long onPrimary = ColorKt.Color(4293984255L);
        public static final long onPrimarySubdued = ColorKt.Color(3253796863L);

        public static final long secondary = ColorKt.Color(4294967295L);
        public static final long onSecondary = ColorKt.Color(4278190341L);

        public static final long background = ColorKt.Color(4279309858L);
        public static final long backgroundVariant = ColorKt.Color(4279441187L);
        public static final long surface = ColorKt.Color(4279836716L);
        public static final long surfaceVariant = ColorKt.Color(4279442214L);
        public static final long surfaceControls = ColorKt.Color(4280297518L);
        public static final long onSurface = ColorKt.Color(4294639615L);
        public static final long onSurfaceSubdued = ColorKt.Color(4289508284L);
        public static final long border = ColorKt.Color(4280691511L);
        public static final long error = ColorKt.Color(4291954219L);
        public static final long warning = ColorKt.Color(4293976652L);
        public static final long success = ColorKt.Color(4280270920L);
}
