package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.util.DateUtils;
import V3.G_2;
import W3.u;
import j4.e_2;
import charrange.f_2;
import charrange.g_2;
import charrange.h;
import s4.q_2;

import java.util.ArrayList;

/**
 * Builds the hour labels on every composition that is not skipped, then shows them in a picker 100
 * dp wide.
 */
public final class NumberListContent implements e_2 {
    public static final NumberListContent INSTANCE = new NumberListContent();

    @Override 
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
        } else {
            // Hours 00..23, zero-padded to two digits
            f_2 intProgression = new h(0, 23, 1);
            ArrayList arrayList = new ArrayList(u.g0(intProgression, 10));
            g_2 intProgressionIterator = intProgression.iterator();
            while (intProgressionIterator.c) {
				// Each value is padded to two characters before labelling, so 7 becomes "07" and
				// sorts and aligns with "23".
				arrayList.add(DateUtils.toHourLabel(q_2.x0(2, String.valueOf(intProgressionIterator.a()))));
            }
            ScheduleUi.wheelPicker(arrayList, 8, new ScheduleLambda(13), SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(100)), composer, 3512);
        }
        return G_2.a;
    }
}
