package app.ui.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

/**
 * Restart lambda that reruns AutoSizeText with the arguments captured at construction.
 */
public final class TextLambda implements j4.e_2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long backgroundColor;
    public final TextStyle textStyle;
    public final long letterSpacing;
    public final int changedFlags;

    public TextLambda(String text, Modifier modifier, long color, long backgroundColor, TextStyle textStyle, long letterSpacing, int changedFlags) {
        super();
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        composer = (Composer) composerArg;
        // The composer comes from this call and changedArg is ignored. The captured flags get
        // their low bit set before they are updated.
        TextFunctions.AutoSizeText(this.text, this.modifier, this.color, this.backgroundColor, this.textStyle, this.letterSpacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return V3.G_2.a;
    }
}
