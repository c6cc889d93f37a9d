package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import V3.G_2;
import j4.e_2;

/**
 * Composable text slot whose kind picks one fixed label, always drawn with the shared style. Any
 * kind above 3 falls through to the default label.
 */
public final class TextFunctions implements e_2 {
	public final int kind;
	public final TextStyle style;

	public TextFunctions(TextStyle textStyle, int kind) {
		this.kind = kind;
        this.style = textStyle;
    }

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the composer allows skipping and the change bits show nothing
                // new. Otherwise the Text is emitted again.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
                } else {
                    // Mask 131070 (bits 1..16) leaves every argument except the text and the style
                    // at its default, so this.style is always applied.
                    TextKt.Text_Nvy7gAk("بانک را انتخاب کنید", null, 0, null, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, this.style, composer, 6, 0, 131070);
                }
                return G_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
					composer2.skipToGroupEnd();
                } else {
                    TextKt.Text_Nvy7gAk("قبض", null, 0, null, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, this.style, composer2, 6, 0, 131070);
                }
                return G_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
					composer3.skipToGroupEnd();
                } else {
                    TextKt.Text_Nvy7gAk("شناسه قبض", null, 0, null, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, this.style, composer3, 6, 0, 131070);
                }
                return G_2.a;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
					composer4.skipToGroupEnd();
                } else {
                    TextKt.Text_Nvy7gAk("", null, 0, null, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, this.style, composer4, 6, 0, 131070);
                }
                return G_2.a;
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
					composer5.skipToGroupEnd();
                } else {
                    TextKt.Text_Nvy7gAk("شماره همراه", null, 0, null, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, this.style, composer5, 6, 0, 131070);
                }
                return G_2.a;
        }
    }
}
