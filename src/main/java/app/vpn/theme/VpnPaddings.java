/*
 * An immutable set of six padding sizes, from extraSmall to extraLarge, held as plain floats and
 * compared and printed through the Dp helpers. VpnPaddingsHolder creates the default instance and
 * the composition local that VpnTheme fills with it.
 */
package app.vpn.theme;

import unit.Dp;

public final class VpnPaddings {
    public final float extraSmall;
    public final float small;
    public final float normal;
    public final float medium;
    public final float large;
    public final float extraLarge;

    /**
     * Values are stored as given, with no check on order or sign. The default 4, 8, 12, 16, 24, 32
     * is ascending only because it is passed that way.
     */
    public VpnPaddings(float extraSmall, float small, float normal, float medium, float large, float extraLarge) {
        this.extraSmall = extraSmall;
        this.small = small;
        this.normal = normal;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VpnPaddings)) return false;
        final VpnPaddings that = (VpnPaddings) o;
        if (!Dp.equalsValue(this.extraSmall, that.extraSmall)) return false;
        if (!Dp.equalsValue(this.small, that.small)) return false;
        if (!Dp.equalsValue(this.normal, that.normal)) return false;
        if (!Dp.equalsValue(this.medium, that.medium)) return false;
        if (!Dp.equalsValue(this.large, that.large)) return false;
        if (!Dp.equalsValue(this.extraLarge, that.extraLarge)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.extraSmall);
        result = 31 * result + Float.hashCode(this.small);
        result = 31 * result + Float.hashCode(this.normal);
        result = 31 * result + Float.hashCode(this.medium);
        result = 31 * result + Float.hashCode(this.large);
        result = 31 * result + Float.hashCode(this.extraLarge);
        return result;
    }

    @Override
    public String toString() {
        return "VpnPaddings(extraSmall=" + Dp.toStringValue(extraSmall) + ", small=" + Dp.toStringValue(small) + ", normal=" + Dp.toStringValue(normal) + ", medium=" + Dp.toStringValue(medium) + ", large=" + Dp.toStringValue(large) + ", extraLarge=" + Dp.toStringValue(extraLarge) + ")";
    }
}
