/*
 * Holds a name, a migrations producer, a coroutine scope and a lock object, plus a volatile field
 * e that starts null.
 */
package e0;

import app.coroutines.internal.C_2;

public final class a_2 implements m4.a_2 {
   public volatile f0.d_2 e;
   public final String a;
   public final j4.c_2 b;
   public final C_2 c;
   public final Object d;

   public a_2(String name, j4.c_2 produceMigrations, C_2 scope) {
      this.a = name;
      this.b = produceMigrations;
      this.c = scope;
      this.d = new Object();
   }
}
