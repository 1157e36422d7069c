/*
 * Turns raw numbers into display text and fills a TextView with label and value blocks. Durations
 * become Arabic hour and minute phrases. Positive counts become short numbers with a magnitude
 * suffix. setTextLines styles each label and value through headName and headDesc from the text
 * helpers.
 */
package com.norvotia.msa.sc.core.etx

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ln
import kotlin.math.pow

/**
 * Returns null for zero input or if anything throws. For example, 5,400,000 ms gives h = 1 and m =
 * 90 − 60 = 30, so the single-hour word is joined by the connector to minsCal(30).
 */
fun durationCalulator(minsInMills: Long): String? {
    return if (minsInMills == 0L) null else try {
        val h = TimeUnit.MILLISECONDS.toHours(minsInMills).toInt()

        // With at least one hour, m is only the minutes left over after the whole hours.
        val m = if (h >= 1) TimeUnit.MILLISECONDS.toMinutes(minsInMills) - h * 60
        else TimeUnit.MILLISECONDS.toMinutes(minsInMills)

        var text: String =
            if (h >= 1) {
                // Follows Arabic counting: 1 and 2 have their own words, 3 to 10 take the plural
                // form, and any other count takes the singular form after the number.
                if (h == 1) {
                    "ساعة"
                } else if (h == 2) {
                    "ساعتان"
                } else if (in3to10(h)) {
                    "$h ساعات "
                } else {
                    "$h ساعة "
                }
            } else ""
        // Minutes are appended to an hour phrase only when nonzero. Below one hour the minute
        // phrase stands alone, so 30,000 ms yields minsCal(0).
        if (h >= 1) {
            if (m > 0) {
                text = "$text و ${minsCal(m.toInt())}"
            }
        } else {
            text = minsCal(m.toInt())
        }
        return text
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns null for null or non-positive input, and the plain number below 1000.
 */
fun numberCalculation(number: Long?): String? {
    val suffixes = charArrayOf('k', 'M', 'G', 'T', 'P', 'E')
    return if (number != null && number > 0L) {
        if (number < 1000) number.toString()
        else {
            // exp is the whole power of 1000 in the number. For 1,500,000, ln ratio ≈ 2.07 gives
            // exp = 2, so 1.5 is printed with suffixes[1], giving "1.5M". The "0.#" pattern keeps
            // at most one decimal.
            val exp = (ln(number.toDouble()) / ln(1000.0)).toInt()
            java.lang.String.format(
                Locale.ENGLISH,
                "%s%c",
                DecimalFormat(
                    "0.#", DecimalFormatSymbols(Locale.US)
                ).format(
                    number / 1000.0.pow(exp.toDouble())
                ), suffixes[exp - 1]
            )
        }
    } else {
        null
    }
}

/**
 * True for 3 through 10 inclusive.
 */
private fun in3to10(count: Int) = 3 <= count && count < 11

private fun minsCal(minutes: Int): String = if (1 == minutes) {
    "دقيقة"
} else if (2 == minutes) {
    "دقيقتين"
} else if (in3to10(minutes)) {
    "$minutes دقائق "
} else {
    "$minutes دقيقة "
}

/**
 * Skips any pair whose value is null, blank, or contains a slash or backslash. If no pair
 * survives, the view is hidden. Without a view, the colors fall back to white.
 */
@JvmName("setTextLines")
fun TextView?.setTextLines(pairs: List<Pair<String, String?>>) {
    var fill = false
    val text: SpannableStringBuilder = SpannableStringBuilder()
    for (pair in pairs) {
        val handledNullity = (pair.second ?: continue).checkNullityWithSlash() ?: continue
        fill = true
        text.append(
            headName(
                this?.context,
                pair.first
            )
        ).append("\n")
            .append(
                headDesc(
                    this?.context,
                    handledNullity
                )
            )
            .append("\n\n")
    }
    if (fill) {
        this?.text = text
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.GONE
    }
}
