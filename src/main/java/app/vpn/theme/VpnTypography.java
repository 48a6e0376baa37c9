package app.vpn.theme;

import collections.ArrayUtils;

import androidx.compose.ui.text.font.Font;
import font.FontFamily;
import font.FontWeight;

import androidx.compose.material3.Typography;

import providers.DefaultValues;

import resources.FontResources;

import runtime.StaticLocal;

import text.TextStyle;

import textunit.TextUnits;

/**
 * App typography built once in the static initialiser, together with its composition local.
 */
public abstract class VpnTypography {
    public static final Typography typography;

    public static final StaticLocal localTypography;

    static {
        // One font resource per weight
        Font[] entries = new Font[9];
        entries[0] = FontResources.font(2131296256, FontWeight.black);
        entries[1] = FontResources.font(2131296257, FontWeight.bold);
        entries[2] = FontResources.font(2131296258, FontWeight.extraBold);
        entries[3] = FontResources.font(2131296259, FontWeight.extraLight);
        entries[4] = FontResources.font(2131296260, FontWeight.light);
        entries[5] = FontResources.font(2131296261, FontWeight.medium);
        entries[6] = FontResources.font(2131296262, FontWeight.normal);
        entries[7] = FontResources.font(2131296263, FontWeight.semiBold);
        entries[8] = FontResources.font(2131296264, FontWeight.thin);

        final FontFamily fontFamily = new FontFamily(ArrayUtils.toList(entries));

        // Base style with the normal weight, the family above and a 20 sp size; every entry below
        // is a copy of it.
        final TextStyle style = new TextStyle(0, 0, FontWeight.normal, fontFamily, 0, 0, TextUnits.sp(20), 16646107);

        // Fifteen styles, largest first: nine from 38 sp down to 22 sp with explicit line heights
        // from 30 sp down to 26 sp, then six from 20 sp down to 10 sp passing 0L for that
        // argument.
        typography = new Typography(
                TextStyle.copyWith(style, 0, TextUnits.sp(38), null, TextUnits.sp(30), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(36), null, TextUnits.sp(30), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(34), null, TextUnits.sp(28), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(32), null, TextUnits.sp(28), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(30), null, TextUnits.sp(28), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(28), null, TextUnits.sp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(26), null, TextUnits.sp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(24), null, TextUnits.sp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(22), null, TextUnits.sp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnits.sp(20), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnits.sp(18), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnits.sp(16), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnits.sp(14), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnits.sp(12), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnits.sp(10), null, 0L, null, 16777213)
        );

        localTypography = new StaticLocal(new DefaultValues(12));
    }


}
