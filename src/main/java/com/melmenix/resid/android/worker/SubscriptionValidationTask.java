/*
 * Deferred provider bound to one SubscriptionValidationWorker and a fixed kind; each invoke
 * returns a dependency: 0 gives the container, 1 the repository, 2 the manager, and any other
 * value the client.
 */
package com.melmenix.resid.android.worker;

public final class SubscriptionValidationTask implements j4.a_2 {
   public final int kind;
   public final SubscriptionValidationWorker worker;

   public SubscriptionValidationTask(SubscriptionValidationWorker worker, int kind) {
      this.kind = kind;
      this.worker = worker;
   }

   // The kind selects which of the worker's dependencies is produced.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return SubscriptionValidationWorker.containerFor(this.worker);
         case 1:
            return SubscriptionValidationWorker.repositoryFor(this.worker);
         case 2:
            return SubscriptionValidationWorker.managerFor(this.worker);
         // Any kind outside 0 to 2, negatives included, yields the client.
         default:
            return SubscriptionValidationWorker.clientFor(this.worker);
      }
   }
}
