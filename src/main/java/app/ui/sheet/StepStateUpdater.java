package app.ui.sheet;

import androidx.compose.runtime.MutableState;

import app.billing.db.CommonUtils;

/**
 * Sets step flags from a three-character status code. Flags are only ever raised here, never
 * cleared.
 */
public final class StepStateUpdater extends b4.i_2 implements j4.e_2 {
    public final String statusCode;
    public final MutableState stepOneDone;
    public final MutableState stepTwoDone;
    public final MutableState stepThreeDone;

    public StepStateUpdater(String statusCode, MutableState stepOneDone, MutableState stepTwoDone, MutableState stepThreeDone, Z3.c_2 completion) {
        super(2, completion);
        this.statusCode = statusCode;
        this.stepOneDone = stepOneDone;
        this.stepTwoDone = stepTwoDone;
        this.stepThreeDone = stepThreeDone;
    }

    @Override
    public final Z3.c_2 create(Object value, Z3.c_2 completion) {
        return new StepStateUpdater(this.statusCode, this.stepOneDone, this.stepTwoDone, this.stepThreeDone, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StepStateUpdater stepStateUpdater = (StepStateUpdater) create(scope, (Z3.c_2) completion);
        V3.G_2 unit = V3.G_2.a;
        stepStateUpdater.invokeSuspend(unit);
        return unit;
    }

    /**
     * A null statusCode makes the string switch throw NullPointerException.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        a4.a_2 suspended = a4.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(result);

        // The first digit marks steps one and two, a trailing 1 marks step three.
        switch(this.statusCode) {
            case "100": {
                this.stepOneDone.setValue(Boolean.TRUE);
                break;
            }
            case "101": {
                this.stepOneDone.setValue(Boolean.TRUE);
                this.stepThreeDone.setValue(Boolean.TRUE);
                break;
            }
            case "200": {
                this.stepTwoDone.setValue(Boolean.TRUE);
                break;
            }
            case "201": {
                this.stepTwoDone.setValue(Boolean.TRUE);
                this.stepThreeDone.setValue(Boolean.TRUE);
                break;
            }
            case "300": {
                this.stepOneDone.setValue(Boolean.TRUE);
                this.stepTwoDone.setValue(Boolean.TRUE);
                break;
            }
            // For example, "301" sets all three flags while "300" sets only the first two.
            case "301": {
                this.stepOneDone.setValue(Boolean.TRUE);
                this.stepTwoDone.setValue(Boolean.TRUE);
                this.stepThreeDone.setValue(Boolean.TRUE);
                break;
            }
            // Any other code, such as "102" or "30", leaves every flag as it was.
            default:
                break;
        }

        return V3.G_2.a;
    }
}
