/*
 * Maps each ApiFailureKind ordinal to a fixed case number (NETWORK 1, TIMEOUT 2, HTTP 3, UNKNOWN
 * 4) so a switch can branch on plain ints.
 */
package app.config.sync;

import com.melmenix.resid.android.data.local.remote.common.ApiFailureKind;

// Switch case numbers indexed by ApiFailureKind ordinal.
public abstract class ApiFailureMapper {
    public static final int[] $SwitchMap$com$melmenix$resid$android$data$local$remote$common$ApiFailureKind;

    static {
        int[] ordinals = new int[ApiFailureKind.values().length];
        // If a constant is absent at run time, NoSuchFieldError is caught, so its slot stays 0 and
        // class loading still succeeds.
        try {
            ordinals[ApiFailureKind.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ApiFailureKind.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ApiFailureKind.HTTP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ApiFailureKind.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$melmenix$resid$android$data$local$remote$common$ApiFailureKind = ordinals;
    }
}
