/*
 * Builds the app's Material 3 Typography once at class load, from one font family of nine weighted
 * font resources, plus the static local that VpnTheme provides it through. A normal-weight base
 * style at 20 sp is copied fifteen times with different sizes. The copies fill Typography's slots
 * by position.
 */
package app.vpn.theme;

import kotlin.collections.ArraysKt;

import androidx.compose.ui.text.font.Font;
import font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.material3.Typography;

import providers.DefaultValues;

import resources.FontResources;

import runtime.StaticLocal;

import text.TextStyle;

import androidx.compose.ui.unit.TextUnitKt;
import nano.vpn.fast.free.secure.R;

public abstract class VpnTypography {
    public static final Typography typography;

    public static final StaticLocal localTypography;

    static {
        // One font resource per weight
        Font[] entries = new Font[9];
        // Entries follow resource-name order, not weight order. Each of the nine FontWeight
        // constants from Thin to Black appears exactly once.
        entries[0] = FontResources.font(R.font.app_font_black, FontWeight.Companion.getBlack());
        entries[1] = FontResources.font(R.font.app_font_bold, FontWeight.Companion.getBold());
        entries[2] = FontResources.font(R.font.app_font_extrabold, FontWeight.Companion.getExtraBold());
        entries[3] = FontResources.font(R.font.app_font_extralight, FontWeight.Companion.getExtraLight());
        entries[4] = FontResources.font(R.font.app_font_light, FontWeight.Companion.getLight());
        entries[5] = FontResources.font(R.font.app_font_medium, FontWeight.Companion.getMedium());
        entries[6] = FontResources.font(R.font.app_font_regular, FontWeight.Companion.getNormal());
        entries[7] = FontResources.font(R.font.app_font_semibold, FontWeight.Companion.getSemiBold());
        entries[8] = FontResources.font(R.font.app_font_thin, FontWeight.Companion.getThin());

        // The array becomes a list, so FontFamily receives all nine fonts together.
        final FontFamily fontFamily = new FontFamily(ArraysKt.toList(entries));

        // The base style has normal weight, the family above and a 20 sp value; every typography
        // entry below is a copy of it.
        final TextStyle style = new TextStyle(0, 0, FontWeight.Companion.getNormal(), fontFamily, 0, 0, TextUnitKt.getSp(20), 16646107);

        // Material 3's Typography takes fifteen styles by position, from displayLarge to
        // labelSmall. Entry k gets 38 − 2k sp: the first is 38 and the last is 10. The first nine
        // copies also pass a second sp value, from 30 down to 26. The last six pass 0L there and a
        // different final int.
        typography = new Typography(
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(38), null, TextUnitKt.getSp(30), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(36), null, TextUnitKt.getSp(30), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(34), null, TextUnitKt.getSp(28), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(32), null, TextUnitKt.getSp(28), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(30), null, TextUnitKt.getSp(28), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(28), null, TextUnitKt.getSp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(26), null, TextUnitKt.getSp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(24), null, TextUnitKt.getSp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(22), null, TextUnitKt.getSp(26), null, 16646141),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(20), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(18), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(16), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(14), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(12), null, 0L, null, 16777213),
                TextStyle.copyWith(style, 0, TextUnitKt.getSp(10), null, 0L, null, 16777213)
        );

        localTypography = new StaticLocal(new DefaultValues(12));
    }


}
