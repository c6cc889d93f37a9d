package app.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;
import app.bank.BankItem;
import V3.G_2;
import j4.e_2;

/**
 * 24 dp icon for the selected bank.
 */
public final class IconImage implements e_2 {
	public final Integer $iconRes;
	public final State $imageState;

	public IconImage(Integer num, State mutableState) {
		this.$iconRes = num;
		this.$imageState = mutableState;
	}

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
        } else {
            // Unboxing throws if no icon resource was given, so callers must pass a non-null id.
            Painter painterResource = PainterResources_androidKt.painterResource(this.$iconRes.intValue(), composer, 0);
            BankItem bankItem = (BankItem) this.$imageState.getValue();
            // With no bank selected, the image gets a null content description.
            String str = bankItem != null ? bankItem.label : null;
            Modifier.Companion companion = Modifier.Companion;
            float f = 24;
            // Mask 120 defaults alignment, scale, alpha and colour filter. Only the painter,
            // description and size are supplied.
            ImageKt.Image(painterResource, str, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(f)), null, null, 0.0f, null, composer, 392, 120);
        }
        return G_2.a;
    }
}
