/*
 * Turns Retrofit and Play Billing callbacks into the resumption of one suspended coroutine, so
 * whichever callback fires first supplies that coroutine's result. Retrofit failures and
 * unsuccessful HTTP responses resume it with an exception. The billing listener methods check
 * isActive first, so a continuation that is already cancelled or resumed is left untouched. The
 * type field only affects how a Retrofit response is delivered.
 */
package app.billing

import app.billing.error.BillingError
import app.billing.events.BillingListener
import app.billing.events.QueryResult
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BillingCallback(cont: CancellableContinuation<Any?>, type: Int) : Callback<Any?>, BillingListener {
    val type: Int
    val cont: CancellableContinuation<Any?>

    init {
        this.cont = cont
        this.type = type
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        cont.resumeWithException(e)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // type 2 delivers the non-null body, any other type the whole response
        if (type != 2) {
            cont.resume(response)
            return
        }
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                // Retrofit tags the request with an Invocation, which supplies the service and
                // method names for the message; the !! throws if that tag is absent.
                val manifest = call.request().tag(Invocation::class.java)!!
                cont.resumeWithException(KotlinNullPointerException("Response from " + manifest.service().name + "." + manifest.method().name + " was null but response body type was declared as non-null"))
            } else cont.resume(body)
        } else {
            // A non-successful status resumes with an HttpException that wraps the response.
            cont.resumeWithException(HttpException(response))
        }
    }

    /**
     * The BillingResult is not read, so a failed acknowledgement still resumes with Unit.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (cont.isActive) {
            cont.resume(Unit)
        }
    }

    fun onErrorEvent(error: BillingError) {
        if (cont.isActive) {
            cont.resumeWithException(error)
        }
    }

    /**
     * Resumes with the result and the purchase list together as a Pair, which callers have to
     * unpack.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, p: MutableList<Purchase>) {
        if (cont.isActive) {
            cont.resume(Pair(billingResult, p))
        }
    }

    fun onResultReceived(queryResult: QueryResult) {
        if (cont.isActive) {
            cont.resume(queryResult)
        }
    }
}
