/*
 * Deferred provider bound to one SubscriptionSyncWorker and a fixed kind; each invoke returns the
 * logger for kind 0 and the repository for every other kind.
 */
package com.melmenix.resid.android.worker;

public final class SubscriptionSyncTask implements j4.a_2 {
   public final int kind;
   public final SubscriptionSyncWorker worker;

   public SubscriptionSyncTask(SubscriptionSyncWorker worker, int kind) {
      this.kind = kind;
      this.worker = worker;
   }

   // The kind selects which of the worker's dependencies is produced.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return SubscriptionSyncWorker.loggerOf(this.worker);
         // Kinds 1, 2 or negative all reach this branch.
         default:
            return SubscriptionSyncWorker.repositoryOf(this.worker);
      }
   }
}
