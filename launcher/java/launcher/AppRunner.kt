package launcher

import android.app.Application
import javax.inject.Named
import kotlinx.coroutines.CompletableDeferred
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric as a device starts the app: the manifest's application (whatever robolectric.properties
 * gives the other tests), its content providers (androidx.startup's InitializationProvider:
 * WorkManager, ProcessLifecycleOwner) run before Application.onCreate, in a process that holds no
 * WorkManager from an earlier start.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(AppEnvironment::class.java)).build(),
)

class AppEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        setInstallContentProviders(true)
    }

    @Suppress("UNCHECKED_CAST")
    private val manifestApplication = Class.forName("org.robolectric.annotation.DefaultApplication") as Class<out Application>

    override fun setUpApplicationState(testName: String, configuration: Configuration, manifest: AndroidManifest) {
        val config = Config.Builder(configuration.get(Config::class.java)).setApplication(manifestApplication).build()
        super.setUpApplicationState(testName, object : Configuration by configuration {
            @Suppress("UNCHECKED_CAST")
            override fun <T : Any?> get(key: Class<T>): T = if (key == Config::class.java) config as T else configuration.get(key)
        }, manifest)
    }

    override fun resetState() {
        super.resetState()
        // A new process: no androidx.startup initializers run yet, no WorkManager instance, and the
        // lifecycle dispatcher not yet set up.
        for ((owner, fields) in listOf(
            "androidx.startup.AppInitializer" to listOf("sInstance"),
            "androidx.work.impl.WorkManagerImpl" to listOf("sDefaultInstance", "sDelegatedInstance"),
        )) {
            fields.forEach { Class.forName(owner).getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        }
        // Nor the app's database of an earlier start (its connections belong to that process).
        val database = Class.forName("database.AccountComposables")
        database.getDeclaredField("instance").apply { isAccessible = true }.let { field ->
            (field.get(null) as androidx.room.RoomDatabase?)?.close()
            field.set(null, null)
        }
        // Nor the start-up gates that an earlier start opened (static finals of app.startup2's objects).
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        for (gate in listOf("app.startup2.ListLength", "app.startup2.DragHelper2")) {
            val field = Class.forName(gate).getDeclaredField("deferred")
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), CompletableDeferred<Unit>())
        }
        val dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher")
        (dispatcher.getDeclaredField("initialized").apply { isAccessible = true }.get(null)
            as java.util.concurrent.atomic.AtomicBoolean).set(false)
    }
}
