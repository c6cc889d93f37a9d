/*
 * Deferred provider bound to one PaymentSyncWorker and a fixed kind; each invoke returns a
 * dependency: 0 gives the container, 1 the repository, anything else the manager.
 */
package com.melmenix.resid.android.worker;

public final class PaymentSyncTask implements j4.a_2 {
   public final int kind;
   public final PaymentSyncWorker worker;

   public PaymentSyncTask(PaymentSyncWorker worker, int kind) {
      this.kind = kind;
      this.worker = worker;
   }

   // The kind selects which of the worker's dependencies is produced.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return PaymentSyncWorker.containerOf(this.worker);
         case 1:
            return PaymentSyncWorker.repositoryOf(this.worker);
         // Any kind other than 0 or 1 yields the manager.
         default:
            return PaymentSyncWorker.managerOf(this.worker);
      }
   }
}
