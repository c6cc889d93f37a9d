/*
 * Lifecycle observer that ties one keyed result callback and its contract to the registry j_2. On
 * start it registers the callback and delivers any result that arrived while it was stopped; on
 * stop it unregisters; on destroy it has the registry drop the key.
 */
package e;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public final class d_2 implements LifecycleEventObserver {
   public final j_2 a;
   public final String b;
   public final b_2 c;
   public final f.a_2 d;

   public d_2(j_2 registry, String key, b_2 callback, f.a_2 contract) {
      this.a = registry;
      this.b = key;
      this.c = callback;
      this.d = contract;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
      j_2 registry = this.a;
      String key = this.b;
      Map callbacks = registry.e_3;
      if (startEvent == event) {
         b_2 callback = this.c;
         f.a_2 contract = this.d;
         callbacks.put(key, new e_2(contract, callback));
         LinkedHashMap pendingResults = registry.f;
         // The pending result is removed before delivery so it is handed to the callback only
         // once.
         if (pendingResults.containsKey(key)) {
            Object pendingResult = pendingResults.get(key);
            pendingResults.remove(key);
            callback.a(pendingResult);
         }

         // A result kept in the saved-state bundle is converted through the contract's c with its
         // result code, then removed, so a later start does not deliver it again.
         Bundle savedState = registry.g;
         a_2 action = (a_2) I1.g_2.v(savedState, key, a_2.class);
         if (action != null) {
            savedState.remove(key);
            int resultCode = action.a;
            callback.a(contract.c(action.b, resultCode));
            return;
         }
      } else {
         if (Lifecycle.Event.ON_STOP == event) {
            callbacks.remove(key);
            return;
         }

         if (Lifecycle.Event.ON_DESTROY == event) {
            registry.e(key);
         }
      }
   }
}
