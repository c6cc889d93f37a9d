/*
 * Composable body shared by several lambda fields, where the constant an instance was built with
 * selects what it draws. Kind 0 draws the schedule panel, and kinds 1 and 2 draw a Surface around
 * MainLambdas.schedulePanel or MainLambdas.hourPicker. Kind 3 draws nothing, and any other value
 * draws a bold title. Each case runs the same skip check on the changed-flags argument before
 * drawing.
 */
package app.ui;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import app.action.ClickAction;
import app.theme.AppTypography;
import V3.G_2;
import j4.e_2;

public final class SingletonContent implements e_2 {
    public static final SingletonContent SCHEDULE_PANEL = new SingletonContent(0);
    public static final SingletonContent SCHEDULE_SURFACE = new SingletonContent(1);
    public static final SingletonContent HOUR_PICKER_SURFACE = new SingletonContent(2);
    public static final SingletonContent EMPTY = new SingletonContent(3);
    public static final SingletonContent TITLE = new SingletonContent(4);
	/**
	 * Any value outside 0 to 3 falls into the default title branch, which is how TITLE with 4 is
	 * handled.
	 */
	public final int kind;

	public SingletonContent(int kind) {
		this.kind = kind;
    }

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// New d_2 and ClickAction objects are built on each pass through this branch.
					ScheduleUi.showSchedulePanel(true, null, new androidx.room.d_2(7), new ClickAction(3), composer, 3462, 2);
				}
				break;
			case 1:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
					composer2.skipToGroupEnd();
				} else {
					// The content is MainLambdas.schedulePanel, which is built on SCHEDULE_PANEL,
					// so this case ends up drawing case 0 inside a Surface.
					SurfaceKt.Surface_T9BRK9s(null, null, 0, 0, 0.0f, 0.0f, null, MainLambdas.schedulePanel, composer2, 12582912, 127);
				}
				break;
			case 2:
				Composer composer3 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
					composer3.skipToGroupEnd();
				} else {
					// Same Surface wrapper as case 1, but around the hour picker list.
					SurfaceKt.Surface_T9BRK9s(null, null, 0, 0, 0.0f, 0.0f, null, MainLambdas.hourPicker, composer3, 12582912, 127);
				}
				break;
			case 3:
				// Renders nothing
				Composer composer4 = (Composer) obj;
				// Only the skip check runs here; when not skipping nothing is emitted, leaving an
				// empty slot.
				if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
					composer4.skipToGroupEnd();
				}
				break;
			default:
				Composer composer5 = (Composer) obj;
				if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
					composer5.skipToGroupEnd();
				} else {
					FontFamily fontFamily = AppTypography.fontFamily;
					// Draws the fixed title string at weight 700 in the app font family, with the
					// other styling left at its defaults.
					TextKt.Text_Nvy7gAk("\u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0645\u0627\u0631\u0647", null, 0, null, 0, null, new FontWeight(700), fontFamily, 0, null, null, 0, 0, false, 0, 0, null, null, composer5, 14155782, 0, 261950);
				}
				break;
		}
		return G_2.a;
	}
}
