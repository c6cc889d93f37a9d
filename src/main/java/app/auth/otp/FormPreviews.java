/*
 * Renders one of three preview screens with sample data, chosen by kind: 0 the profile form with
 * blank fields, 1 the code entry screen, and any other value the phone entry screen. The shared
 * instances EMPTY_PREVIEW, PHONE_PREVIEW and OPTION_PREVIEW fix kind at 0, 1 and 2, and the lambda
 * holder classes pass them to composableLambdaInstance as bodies.
 */
package app.auth.otp;

import androidx.compose.runtime.Composer;

import app.ui.ScheduleLambda;

import app.functions.Function2;
import app.core.Unit;

public final class FormPreviews implements Function2 {
    public final int kind;
    public static final FormPreviews EMPTY_PREVIEW = new FormPreviews(0);
    public static final FormPreviews PHONE_PREVIEW = new FormPreviews(1);
    public static final FormPreviews OPTION_PREVIEW = new FormPreviews(2);

    @Override
    public Object invoke(Object p1, Object p2) {
        // Compose calls invoke with the Composer and the change flags; each branch unpacks them
        // the same way and returns Unit.
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Compose skip check: when the masked change bits equal 2 and the composer allows
                // skipping, nothing changed, so the else branch skips the group instead of calling
                // the screen again.
                if (($changed & 11) != 2 || !$composer.getSkipping()) {
                    ProfileFormKt.ProfileForm(
                            "",
                            "",
                            new ScheduleLambda(14),
                            new ScheduleLambda(15),
                            new androidx.room.d_2(7),
                            false,
                            new androidx.room.d_2(7),
                            $composer,
                            1600950,
                            32
                    );
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 1: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) != 2 || !$composer.getSkipping()) {
                    // A StringCheck is passed as the fourth argument; it returns TRUE for any
                    // string it is given.
                    OtpEntryScreen.OtpEntry(
                            "09123456789",
                            new androidx.room.d_2(7),
                            new ScheduleLambda(16),
                            new StringCheck(2, null),
                            new androidx.room.d_2(7),
                            false,
                            null,
                            $composer,
                            1798582
                    );
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            // Reached for kind 2 and for any other value outside 0 and 1.
            default: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) != 2 || !$composer.getSkipping()) {
                    PhoneEntryScreenKt.PhoneEntryScreen(
                            "09123456789",
                            new ScheduleLambda(17),
                            new androidx.room.d_2(7),
                            false,
                            null,
                            $composer,
                            28086
                    );
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.a;
            }
        }
    }

    public FormPreviews(int i) {
        this.kind = i;
    }
}
