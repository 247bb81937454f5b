package app.text

import android.text.TextUtils

import java.io.IOException

import app.query.ArgumentBinder
import app.query.QuerySource
import app.span.MatchCallback
import app.span.MatchMetadata

/** Holds one string that serves as a query, as a join separator or as a match to exclude. */
class DelimitedText : QuerySource, MatchCallback {
    @JvmField
    var separator: String? = null

    constructor(separator: String, marker: Byte) {
        this.separator = separator
    }

    constructor(query: String, kind: Int) {
        this.separator = query
    }

    constructor()

    /** Marks the match as excluded and stops when the matched text equals [separator]. */
    override fun match(text: CharSequence, start: Int, end: Int, metadata: MatchMetadata): Boolean {
        // A null separator never equals non-null text, so nothing is excluded then.
        if (TextUtils.equals(text.subSequence(start, end), separator)) {
            // Keeps the low two flag bits, clears the rest and sets 4: flags 11 become 3, then 7.
            metadata.flags = metadata.flags and 3 or 4
            return false
        }
        return true
    }

    /** Appends all [parts] to [builder], putting [separator] between them. */
    fun appendTo(builder: StringBuilder, parts: Iterator<*>) {
        try {
            // An empty iterator leaves builder unchanged; parts a, b, c with ", " give "a, b, c".
            if (parts.hasNext()) {
                // A null element throws NullPointerException.
                val first = parts.next()!!
                // CharSequence parts are appended as they are, anything else through toString.
                builder.append(first as? CharSequence ?: first.toString())
                while (parts.hasNext()) {
                    builder.append(separator)
                    val next = parts.next()!!
                    builder.append(next as? CharSequence ?: next.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    override fun bindArguments(binder: ArgumentBinder) {}

    override fun queryText(): String? = separator

    override fun result(): Any = this
}
