/*
 * Composable body that lays out the login screen in a Material 3 Scaffold, with a header that
 * receives only pageIndex and a step body that receives every captured state, service and scope.
 * Both slot lambdas are remembered against fixed keys, so recompositions update the same instances
 * instead of creating new ones.
 */
package app.auth.otp;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutines.internal.CoroutineScope;
import app.di.ServiceLocator;
import app.startup3.StartupCallback;

import com.melmenix.resid.android.core.logging.AppLogger;
import com.melmenix.resid.android.data.local.remote.user.ApiRepository;

import app.functions.Function2;
import app.core.Unit;

public final class ScaffoldContent implements Function2 {
    public final MutableIntState pageIndex;
    public final MutableState isLoading;
    public final MutableState items;
    public final CoroutineScope scope;
    public final MutableState errorState;
    public final MutableState selectedItem;
    public final MutableState visible;
    public final ApiRepository apiRepository;
    public final AppLogger logger;
    public final ServiceLocator navController;
    public final StartupCallback viewModel;
    public final MutableState dialogState;
    public final MutableState message;

    /**
     * The constructor stores showDialog as visible and chosenOption as dialogState; the thirteen
     * values go to LoginStepContent in the same order as these parameters.
     */
    public ScaffoldContent(ServiceLocator nav,
                           MutableIntState pageIndex,
                           MutableState isLoading,
                           MutableState items,
                           MutableState error,
                           MutableState selected,
                           MutableState showDialog,
                           MutableState chosenOption,
                           MutableState message,
                           AppLogger logger,
                           ApiRepository apiRepository,
                           StartupCallback viewModel,
                           CoroutineScope scope) {
        this.pageIndex = pageIndex;
        this.isLoading = isLoading;
        this.items = items;
        this.scope = scope;
        this.errorState = error;
        this.selectedItem = selected;
        this.visible = showDialog;
        this.apiRepository = apiRepository;
        this.logger = logger;
        this.navController = nav;
        this.viewModel = viewModel;
        this.dialogState = chosenOption;
        this.message = message;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Compose skip check: when the masked change bits equal 2 and the composer allows
        // skipping, the whole Scaffold is skipped.
        if (((((Number) p2).intValue() & 11) != 2) || !composer.getSkipping()) {
            // Top bar slot: it is given only pageIndex out of the captured fields.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(
                    1052273379,
                    true,
                    new LoginHeaderContent(this.pageIndex),
                    composer,
                    54
            );
            // Content slot: every field is forwarded, so adding a field here means adding it to
            // LoginStepContent's constructor in the same position.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(
                    1975792301,
                    true,
                    new LoginStepContent(this.navController,
                            this.pageIndex,
                            this.isLoading,
                            this.items,
                            this.errorState,
                            this.selectedItem,
                            this.visible,
                            this.dialogState,
                            this.message,
                            this.logger,
                            this.apiRepository,
                            this.viewModel,
                            this.scope
                    ),
                    composer,
                    54
            );
            // topBar is the third argument and content the tenth; the other parameters receive
            // null or zero here.
            ScaffoldKt.Scaffold_TvnljyQ(
                    null,
                    null,
                    topBar,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    content,
                    composer,
                    805306752,
                    507
            );
        } else {
            // Skipping keeps the previously composed Scaffold and its remembered slot lambdas.
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
