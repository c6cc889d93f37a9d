/*
 * Reads three theme attributes from a context and the screen density once, at construction, into
 * final fields; a lookup that yields null leaves its field false or 0.
 */
package d2;

import G1.c_2;

import android.content.Context;
import android.util.TypedValue;

public final class a_2 {
   public final boolean a;
   public final int b;
   public final int c;
   public final float d;

   public a_2(Context context) {
      TypedValue value = c_2.C(context, 2130903353);
      // type 18 is a boolean attribute value
      this.a = value != null && value.type == 18 && value.data != 0;
      TypedValue value1 = c_2.C(context, 2130903352);
      this.b = value1 != null ? value1.data : 0;
      TypedValue value2 = c_2.C(context, 2130903252);
      this.c = value2 != null ? value2.data : 0;
      // Density is the display scale factor, for example 2.0 on a screen at twice the baseline
      // density.
      this.d = context.getResources().getDisplayMetrics().density;
   }
}
