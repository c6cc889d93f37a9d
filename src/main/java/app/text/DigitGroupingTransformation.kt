package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.billing.db.FaqDao
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpl
import com.google.android.gms.internal.measurement.zzqd
import com.google.android.gms.internal.measurement.zzqg
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzqs
import com.google.android.gms.internal.measurement.zzqv
import com.google.android.gms.internal.measurement.zzrb
import com.google.android.gms.internal.measurement.zzre
import com.google.android.gms.internal.measurement.zzrh

/**
 * VisualTransformation that keeps only the digits of the input, inserts a comma
 * every 3 digits from right to left and converts Western digits to Persian (۰-۹).
 *
 * Example: "5000000" → "۵,۰۰۰,۰۰۰"
 *
 * Also serves as a [FlagSource]; [kind] selects which measurement flag is read.
 */
class DigitGroupingTransformation(@JvmField val kind: Int) : VisualTransformation, FlagSource {

    override fun filter(text: AnnotatedString): TransformedText {
        // Char.isDigit also accepts non-ASCII digits such as Persian ones, so these survive the
        // filter and are passed through unchanged by the conversion below. Empty or digit-free
        // input gives an empty string.
        val raw = text.text.filter { it.isDigit() }   // non-digit characters are dropped
        // Reversing before chunking counts groups from the right. For example, "5000000" reverses
        // to "0000005", chunks to "000","000","5", joins to "000,000,5" and reverses back to
        // "5,000,000". An n-digit input gets (n-1)/3 commas.
        val withCommas = raw.reversed()
            .chunked(3)
            .joinToString(",")
            .reversed()
        // Only ASCII '0'..'9' are shifted, by offset from '۰'. This relies on '۰'..'۹' being
        // contiguous code points. Commas are kept as they are.
        val persian = withCommas.map { char ->
            if (char in '0'..'9') ('۰' + (char - '0')) else char
        }.joinToString("")

        // The mapping receives both the digits-only string and the displayed string, because their
        // lengths differ by the inserted commas (7 digits become 9 characters).
        val offsetMapping = FaqDao(7, raw, persian)
        return TransformedText(AnnotatedString(persian), offsetMapping)
    }

    // Kinds 0-15 touch FlagHolder.flags first so that FlagHolder is loaded before the flag is read.
    override fun flagValue(): Any? = when (kind) {
        0 -> {
            FlagHolder.flags;
            zzrb.zzb();
        }

        1 -> {
            FlagHolder.flags;
            zzrh.zza();
        }

        2 -> {
            FlagHolder.flags;
            zzqp.zzg();
        }

        3 -> {
            FlagHolder.flags;
            // toInt narrows the value before it is returned as Any?, so callers get an Int here.
            // The same applies to kind 14.
            zzpc.zzam().toInt();
        }

        4 -> {
            FlagHolder.flags;
            zzqp.zzb();
        }

        5 -> {
            FlagHolder.flags;
            zzqp.zzi();
        }

        6 -> {
            FlagHolder.flags;
            zzqp.zzh();
        }

        7 -> {
            FlagHolder.flags;
            zzqp.zzc();
        }

        8 -> {
            FlagHolder.flags;
            zzqp.zzf();
        }

        9 -> {
            FlagHolder.flags;
            zzpl.zzb();
        }

        10 -> {
            FlagHolder.flags;
            zzpl.zza();
        }

        11 -> {
            FlagHolder.flags;
            zzow.zza();
        }

        12 -> {
            FlagHolder.flags;
            zzqp.zze();
        }

        13 -> {
            FlagHolder.flags;
            zzqv.zza();
        }

        14 -> {
            FlagHolder.flags;
            zzpc.zzan().toInt();
        }

        15 -> {
            FlagHolder.flags;
            zzpc.zza();
        }

        // Kinds 16 and above do not touch FlagHolder.flags first. Any kind above 18, or below 0,
        // reads the else flag.
        16 -> zzqd.zza();
        17 -> zzqg.zza();
        18 -> zzqs.zza();
        else -> zzre.zza()
    }

    companion object {
        /**
         * There is one shared instance for each kind from 0 to 19. variant19 reaches the else
         * branch of flagValue.
         */
        @JvmField
        val variant0 = DigitGroupingTransformation(0)
        @JvmField
        val variant1 = DigitGroupingTransformation(1)
        @JvmField
        val variant2 = DigitGroupingTransformation(2)
        @JvmField
        val variant3 = DigitGroupingTransformation(3)
        @JvmField
        val variant4 = DigitGroupingTransformation(4)
        @JvmField
        val variant5 = DigitGroupingTransformation(5)
        @JvmField
        val variant6 = DigitGroupingTransformation(6)
        @JvmField
        val variant7 = DigitGroupingTransformation(7)
        @JvmField
        val variant8 = DigitGroupingTransformation(8)
        @JvmField
        val variant9 = DigitGroupingTransformation(9)
        @JvmField
        val variant10 = DigitGroupingTransformation(10)
        @JvmField
        val variant11 = DigitGroupingTransformation(11)
        @JvmField
        val variant12 = DigitGroupingTransformation(12)
        @JvmField
        val variant13 = DigitGroupingTransformation(13)
        @JvmField
        val variant14 = DigitGroupingTransformation(14)
        @JvmField
        val variant15 = DigitGroupingTransformation(15)
        @JvmField
        val variant16 = DigitGroupingTransformation(16)
        @JvmField
        val variant17 = DigitGroupingTransformation(17)
        @JvmField
        val variant18 = DigitGroupingTransformation(18)
        @JvmField
        val variant19 = DigitGroupingTransformation(19)
    }
}
