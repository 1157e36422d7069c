/*
 * Holds string and span helpers. Colored, resized label and value spans are built by wrapping text
 * in single spans covering the whole string. Null or blank checks treat values containing slashes
 * as missing. In debug builds, known host addresses are rewritten to development ones. It also
 * strips HTML and guesses a MIME type.
 */
package com.norvotia.msa.sc.core.etx

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.webkit.MimeTypeMap
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.norvotia.msa.sc.core.CommonVars
import com.norvotia.msa.sc.core.R
import org.jsoup.Jsoup

/**
 * Throws NullPointerException when the receiver is null.
 */
fun Context?.getColor_(id: Int): Int {
    return ContextCompat.getColor(this!!, id)
}

fun Any?.toStringOrNull(): String? {
    if (this == null) return null
    return this.toString()
}

/**
 * Labels use a dimmed color and 0.7 relative size unless a size is passed; without a context the
 * text is white.
 */
@JvmName("headName")
fun headName(context: Context?, str: String, size: Float? = null): SpannableString {
    return spannable {
        str.makeAnotherColor(if (context == null) Color.WHITE else context.getColor_(R.color.whitedimmedtext))
            .makeAnotherSize(size ?: .7f)
    }
}

@JvmName("headDesc")
fun headDesc(context: Context?, str: String = ""): SpannableString {
    return spannable {
        str.makeAnotherColor(if (context == null) Color.WHITE else context.getColor_(R.color.tv_white))
            .makeAnotherSize(1f)
    }
}

/**
 * Blank and null strings both become null.
 */
fun String?.checkNullity(): String? {
    this ?: return null
    return if (this.isBlank()) null else this
}

/**
 * Also treats any value containing "/" or "\" as missing.
 */
fun String?.checkNullityWithSlash(): String? {
    this ?: return null
    return if (this.isBlank() || this.contains("/", true) || this.contains("\\", true)) null else this
}

/**
 * Only in debug builds; replaces every occurrence of the global address, case-sensitively.
 */
fun String?.getGenericCima() =
        if (CommonVars.isDebug) {
            this?.replace(CommonVars.globalCimaAddress, CommonVars.cimaDevIP, false)
        } else {
            this
        }

fun String?.getGenericTv() =
        if (CommonVars.isDebug) {
            this?.getGeneric(CommonVars.globalTvAddress, CommonVars.tvDevIP)
        } else {
            this
        }

fun String?.getGeneric(globalLink: String, devLink: String) =
        if (CommonVars.isDebug) {
            this?.replace(globalLink, devLink, false)
        } else {
            this
        }


private const val EMPTY_STRING = ""
private const val FIRST_SYMBOL = 0
/**
 * TextUtils.concat keeps the spans of both parts in the result.
 */
operator fun SpannableString.plus(s: CharSequence): SpannableString {
    return SpannableString(TextUtils.concat(this, EMPTY_STRING, s))
}

/**
 * Only SpannableString is reused as is; any other CharSequence type besides String becomes an
 * empty string and loses its text.
 */
private fun getNewSpannableString(charSequence: CharSequence): SpannableString {
    return when (charSequence) {
        is SpannableString -> charSequence
        is String -> SpannableString(charSequence)
        else -> SpannableString(EMPTY_STRING)
    }
}

/**
 * Runs the builder lambda immediately and returns its result.
 */
fun spannable(func: () -> SpannableString) = func()

fun CharSequence.makeSpannableString() = span(this, Spanned.SPAN_COMPOSING)
fun CharSequence.makeBold() = span(this, StyleSpan(Typeface.BOLD))
fun CharSequence.makeItalic() = span(this, StyleSpan(Typeface.ITALIC))
fun CharSequence.makeUnderline() = span(this, UnderlineSpan())
fun CharSequence.makeStrike() = span(this, StrikethroughSpan())
fun CharSequence.makeSuperscript() = span(this, SuperscriptSpan())
fun CharSequence.makeSubscript() = span(this, SubscriptSpan())
fun CharSequence.makeAnotherSize(size: Float) = span(this, RelativeSizeSpan(size))
fun CharSequence.makeAnotherColor(@ColorInt color: Int) =
    span(this, ForegroundColorSpan(color))
fun CharSequence.makeAnotherBackground(@ColorInt color: Int) =
    span(this, BackgroundColorSpan(color))
fun CharSequence.makeUrl(url: String) = span(this, URLSpan(url))
fun CharSequence.makeCenter() = span(this, AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER))
/**
 * ALIGN_OPPOSITE aligns to the end of the text direction, so this is left only in right-to-left
 * text.
 */
fun CharSequence.makeLeft() = span(this, AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE))
/**
 * Each call covers the whole text, from 0 to length, with one exclusive span. Chained calls stack
 * spans on the same SpannableString.
 */
private fun span(text: CharSequence, what: Any) =
    getNewSpannableString(text).apply { setSpan(what, FIRST_SYMBOL, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/**
 * Parses the text as HTML and returns its text content with tags removed and entities decoded.
 */
fun String.escapeHtmlTags(): String {
    return Jsoup.parse(this).text()
}

/**
 * Joins with ", ". Returns null for a null list or when the joined text contains a slash; an empty
 * list gives "".
 */
fun List<String>?.checkNullity(): String? {
    return if (this == null || this.joinToString().contains("/", ignoreCase = true)) null
    else this.joinToString()
}

/**
 * Falls back to video/mp4 when the URL has no extension, the extension is unknown, or the lookup
 * throws.
 */
fun getMimeType(url: String): String {
    var type = "video/mp4"
    val extension = MimeTypeMap.getFileExtensionFromUrl(url)
    try {
        if (extension != null) {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            type = mimeTypeMap.getMimeTypeFromExtension(extension) ?: type
        }
    }catch (e: Exception){

    }

    return type
}
