/*
 * Continuation for a suspending call of d_2.a: on resume it stores the result in b, sets the top
 * bit of d, and calls a again with itself.
 */
package d0;

public final class c_2 extends b4.c_2 {
   public d_2 a;
   public Object b;
   public int d;
   public final d_2 c;

   public c_2(d_2 owner, b4.c_2 completion) {
      super(completion);
      this.c = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.b = result;
      this.d |= 0x80000000;
      return this.c.a(null, this);
   }
}
