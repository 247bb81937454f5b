/*
 * A click handler whose behaviour is fixed by an integer variant given at construction. Variant 0
 * only shows a short error toast. Any other variant tries a chain of view intents. Each intent
 * gets FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can start it. When no activity can
 * handle an intent, the ActivityNotFoundException is caught and the next intent in the chain is
 * tried.
 */
package app.account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dalvario.syrovio.android.R

internal class OpenWordEdgeAction(private val context: Context, private val variant: Int) : Function0<Unit> {
    override fun invoke(): Unit = when (variant) {
        0 -> Toast.makeText(context, R.string.account_email_preferences_error, Toast.LENGTH_SHORT).show()
        else -> {
            // Try the app deep link first, then the store app, then the store web page
            val deeplink = Intent(Intent.ACTION_VIEW, Uri.parse("https://flashcards.example/deck")).setPackage("com.example.flashcards.android")
            try {
                context.startActivity(deeplink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.flashcards.android"))
                try {
                    context.startActivity(market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e1: ActivityNotFoundException) {
                    val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.flashcards.android"))
                    try {
                        // This is the last resort: if it also fails, the catch below drops the
                        // error and the tap does nothing.
                        context.startActivity(web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e2: ActivityNotFoundException) {
                        /* no handler */
                    }
                }
            }
        }
    }
}
