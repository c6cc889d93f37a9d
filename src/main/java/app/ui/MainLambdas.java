/*
 * Holds eight composable lambdas built once when the class loads, each pairing a fixed key with a
 * singleton body. Some nest through SingletonContent: scheduleSurface draws schedulePanel inside a
 * Surface, and hourPickerSurface does the same with hourPicker.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainLambdas {
    public static final ComposableLambda filterButton = ComposableLambdaKt.composableLambdaInstance(-1975735001, false, FilterButton.INSTANCE);
    public static final ComposableLambda filterButton2 = ComposableLambdaKt.composableLambdaInstance(119218106, false, FilterButton2.INSTANCE);
    public static final ComposableLambda filterButton3 = ComposableLambdaKt.composableLambdaInstance(108236551, false, FilterButton3.INSTANCE);
    public static final ComposableLambda filterButton1 = ComposableLambdaKt.composableLambdaInstance(1170555397, false, FilterButton1.INSTANCE);
    public static final ComposableLambda schedulePanel = ComposableLambdaKt.composableLambdaInstance(562926422, false, SingletonContent.SCHEDULE_PANEL);
    public static final ComposableLambda scheduleSurface = ComposableLambdaKt.composableLambdaInstance(474384379, false, SingletonContent.SCHEDULE_SURFACE);
    /**
     * Unlike its neighbours this one wraps NumberListContent rather than a SingletonContent case;
     * hourPickerSurface draws it.
     */
    public static final ComposableLambda hourPicker = ComposableLambdaKt.composableLambdaInstance(-1858731796, false, NumberListContent.INSTANCE);
    public static final ComposableLambda hourPickerSurface = ComposableLambdaKt.composableLambdaInstance(1615620753, false, SingletonContent.HOUR_PICKER_SURFACE);
}
