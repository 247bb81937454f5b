/*
 * Resumes one suspended coroutine from whichever Retrofit, billing-connection or product-details
 * callback fires. It delivers the response body, a Boolean connection outcome or the product list.
 * The billing handlers, unlike the Retrofit ones, skip resuming once the continuation is no longer
 * active.
 */
package app.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResultCallback(cont: CancellableContinuation<Any?>) : Callback<Any?>, BillingClientStateListener, ProductDetailsResponseListener {
    val cont: CancellableContinuation<Any?>

    init {
        this.cont = cont
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        cont.resumeWithException(e)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // A successful response with no body resumes with null.
            cont.resume(response.body())
        } else {
            cont.resumeWithException(HttpException(response))
        }
    }

    /**
     * The BillingResult is not checked, so an error still resumes with the list as given.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: MutableList<ProductDetails>) {
        if (cont.isActive) {
            cont.resume(productDetails)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (cont.isActive) {
            // Code 0 is BillingResponseCode.OK, so only a successful setup yields true.
            cont.resume(billingResult.responseCode == 0)
        }
    }

    override fun onBillingServiceDisconnected() {
        if (cont.isActive) {
            // A disconnect after setup has already resumed finds the continuation inactive and is
            // ignored.
            cont.resume(false)
        }
    }
}
