package com.melmenix.resid.android.data.local.remote

import com.melmenix.resid.android.R
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.common.NetworkClients
import java.io.File
import java.io.IOException
import java.net.Socket
import java.net.URL
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The app's Retrofit client, pointed by the backend_base_url setting at the backend stand-in
 * (stubs/server). Starts the stand-in there unless one already answers; what it starts stops when
 * the tests end.
 */
object BackendStandIn {
    private var started: Process? = null

    fun retrofit(vararg interceptors: Interceptor): Retrofit {
        val context = RuntimeEnvironment.getApplication()
        val url = URL(context.getString(R.string.backend_base_url))
        ensureRunning(url)
        return NetworkClients.retrofit(context, *interceptors)
    }

    @Synchronized
    private fun ensureRunning(url: URL) {
        if (listening(url)) return
        File("target").mkdirs()
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--data", "target/stand-in-state.json")
            .redirectErrorStream(true)
            .redirectOutput(File("target/stand-in.log"))
            .start()
        if (started == null) Runtime.getRuntime().addShutdownHook(Thread { started?.destroy() })
        started = process
        repeat(100) {
            if (listening(url)) return
            Thread.sleep(100)
        }
        error("The backend stand-in did not start; see target/stand-in.log")
    }

    private fun listening(url: URL) = try {
        Socket(url.host, url.port).close()
        true
    } catch (e: IOException) {
        false
    }
}

/** Keeps every logged line as "<level> <message>". */
class RecordingLogger : AppLogger {
    val lines = mutableListOf<String>()
    override fun v(tag: String, message: String) { lines += "V $message" }
    override fun d(tag: String, message: String) { lines += "D $message" }
    override fun i(tag: String, message: String) { lines += "I $message" }
    override fun w(tag: String, message: String, throwable: Throwable?) { lines += "W $message" }
    override fun e(tag: String, message: String, throwable: Throwable?) { lines += "E $message" }
    override fun wtf(tag: String, message: String, throwable: Throwable?) { lines += "A $message" }
}
