/*
 * Packs many unrelated two-argument callbacks into one Function2 class. caseIndex picks the
 * branch, captured holds the branch's one captured value, and p1 and p2 are cast to whatever that
 * branch expects. Several branches scan open-addressing hash tables directly through their
 * metadata words while holding the lock of the object they read, and they signal or resume waiters
 * only after leaving that lock. Other branches forward a captured model and the composer argument
 * to a view function, or compute a comparison, a search result or a packed offset.
 */
package app.ui2

import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import com.dalvario.syrovio.data.model.Feedback
import com.dalvario.syrovio.data.model.Payment
import com.dalvario.syrovio.data.model.PhonemeScore
import com.dalvario.syrovio.data.model.UserProfile
import com.dalvario.syrovio.data.remote.dto.SourcePreviewResponse
import java.text.Collator
import java.util.Locale
import kotlin.coroutines.resume
import app.account.BillingManageState
import app.account.BillingViewsKt
import app.content.ContentItem
import app.content.ContentSection
import app.content.ContentViewsKt
import app.feedback.FeedbackViewsKt
import app.history.HistoryEntry
import app.learning.LanguageOption
import app.learning.PracticeHistoryKt
import app.library.LibraryViewsKt
import app.practice.ui2.PracticeComponentsKt
import app.profile.ProfileViewsKt

/**
 * Two-argument function; [caseIndex] selects what it does with [captured] and the arguments.
 */
class SwitchLambda(
	val caseIndex: Int,
	val captured: Any?
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

	/**
	 * Drops its first argument, so both constructors behave the same for the same caseIndex and
	 * captured value.
	 */
	constructor(ignored: Int, caseIndex: Int, captured: Any?) : this(caseIndex, captured)

	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (caseIndex) {
			0 -> {
				val alignment = captured as t1.h_2
				val size = p1 as q3.l
				p2 as q3.m_2
				// The high 32 bits stay zero and the low 32 bits hold the result computed from the
				// low half of size.a; the mask keeps a negative result out of the high half, so -3
				// packs as 0x00000000FFFFFFFD.
				q3.j_2((0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL))
			}

			1 -> {
				val alignment = captured as t1.i
				val size = p1 as q3.l
				val layoutDirection = p2 as q3.m_2
				// Unlike case 0, the whole size.a and the layout direction are passed on, with 0L
				// as the first argument.
				q3.j_2(alignment.a(0L, size.a, layoutDirection))
			}

			2 -> {
				val composer = captured as n1.l
				p1 as Int
				if (p2 is d1.i) {
					// The holder in composer.h is created on first use and stored back, so later
					// calls add to the same one.
					var pending = composer.h as r.g0_2?
					if (pending == null) {
						pending = r.g0_2()
						composer.h = pending
					}
					pending.j(p2)
					(composer.e as e1.e_2).c(p2)
				}
				if (p2 is d1.g2_2) {
					composer.f(p2)
				}
				if (p2 is d1.w1_2) {
					p2.d()
				}
				Unit
			}

			3 -> {
				val composer = p1 as d1.j0_2
				val changed = p2 as Int
				// Both arguments come from the low two bits of changed: changed = 2 gives 0 and
				// false, and changed = 3 gives 1 and true; a true result throws, otherwise R is
				// called.
				if (composer.O(changed and 1, (changed and 3) != 2)) {
					throw NullPointerException()
				}
				composer.R()
				Unit
			}

			4 -> {
				val recomposer = captured as d1.c1_2
				val changedObjects = p1 as Set<Any?>
				p2 as r1.f_2
				// Both scans and the final call on recomposer.d run while holding recomposer.a, so
				// no other thread that locks it sees the tables half visited.
				synchronized(recomposer.a) {
					val map = recomposer.b
					val action = a1.a_2(changedObjects, recomposer, 8)
					val keys = map.b
					val metadata = map.a
					val lastIndex = metadata.size - 2
					// visit every occupied slot of the hash table, eight metadata bytes per group
					if (lastIndex >= 0) {
						var i = 0
						while (true) {
							var slot = metadata[i]
							// A group is skipped only when each of its eight bytes has the top bit
							// set and the lowest bit clear; bytes below 128 mark occupied slots
							// and are tested one by one as slot shifts right.
							if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
								// count is 8 for every group before lastIndex and 7 for the last:
								// with i equal to lastIndex the difference is 0, its inverse is -1
								// and the unsigned shift yields 1.
								val count = 8 - ((i - lastIndex).inv() ushr 31)
								for (j in 0 until count) {
									if ((slot and 0xffL) < 128L) {
										// Byte j of group i belongs to the key at i*8+j, so group
										// 2, byte 5 reads keys[21].
										action.invoke(keys[(i shl 3) + j])
									}
									slot = slot shr 8
								}
								// Only the last group has fewer than eight bytes, so the scan ends
								// there.
								if (count != 8) {
									break
								}
							}
							if (i == lastIndex) {
								break
							}
							i++
						}
					}
					val channels = recomposer.d
					val elements = channels.b
					val channelMetadata = channels.a
					val lastChannelIndex = channelMetadata.size - 2
					// visit every occupied slot of the hash table, eight metadata bytes per group
					if (lastChannelIndex >= 0) {
						var i = 0
						while (true) {
							var slot = channelMetadata[i]
							if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
								val count = 8 - ((i - lastChannelIndex).inv() ushr 31)
								for (j in 0 until count) {
									// Each occupied element of recomposer.d is cast and sent Unit,
									// all before recomposer.d.b() is called.
									if ((slot and 0xffL) < 128L) {
										(elements[(i shl 3) + j] as oe.u_2<Unit>).s(Unit)
									}
									slot = slot shr 8
								}
								if (count != 8) {
									break
								}
							}
							if (i == lastChannelIndex) {
								break
							}
							i++
						}
					}
					recomposer.d.b()
				}
				Unit
			}

			5 -> {
				val runtime = captured as d1.d2_2
				val changedObjects = p1 as Set<Any?>
				p2 as r1.f_2
				var continuation: Any? = null
				synchronized(runtime.c) {
					// Work happens only when the state is Idle or declared after it; otherwise
					// continuation stays null and nothing is resumed.
					if ((runtime.u.value as d1.z1_2) >= d1.z1_2.Idle) {
						val invalidated = runtime.h
						// An e1.h_2 is scanned through its backing table, and any other set is
						// iterated normally, with the same filter on both paths.
						if (changedObjects is e1.h_2) {
							val set = changedObjects.n
							val elements = set.b
							val metadata = set.a
							val lastIndex = metadata.size - 2
							// visit every occupied slot of the hash table, eight metadata bytes per group
							if (lastIndex >= 0) {
								var i = 0
								while (true) {
									var slot = metadata[i]
									if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
										val count = 8 - ((i - lastIndex).inv() ushr 31)
										for (j in 0 until count) {
											if ((slot and 0xffL) < 128L) {
												val element = elements[(i shl 3) + j]
												// An element is added unless it is an r1.c0_2 whose
												// c(1) returns false.
												if (element !is r1.c0_2 || element.c(1)) {
													invalidated.a(element)
												}
											}
											slot = slot shr 8
										}
										if (count != 8) {
											break
										}
									}
									if (i == lastIndex) {
										break
									}
									i++
								}
							}
						} else {
							for (element in changedObjects) {
								if (element is r1.c0_2 && !element.c(1)) {
									continue
								}
								invalidated.a(element)
							}
						}
						// The continuation is taken while runtime.c is held but resumed only after
						// leaving it, so the resumed code does not run inside that lock.
						continuation = runtime.y()
					}
				}
				if (continuation != null) {
					(continuation as me.l<Unit>).resume(Unit)
				}
				Unit
			}

			6 -> {
				val runtime = captured as d1.l2_2
				val changedObjects = p1 as Set<Any?>
				p2 as r1.f_2
				var channel: oe.u_2<Unit>? = null
				synchronized(runtime.a) {
					val snapshotInvalidations = runtime.d
					// Without runtime.d the choice is left to pd.m_2.V over changedObjects and
					// runtime.b; with it, the first stored element also found in changedObjects
					// selects runtime.f.
					if (snapshotInvalidations == null) {
						if (pd.m_2.V(changedObjects, runtime.b)) {
							channel = runtime.f
						}
					} else {
						val elements = snapshotInvalidations.b
						val metadata = snapshotInvalidations.a
						val lastIndex = metadata.size - 2
						// visit every occupied slot of the hash table, eight metadata bytes per group
						if (lastIndex >= 0) {
							var i = 0
							outer@ while (true) {
								var slot = metadata[i]
								if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
									val count = 8 - ((i - lastIndex).inv() ushr 31)
									for (j in 0 until count) {
										if ((slot and 0xffL) < 128L && changedObjects.contains(elements[(i shl 3) + j])) {
											channel = runtime.f
											// Leaves both loops at the first match, because one
											// match settles the result.
											break@outer
										}
										slot = slot shr 8
									}
									if (count != 8) {
										break
									}
								}
								if (i == lastIndex) {
									break
								}
								i++
							}
						}
					}
				}
				// Sent outside runtime.a; it stays null when nothing matched.
				channel?.s(Unit)
				Unit
			}

			7 -> {
				val adapter = captured as a6.b_2
				val bounds = p1 as RectF
				val bounds2 = p2 as RectF
				val rect = a2.e0_2.E(bounds)
				val rect2 = a2.e0_2.E(bounds2)
				when (adapter.n) {
					13 -> rect.g(rect2)
					else -> rect2.a(rect.b())
				}
			}

			8 -> {
				val viewRoot = captured as t0.t0_2
				val recomposer = p1 as d1.j0_2
				p2 as Int
				i0.s_2.i(viewRoot, recomposer, d1.s_2.E(1))
				Unit
			}

			9 -> {
				val viewRoot = captured as i0.d1_2
				p1 as n2.w_2
				viewRoot.e((p2 as z1.b_2).a)
				Unit
			}

			10 -> {
				val viewRoot = captured as i0.b2_2
				val recomposer = p1 as d1.j0_2
				p2 as Int
				viewRoot.a(d1.s_2.E(1), recomposer)
				Unit
			}

			11 -> {
				val delimiters = captured as CharArray
				val charSequence = p1 as CharSequence
				val startIndex = p2 as Int
				// Finds the first delimiter at or after startIndex, case-sensitively, and reports
				// its index with length 1 because each delimiter is one char: "a,b" with ',' from
				// 0 gives 1 to 1, and no match gives null.
				val index = charSequence.indexOfAny(delimiters, startIndex, false)
				if (index >= 0) index to 1 else null
			}

			12 -> {
				val bounds = captured as l0.d_2
				val bounds2 = p1 as d1.j0_2
				p2 as Int
				bounds2.W(666084174)
				val bounds3 = bounds.b
				bounds2.p(false)
				bounds3
			}

			13 -> {
				val textDetails = captured as TextClassification
				val bounds = p1 as d1.j0_2
				p2 as Int
				bounds.W(950061013)
				val label: CharSequence? = textDetails.label
				// A null label becomes the text "null", since toString on a null reference returns
				// that string.
				val text = label.toString()
				bounds.p(false)
				text
			}

			14 -> {
				val body = captured as RemoteAction
				val bounds = p1 as d1.j0_2
				p2 as Int
				bounds.W(-1376593684)
				val text = body.title.toString()
				bounds.p(false)
				text
			}

			15 -> {
				val bounds = captured as ContentItem
				val composer = p1 as d1.j0_2
				p2 as Int
				ContentViewsKt.ContentItemView(bounds, composer, d1.s_2.E(1))
				Unit
			}

			16 -> {
				val bounds = captured as UserProfile
				val composer = p1 as d1.j0_2
				p2 as Int
				// Passes 49 to d1.s_2.E where the other view branches pass 1.
				ProfileViewsKt.UserProfileView(bounds, composer, d1.s_2.E(49))
				Unit
			}

			17 -> {
				val bounds = captured as Feedback
				val composer = p1 as d1.j0_2
				p2 as Int
				FeedbackViewsKt.FeedbackView(bounds, composer, d1.s_2.E(1))
				Unit
			}

			18 -> {
				val bounds = captured as ContentSection
				val composer = p1 as d1.j0_2
				p2 as Int
				ContentViewsKt.ContentSectionView(bounds, composer, d1.s_2.E(1))
				Unit
			}

			19 -> {
				val bounds = captured as BillingManageState
				val composer = p1 as d1.j0_2
				p2 as Int
				BillingViewsKt.BillingManageView(bounds, composer, d1.s_2.E(1))
				Unit
			}

			20 -> {
				val bounds = captured as Payment
				val composer = p1 as d1.j0_2
				p2 as Int
				BillingViewsKt.PaymentView(bounds, composer, d1.s_2.E(1))
				Unit
			}

			21 -> {
				val save = captured as Function2<Any?, Any?, Any?>
				val bounds = p1 as q1.a_2
				val restoredValue = save.invoke(bounds, p2) as List<*>
				val size = restoredValue.size
				for (index in 0 until size) {
					val item = restoredValue[index]
					if (item != null) {
						val registry = bounds.o
						// Null items are never checked; a non-null item fails only when bounds.o
						// exists and its b rejects it, and the message names the index.
						if (registry != null && !registry.b(item)) {
							throw IllegalArgumentException("item at index $index can't be saved: $item")
						}
					}
				}
				// An empty result becomes null, and otherwise a new ArrayList copy is returned.
				if (!restoredValue.isEmpty()) ArrayList(restoredValue) else null
			}

			22 -> {
				val flow = captured as qe.t_2
				var count = p1 as Int
				val element = p2 as sd.f_2
				val key = element.key
				// count is a running fold value: a match adds one, and a mismatch sets
				// Int.MIN_VALUE, so later increments still leave it far below zero.
				val collectElement = flow.o.m(key)
				if (key === me.v_2.o) {
					val collectJob = collectElement as me.c1_2?
					var job = element as me.c1_2?
					var parent: me.c1_2? = null
					// climb past scope coroutines to the job that emitted
					while (job != null) {
						// The climb stops at collectJob or at the first job that is not an re.p_2;
						// a job without a parent handle ends it with parent left null.
						if (job === collectJob || job !is re.p_2) {
							parent = job
							break
						}
						val handle = me.j1_2.o.get(job) as me.o_2?
						if (handle != null) {
							job = handle.parent
							continue
						}
						job = null
					}
					// If collectJob is null and the chain runs out, parent is also null and no
					// error is raised.
					if (parent !== collectJob) {
						throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $parent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
					}
					// The job key counts as a match only when the collector has a job.
					if (collectJob != null) {
						count++
					}
				} else if (element !== collectElement) {
					count = Int.MIN_VALUE
				} else {
					count++
				}
				count
			}

			23 -> {
				val invalidationHandle = captured as r1.x_2
				val changedObjects = p1 as Set<Any?>
				p2 as r1.f_2
				val state = invalidationHandle.b
				while (true) {
					val old = state.get()
					// The old value decides the merge: null takes changedObjects as is, a Set or a
					// List is combined with it, and anything else is reported and thrown.
					val collection: Collection<*> = when (old) {
						null -> changedObjects
						is Set<*> -> pd.n_2.I(old, changedObjects)
						is List<*> -> pd.m_2.k0(old, a.a_2.w(changedObjects))
						else -> {
							d1.n_2.b("Unexpected notification")
							throw b5.n_2()
						}
					}
					// A failed swap is retried with the same collection while state still holds
					// old; once another thread replaces old, the outer loop rebuilds the merge
					// from the new value.
					do {
						if (state.compareAndSet(old, collection)) {
							// Only the thread whose swap succeeds calls c() and may invoke a, and
							// return Unit leaves invoke from inside both loops.
							if (invalidationHandle.c()) {
								invalidationHandle.a.invoke(r1.v_2(0, invalidationHandle))
							}
							return Unit
						}
					} while (state.get() === old)
				}
			}

			24 -> {
				val runtime = captured as SourcePreviewResponse
				val bounds = p1 as d1.j0_2
				p2 as Int
				LibraryViewsKt.SourcePreviewView(runtime, bounds, d1.s_2.E(1))
				Unit
			}

			25 -> {
				val offsetHolder = captured as kotlin.jvm.internal.t_2
				val change = p1 as n2.w_2
				val offset = p2 as z1.b_2
				change.a()
				// change.a() runs before offset.a is stored in offsetHolder.n.
				offsetHolder.n = offset.a
				Unit
			}

			26 -> {
				val locale = captured as Locale
				val first = p1 as LanguageOption
				val second = p2 as LanguageOption
				// Orders display names by the locale's collation rules rather than by code points,
				// fetching a Collator on each call; the result is negative, zero or positive.
				Collator.getInstance(locale).compare(first.displayName, second.displayName)
			}

			27 -> {
				val runtime = captured as u.f0_2
				val bounds = p1 as d1.j0_2
				p2 as Int
				runtime.a(d1.s_2.E(1), bounds)
				Unit
			}

			28 -> {
				val runtime = captured as PhonemeScore
				val bounds = p1 as d1.j0_2
				p2 as Int
				PracticeComponentsKt.PhonemeScoreView(runtime, bounds, d1.s_2.E(1))
				Unit
			}

			else -> {
				// Every caseIndex not listed above, including negative ones, reaches this branch
				// and needs a HistoryEntry as captured.
				val entry = captured as HistoryEntry
				val bounds = p1 as d1.j0_2
				p2 as Int
				PracticeHistoryKt.HistoryEntryView(entry, bounds, d1.s_2.E(1))
				Unit
			}
		}
	}
}
