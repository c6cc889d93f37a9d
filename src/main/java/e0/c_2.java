package e0;

import androidx.datastore.preferences.protobuf.F_2;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.datastore.preferences.protobuf.o0_2;
import androidx.datastore.preferences.protobuf.q0_2;

/**
 * Holds one static F_2, built once at class load from string keys, message values and h.v() as the
 * default value.
 */
public abstract class c_2 {
   public static final F_2 a;

   static {
      m0_2 keyType = q0_2.STRING;
      o0_2 valueType = q0_2.MESSAGE;
      h defaultValue = h.v();
      a = new F_2(keyType, valueType, defaultValue);
   }
}
