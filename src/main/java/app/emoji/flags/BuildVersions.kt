package app.emoji.flags

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import java.util.Locale

/** Android version checks. */
object BuildVersions {

    // Runs once when the class is loaded, on API 30 and above.
    init {
        if (SDK_INT >= 30) {
            G.c_2.f(Build.VERSION_CODES.R)
            G.c_2.f(Build.VERSION_CODES.S) // S
            G.c_2.f(Build.VERSION_CODES.TIRAMISU) // TIRAMISU
            G.c_2.f(1000000)
        }
    }

    fun isVanillaIceCreamOrLater(): Boolean {
        // True on released API 35 and up, or on a preview build of API 34+ whose codename sorts at
        // or after "VANILLAICECREAM"; release builds report "REL" and are excluded.
        return (SDK_INT >= VERSION_CODES.VANILLA_ICE_CREAM) ||
            (SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE &&
                "REL" != Build.VERSION.CODENAME &&
                Build.VERSION.CODENAME.uppercase(Locale.ROOT) >=
                    "VanillaIceCream".uppercase(Locale.ROOT))
    }
}
