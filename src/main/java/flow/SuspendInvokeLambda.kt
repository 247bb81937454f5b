/*
 * Runs one of four suspending two-argument lambdas, chosen by the constructor that sets caseId and
 * kept in receiver. Calling a creates a fresh instance for the same case, stores the two arguments
 * in firstArg and secondArg, and starts invokeSuspend, which uses label to resume after each
 * suspension. Cases 0 to 2 call the wrapped function with the stored arguments and pass its result
 * to the collector; the remaining case sends a report about the view model's media item through
 * apiCall and returns Unit.
 */
package flow

import com.dalvario.syrovio.data.model.CreateReportRequest
import com.dalvario.syrovio.data.remote.apiCall
import media.MediaViewModel
import flow.i

class SuspendInvokeLambda : ud.i, ce.f_2 {
    @JvmField
    var label: Int = 0

    /**
     * Holds the collector or the report reason between invocation and the point where the state
     * machine no longer needs it, then is cleared.
     */
    @JvmField
    var firstArg: Any? = null

    @JvmField
    var secondArg: Any? = null

    /**
     * Selects the branch in a and invokeSuspend; the view model constructor sets 3, which both
     * methods handle in their else branch.
     */
    @JvmField
    val caseId: Int

    @JvmField
    val receiver: Any?

    constructor(function: ce.e_2, completion: sd.c_2?) : super(3, completion) {
        caseId = 0
        receiver = function
    }

    constructor(function: ce.f_2, completion: sd.c_2?) : super(3, completion) {
        caseId = 2
        receiver = function
    }

    constructor(owner: MediaViewModel, completion: sd.c_2?) : super(3, completion) {
        caseId = 3
        receiver = owner
    }

    constructor(completion: sd.c_2?, function: uc.p_2) : super(3, completion) {
        caseId = 1
        receiver = function
    }

    /**
     * Each call builds a new instance instead of reusing this one, so every invocation has its own
     * label and arguments.
     */
    override fun a(first: Any?, second: Any?, completion: Any?): Any? {
        when (caseId) {
            0 -> {
                val collector = first as i
                val lambda = SuspendInvokeLambda(receiver as ce.e_2, completion as sd.c_2?)
                lambda.firstArg = collector
                lambda.secondArg = second
                return lambda.invokeSuspend(od.p_2.a)
            }
            1 -> {
                val collector = first as i
                // The second argument must be an array; only its first three elements are passed
                // on.
                val args = second as Array<Any?>
                val lambda = SuspendInvokeLambda(completion as sd.c_2?, receiver as uc.p_2)
                lambda.firstArg = collector
                lambda.secondArg = args
                return lambda.invokeSuspend(od.p_2.a)
            }
            2 -> {
                val collector = first as i
                val args = second as Array<Any?>
                val lambda = SuspendInvokeLambda(receiver as ce.f_2, completion as sd.c_2?)
                lambda.firstArg = collector
                lambda.secondArg = args
                return lambda.invokeSuspend(od.p_2.a)
            }
            else -> {
                // Both arguments must be strings, the reason and then the details.
                val reason = first as String
                val details = second as String
                val lambda = SuspendInvokeLambda(receiver as MediaViewModel, completion as sd.c_2?)
                lambda.firstArg = reason
                lambda.secondArg = details
                return lambda.invokeSuspend(od.p_2.a)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                val suspended = td.a_2.COROUTINE_SUSPENDED
                var value: Any? = result
                val collector: i
                // Label 0 is the first run, 1 resumes after the function suspended, 2 resumes
                // after the collector's emit suspended; any other label is an error.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        g8.c0_2.X(value)
                        return od.p_2.a
                    }
                    collector = firstArg as i
                    g8.c0_2.X(value)
                } else {
                    g8.c0_2.X(value)
                    collector = firstArg as i
                    val argument = secondArg
                    val function = receiver as ce.e_2
                    // The collector is kept in firstArg across the function call, since locals do
                    // not survive a suspension.
                    firstArg = collector
                    label = 1
                    value = function.invoke(argument, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Cleared before emitting, because after label 2 only completion remains.
                firstArg = null
                label = 2
                // The function's result, from its direct return or from the resume value, is
                // emitted to the collector.
                if (collector.c(value, this) === suspended) {
                    return suspended
                }
                return od.p_2.a
            }
            1 -> {
                val suspended = td.a_2.COROUTINE_SUSPENDED
                var value: Any? = result
                val collector: i
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        g8.c0_2.X(value)
                        return od.p_2.a
                    }
                    collector = firstArg as i
                    g8.c0_2.X(value)
                } else {
                    g8.c0_2.X(value)
                    collector = firstArg as i
                    val args = secondArg as Array<Any?>
                    val function = receiver as uc.p_2
                    // An array shorter than three elements throws before the function is called.
                    val first = args[0]
                    val second = args[1]
                    val third = args[2]
                    firstArg = collector
                    label = 1
                    value = function.e(first, second, third, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                firstArg = null
                label = 2
                if (collector.c(value, this) === suspended) {
                    return suspended
                }
                return od.p_2.a
            }
            2 -> {
                val suspended = td.a_2.COROUTINE_SUSPENDED
                var value: Any? = result
                val collector: i
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        g8.c0_2.X(value)
                        return od.p_2.a
                    }
                    collector = firstArg as i
                    g8.c0_2.X(value)
                } else {
                    g8.c0_2.X(value)
                    collector = firstArg as i
                    val args = secondArg as Array<Any?>
                    val function = receiver as ce.f_2
                    // Only the first two array elements are used.
                    val first = args[0]
                    val second = args[1]
                    firstArg = collector
                    label = 1
                    value = function.a(first, second, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                firstArg = null
                label = 2
                if (collector.c(value, this) === suspended) {
                    return suspended
                }
                return od.p_2.a
            }
            else -> {
                val suspended = td.a_2.COROUTINE_SUSPENDED
                val unit = od.p_2.a
                // Label 0 sends the request; label 1 only checks the resumed result, which is then
                // discarded.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    g8.c0_2.X(result)
                } else {
                    g8.c0_2.X(result)
                    val reason = firstArg as String
                    val details = secondArg as String
                    val owner = receiver as MediaViewModel
                    firstArg = null
                    label = 1
                    val repository = owner.repository
                    // The report targets the view model's media item, with fixed literal strings
                    // alongside the given reason and details.
                    val request = CreateReportRequest(
                        "media_items", owner.mediaId, reason, details, "android",
                        "1.1.5"
                    )
                    // The response itself is never inspected; only whether the call suspended
                    // matters, and once it completes Unit is returned.
                    val response = apiCall(repository.api, a1.w_2(repository, request, null, 3), this)
                    if ((if (response !== suspended) unit else response) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
