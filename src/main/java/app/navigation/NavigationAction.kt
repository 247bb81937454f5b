package app.navigation

import android.net.Uri
import app.billing.ClientTier

/**
 * variant selects the action. value is cast to the type its branch expects, so a mismatched value
 * throws ClassCastException.
 */
class NavigationAction(
    private val navController: g7.e0_2,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val builder = value as g7.i0_2
                builder.d = p8.f_2.Y(navController.h()).s
                builder.f = false
                val popUpTo = g7.q0_2()
                popUpTo.b = true
                // builder.f is first set to false and then overwritten from popUpTo.a. Only
                // popUpTo.b is set explicitly, to true.
                builder.f = popUpTo.a
                builder.g = popUpTo.b
                builder.b = true
                builder.c = true
            }

            1 -> {
                val builder = value as g7.i0_2
                val id: Int = navController.h().s
                val configure = a1.h_2(2)
                builder.d = id
                builder.f = false
                val popUpTo = g7.q0_2()
                configure.invoke(popUpTo)
                builder.f = popUpTo.a
                builder.g = popUpTo.b
            }

            2 -> {
                val mediaId = value as String
                g7.e0_2.n(navController, "media/" + mediaId, null, 6)
            }

            3 -> {
                val email = value as String
                g7.e0_2.n(navController, "email_verification/" + email, null, 6)
            }

            // Navigates to the same route as variant 3.
            4 -> {
                val email = value as String
                g7.e0_2.n(navController, "email_verification/" + email, null, 6)
            }

            5 -> {
                val tier = value as ClientTier?
                val name: String? = tier?.name
                // A null tier opens plain "paywall". A tier named X gives "paywall?focusTier=X".
                g7.e0_2.n(navController, if (name != null) "paywall?focusTier=" + name else "paywall", null, 6)
            }

            6 -> {
                val email = value as String
                // Only this route encodes its argument, so "a+b@c" becomes "a%2Bb%40c". The other
                // routes append the raw string.
                g7.e0_2.n(navController, "account_verify_email/" + Uri.encode(email), null, 6)
            }

            else -> {
                val practiceId = value as String
                navController.m("practice/" + practiceId, a1.h_2(5))
            }
        }
    }
}
