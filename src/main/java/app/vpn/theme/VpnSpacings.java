/*
 * Default corner shapes and the static local VpnTheme provides them through: four rounded shapes
 * with arguments 5, 7, 12 and 20, then Compose's circle shape, all passed positionally to
 * VpnSpacing.
 */
package app.vpn.theme;

import providers.DefaultValues;

import runtime.StaticLocal;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import shapes.CornerShapes;

public abstract class VpnSpacings  {
    public static final VpnSpacing spacing = new VpnSpacing(
            CornerShapes.rounded(5),
            CornerShapes.rounded(7),
            CornerShapes.rounded(12),
            CornerShapes.rounded(20),
            RoundedCornerShapeKt.getCircleShape()
    );

    public static final StaticLocal localSpacing  = new StaticLocal(new DefaultValues(10));
}
