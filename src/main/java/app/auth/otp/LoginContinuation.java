/*
 * Holds the saved locals of LoginFlow.syncUserAfterOtp while it is suspended; invokeSuspend
 * re-enters that method with this object.
 */
package app.auth.otp;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.melmenix.resid.android.core.logging.AppLogger;

import app.suspend.ContinuationImpl;
import app.continuation.Continuation2;

public final class LoginContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public Object secondArg;

    public Object firstArg;

    public Object thirdArg;

    public AppLogger logger;

    public String text;

    public MutableState state;

    public MutableIntState indexState;

    public LoginContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to mark the call as a resume; the other arguments are null,
        // so the state comes from these fields.
        label |= Integer.MIN_VALUE;
        return LoginFlow.syncUserAfterOtp(
                null, null, null, null, null,
                null, null, this
        );
    }
}
