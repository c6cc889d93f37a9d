package app.ui;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;
import app.theme.AppShapes;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.di.lazy.ComposeUtils;
import app.startup3.StartupCallback;
import app.model.Business;
import V3.G_2;
import j4.e_2;

/**
 * One slot class for several unrelated contents. The kind decides how content is cast.
 */
public final class ContentSwitch implements e_2 {
	public final int kind;
	/**
	 * The content type must match the kind: String for 0, StartupCallback for 1, MutableState of
	 * Boolean for 2, Business for 3, ComposableLambda otherwise. A mismatch throws
	 * ClassCastException when composed.
	 */
	public final Object content;

	public ContentSwitch(Object obj, int kind) {
		this.kind = kind;
		this.content = obj;
	}

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Mask 261994 supplies only colour, 12 sp size and font family.
					TextKt.Text_Nvy7gAk((String) this.content, null, ColorKt.Color(4287928228L), null, TextUnitKt.getSp(12), null, null, AppTypography.fontFamily, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 12607872, 0, 261994);
				}
				break;
			case 1:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
					composer2.skipToGroupEnd();
				} else {
					ComposeUtils.PagerScreen((StartupCallback) this.content, composer2, 0);
				}
				break;
			case 2:
				Composer composer3 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
					composer3.skipToGroupEnd();
				} else {
					ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) ((MutableState) this.content).getValue()).booleanValue(), null, composer3, ExposedDropdownMenuDefaults.$stable << 6, 2);
				}
				break;
			case 3:
				Composer composer4 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
					composer4.skipToGroupEnd();
				} else {
					// Mask 262142 defaults every argument except the name, including the style.
					TextKt.Text_Nvy7gAk(((Business) this.content).name, null, 0, null, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
				}
				break;
			default:
				Composer composer5 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
					composer5.skipToGroupEnd();
				} else {
					// Wraps the given content in the light scheme with the app's shapes and
					// typography.
					MaterialThemeKt.MaterialTheme(AppTheme.lightColorScheme, AppShapes.shapes, AppTypography.typography, (ComposableLambda) this.content, composer5, 438, 0);
				}
				break;
		}
		return G_2.a;
	}
}
