package app.billing

import app.ui.compose2.BillingResult
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResultCallback(cont: CancellableContinuation<Any?>) : Callback<Any?> {
    val cont: CancellableContinuation<Any?>

    init {
        this.cont = cont
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        cont.resumeWithException(e)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // A successful response with no body resumes with null; nothing checks it here.
            cont.resume(response.body())
        } else {
            cont.resumeWithException(HttpException(response))
        }
    }

    fun onProductList(billingResult: BillingResult, productDetails: List<*>) {
        if (cont.isActive) {
            cont.resume(productDetails)
        }
    }

    fun onSetupResult(billingResult: BillingResult) {
        if (cont.isActive) {
            // Response code 0 counts as success; any other code resumes false rather than
            // throwing.
            cont.resume(billingResult.responseCode == 0)
        }
    }

    fun onUnsupported() {
        if (cont.isActive) {
            // Unsupported resumes false, the same value as a failed setup.
            cont.resume(false)
        }
    }
}
