package app.vpn.theme;

import graphics.ColorFactory;

/**
 * Fixed palette colours packed as ARGB longs; VpnThemeKt.defaultColorScheme copies each one into
 * the matching scheme slot, so a rename here must be mirrored there.
 */
public abstract class VpnColorPalette {
        public static final long primary = ColorFactory.fromArgb(4281185932L);
        public static final long primaryBorder = ColorFactory.fromArgb(4284078004L);
        public static final long onPrimary = ColorFactory.fromArgb(4293984255L);
        public static final long onPrimarySubdued = ColorFactory.fromArgb(3253796863L);

        public static final long secondary = ColorFactory.fromArgb(4294967295L);
        public static final long onSecondary = ColorFactory.fromArgb(4278190341L);

        public static final long background = ColorFactory.fromArgb(4279309858L);
        public static final long backgroundVariant = ColorFactory.fromArgb(4279441187L);
        public static final long surface = ColorFactory.fromArgb(4279836716L);
        public static final long surfaceVariant = ColorFactory.fromArgb(4279442214L);
        public static final long surfaceControls = ColorFactory.fromArgb(4280297518L);
        public static final long onSurface = ColorFactory.fromArgb(4294639615L);
        public static final long onSurfaceSubdued = ColorFactory.fromArgb(4289508284L);
        public static final long border = ColorFactory.fromArgb(4280691511L);
        public static final long error = ColorFactory.fromArgb(4291954219L);
        public static final long warning = ColorFactory.fromArgb(4293976652L);
        public static final long success = ColorFactory.fromArgb(4280270920L);
}
