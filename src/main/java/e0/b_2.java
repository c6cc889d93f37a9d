package e0;

import androidx.datastore.preferences.protobuf.t;
import androidx.datastore.preferences.protobuf.v_2;

/**
 * Subclass of protobuf type t whose only constructor forwards the given v_2.
 */
public final class b_2 extends t {
   public b_2(v_2 builder) {
      super(builder);
   }
}
