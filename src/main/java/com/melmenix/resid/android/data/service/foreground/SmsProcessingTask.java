/*
 * Deferred provider bound to one SmsProcessingService and a fixed kind; each invoke returns a
 * dependency: 0 gives the container, 1 the repository, anything else the manager.
 */
package com.melmenix.resid.android.data.service.foreground;

public final class SmsProcessingTask implements j4.a_2 {
   public final int kind;
   public final SmsProcessingService service;

   public SmsProcessingTask(SmsProcessingService service, int kind) {
      this.kind = kind;
      this.service = service;
   }

   // The kind selects which of the service's dependencies is produced.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return SmsProcessingService.containerOf(this.service);
         case 1:
            return SmsProcessingService.repositoryOf(this.service);
         // Any kind other than 0 or 1, negatives included, falls through to the manager.
         default:
            return SmsProcessingService.managerOf(this.service);
      }
   }
}
