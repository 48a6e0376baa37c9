/*
 * Holds the static composition local that VpnTheme fills with the default color scheme.
 */
package app.vpn.theme;

import providers.DefaultValues;

import runtime.StaticLocal;

public abstract class VpnColorSchemeLocal  {
    public static final StaticLocal colorScheme = new StaticLocal(new DefaultValues(9));
}
