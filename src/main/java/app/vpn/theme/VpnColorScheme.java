/*
 * An immutable bundle of seventeen theme colors, each held as a long color value, which VpnTheme
 * exposes to composables through VpnColorSchemeLocal. VpnThemeKt builds the default instance from
 * VpnColorPalette's constants, passed in the same order as the fields here. Equality checks each
 * field through ColorValue.equalsValue, hashing combines the raw longs, and toString renders each
 * field through ColorValue.toStringValue. All three methods walk the fields in declaration order.
 */
package app.vpn.theme;

import graphics.ColorValue;

/**
 * Its fields are public and final, so an instance never changes after construction; a different
 * theme needs a new instance.
 */
public final class VpnColorScheme {
    /**
     * Each color is a primitive long, so reading a field does not allocate.
     */
    public final long primary;
    public final long primaryBorder;
    public final long onPrimary;
    public final long onPrimarySubdued;

    public final long secondary;
    public final long onSecondary;

    public final long background;
    public final long backgroundVariant;

    public final long surface;
    public final long surfaceVariant;
    public final long surfaceControls;

    public final long onSurface;

    public final long onSurfaceSubdued;
    public final long border;

    public final long error;
    public final long warning;
    public final long success;

    /**
     * All seventeen parameters are longs, so the compiler cannot catch two swapped arguments, and
     * callers must keep exactly this order. Nothing is checked or normalized; each value is stored
     * as given.
     */
    public VpnColorScheme(
            long primary,
            long primaryBorder,
            long onPrimary,
            long onPrimarySubdued,

            long secondary,
            long onSecondary,

            long background,
            long backgroundVariant,

            long surface,
            long surfaceVariant,
            long surfaceControls,

            long onSurface,
            long onSurfaceSubdued,

            long border,

            long error,
            long warning,
            long success
    ) {
        this.primary = primary;
        this.primaryBorder = primaryBorder;
        this.onPrimary = onPrimary;
        this.onPrimarySubdued = onPrimarySubdued;

        this.secondary = secondary;
        this.onSecondary = onSecondary;

        this.background = background;
        this.backgroundVariant = backgroundVariant;

        this.surface = surface;
        this.surfaceVariant = surfaceVariant;
        this.surfaceControls = surfaceControls;

        this.onSurface = onSurface;
        this.onSurfaceSubdued = onSurfaceSubdued;

        this.border = border;
        this.error = error;
        this.warning = warning;
        this.success = success;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check skips all seventeen comparisons when an instance is compared with
        // itself.
        if (this == o) return true;
        if (!(o instanceof VpnColorScheme)) return false;

        final VpnColorScheme that = (VpnColorScheme) o;

        // Colors are compared through ColorValue.equalsValue rather than ==, so equality follows
        // that helper's rule for two color longs.
        if (!ColorValue.equalsValue(this.primary, that.primary)) return false;
        if (!ColorValue.equalsValue(this.primaryBorder, that.primaryBorder)) return false;
        if (!ColorValue.equalsValue(this.onPrimary, that.onPrimary)) return false;
        if (!ColorValue.equalsValue(this.onPrimarySubdued, that.onPrimarySubdued)) return false;

        if (!ColorValue.equalsValue(this.secondary, that.secondary)) return false;
        if (!ColorValue.equalsValue(this.onSecondary, that.onSecondary)) return false;

        if (!ColorValue.equalsValue(this.background, that.background)) return false;
        if (!ColorValue.equalsValue(this.backgroundVariant, that.backgroundVariant)) return false;

        if (!ColorValue.equalsValue(this.surface, that.surface)) return false;
        if (!ColorValue.equalsValue(this.surfaceVariant, that.surfaceVariant)) return false;
        if (!ColorValue.equalsValue(this.surfaceControls, that.surfaceControls)) return false;

        if (!ColorValue.equalsValue(this.onSurface, that.onSurface)) return false;
        if (!ColorValue.equalsValue(this.onSurfaceSubdued, that.onSurfaceSubdued)) return false;
        if (!ColorValue.equalsValue(this.border, that.border)) return false;
        if (!ColorValue.equalsValue(this.error, that.error)) return false;
        if (!ColorValue.equalsValue(this.warning, that.warning)) return false;
        if (!ColorValue.equalsValue(this.success, that.success)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the seventeen longs in declaration order with multiplier 31, and int overflow
        // simply wraps. Long.hashCode XORs the high and low 32 bits of each value. For two fields
        // a and b the result would be 31 * hash(a) + hash(b), so swapping two colors usually
        // changes the hash.
        int result = Long.hashCode(primary);
        result = 31 * result + Long.hashCode(primaryBorder);
        result = 31 * result + Long.hashCode(onPrimary);
        result = 31 * result + Long.hashCode(onPrimarySubdued);
        result = 31 * result + Long.hashCode(secondary);
        result = 31 * result + Long.hashCode(onSecondary);
        result = 31 * result + Long.hashCode(background);
        result = 31 * result + Long.hashCode(backgroundVariant);
        result = 31 * result + Long.hashCode(surface);
        result = 31 * result + Long.hashCode(surfaceVariant);
        result = 31 * result + Long.hashCode(surfaceControls);
        result = 31 * result + Long.hashCode(onSurface);
        result = 31 * result + Long.hashCode(onSurfaceSubdued);
        result = 31 * result + Long.hashCode(border);
        result = 31 * result + Long.hashCode(error);
        result = 31 * result + Long.hashCode(warning);
        result = 31 * result + Long.hashCode(success);
        return result;
    }

    @Override
    public String toString() {
        // From onPrimarySubdued on, the locals reuse the field names, so the fields are read
        // through this.
        final String primaryStr = ColorValue.toStringValue(primary);
        final String primaryBorderStr = ColorValue.toStringValue(primaryBorder);
        final String onPrimaryStr = ColorValue.toStringValue(onPrimary);
        final String onPrimarySubdued = ColorValue.toStringValue(this.onPrimarySubdued);
        final String secondary = ColorValue.toStringValue(this.secondary);
        final String onSecondary = ColorValue.toStringValue(this.onSecondary);
        final String background = ColorValue.toStringValue(this.background);
        final String backgroundVariant = ColorValue.toStringValue(this.backgroundVariant);
        final String surface = ColorValue.toStringValue(this.surface);
        final String surfaceVariant = ColorValue.toStringValue(this.surfaceVariant);
        final String surfaceControls = ColorValue.toStringValue(this.surfaceControls);
        final String onSurface = ColorValue.toStringValue(this.onSurface);
        final String onSurfaceSubdued = ColorValue.toStringValue(this.onSurfaceSubdued);
        final String border = ColorValue.toStringValue(this.border);
        final String error = ColorValue.toStringValue(this.error);
        final String warning = ColorValue.toStringValue(this.warning);
        final String success = ColorValue.toStringValue(this.success);

        // Lists all seventeen fields as name=value pairs in declaration order, wrapped in a name
        // and parentheses.
        return "NanoVpnColorScheme(primary=" + primaryStr + ", primaryBorder=" + primaryBorderStr + ", onPrimary=" + onPrimaryStr + ", onPrimarySubdued=" + onPrimarySubdued +
                ", secondary=" + secondary + ", onSecondary=" + onSecondary +
                ", background=" + background + ", backgroundVariant=" + backgroundVariant +
                ", surface=" + surface + ", surfaceVariant=" + surfaceVariant + ", surfaceControls=" + surfaceControls +
                ", onSurface=" + onSurface + ", onSurfaceSubdued=" + onSurfaceSubdued +
                ", border=" + border +
                ", error=" + error + ", warning=" + warning + ", success=" + success +
                ")";
    }
}
