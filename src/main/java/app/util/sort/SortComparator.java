/*
 * Comparator with two modes chosen by kind. Kind 0 treats the stored object as an array of
 * selector functions. Any other kind passes the stored two-argument function and both operands to
 * SelectionRegistrarImpl.a.
 */
package app.util.sort;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import compare.Dex2jar;
import functions.Function1;
import functions.Function2;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object comparators;

    public SortComparator(Object obj, int i) {
        this.kind = i;
        this.comparators = obj;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Compares by each selector in turn until one of them differs.
                Function1[] selectors = (Function1[]) this.comparators;
                int length = selectors.length;
                int i = 0;
                int result = 0;
                while (true) {
                    // An empty selector array ends the loop at once with result 0, so all elements
                    // compare equal.
                    if (i >= length) {
                        break;
                    } else {
                        // Each selector runs on both operands, and the values must be Comparable
                        // or the cast throws. For example, selectors (age, name) on (30, Ann) and
                        // (30, Bob) give 0 for age, so the name decides.
                        result = Dex2jar.compareValues((Comparable) selectors[i].invoke(obj), (Comparable) selectors[i].invoke(obj2));
                        if (result != 0) {
                            break;
                        }
                        i++;
                    }
                }
                return result;
            default:
                return SelectionRegistrarImpl.a((Function2) this.comparators, obj, obj2);
        }
    }
}
