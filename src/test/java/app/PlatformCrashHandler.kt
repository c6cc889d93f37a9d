package app

import org.junit.runner.notification.RunListener

/**
 * The test JVM's default uncaught-exception handler, as a phone's runtime always has one. Crashlytics,
 * which MyApplication starts, hands an uncaught exception on to the default handler and, where there
 * is none, calls System.exit(1): without this one, an exception on any background thread of one test
 * ended the whole test run. Registered as surefire's listener (pom.xml); it prints what it catches.
 */
class PlatformCrashHandler : RunListener() {
    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            System.err.println("Uncaught exception in thread ${thread.name}:")
            throwable.printStackTrace()
        }
    }
}
