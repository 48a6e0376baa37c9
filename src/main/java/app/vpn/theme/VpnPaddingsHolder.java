/*
 * Default paddings from 4 to 32, plus the static local that VpnTheme provides them through.
 */
package app.vpn.theme;

import providers.DefaultValues;

import runtime.StaticLocal;

public abstract class VpnPaddingsHolder {
    public static final VpnPaddings paddings = new VpnPaddings(4, 8, 12, 16, 24, 32);
    public static final StaticLocal localPaddings  = new StaticLocal(new DefaultValues(11));
}
