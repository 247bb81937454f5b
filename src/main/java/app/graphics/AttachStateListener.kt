/*
 * One listener class serves several owners and picks its behaviour by kind, casting owner to the
 * type that kind expects. Kind 0 ties the owner's component callbacks to attachment, registering
 * them on attach and unregistering them on detach. Every other kind acts only on detach. Kinds 1
 * and 2 and the default case then remove the listener from the view, so they fire at most once.
 */
package app.graphics

import app.graphics.f_2
import android.view.View
import android.view.ViewParent
import com.dalvario.syrovio.android.R

class AttachStateListener(val kind: Int, val owner: Any?) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                val owner = owner as f_2
                val ctx = v.context
                // The owner.d flag makes repeated attaches register only once, and it pairs with
                // the check that guards unregistering on detach.
                if (!owner.d) {
                    ctx.applicationContext.registerComponentCallbacks(owner.e)
                    owner.d = true
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> {
                val owner = owner as f_2
                val ctx = v.context
                if (owner.d) {
                    ctx.applicationContext.unregisterComponentCallbacks(owner.e)
                    owner.d = false
                }
            }
            1 -> {
                val owner = owner as n.f_2
                val vto = owner.K
                if (vto != null) {
                    // A ViewTreeObserver that is no longer alive throws on use, so the view's
                    // current observer replaces it before the layout listener is removed.
                    if (!vto.isAlive) owner.K = v.viewTreeObserver
                    owner.K.removeGlobalOnLayoutListener(owner.v)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            2 -> {
                val owner = owner as n.c0_2
                val vto = owner.B
                if (vto != null) {
                    if (!vto.isAlive) owner.B = v.viewTreeObserver
                    owner.B.removeGlobalOnLayoutListener(owner.v)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            3 -> {
                val owner = owner as u2.a_2
                // Walks the ancestors looking for a view tagged as a pooling container.
                val iterator = je.j_2.i0(j4.v0.n, owner.parent).iterator()
                var inPoolingContainer = false
                while (iterator.hasNext()) {
                    val parent = iterator.next() as ViewParent
                    if (parent !is View) continue
                    // Parents that are not Views are skipped, and a missing or non-Boolean tag
                    // counts as not pooled; only an explicit true ends the walk early.
                    val tag = parent.getTag(R.id.is_pooling_container_tag) as? Boolean
                    if (tag == true) {
                        inPoolingContainer = true
                        break
                    }
                }
                // A view inside a pooling container skips owner.e() on detach.
                if (!inPoolingContainer) owner.e()
            }
            else -> {
                v.removeOnAttachStateChangeListener(this)
                val onDetachedFromWindow = owner as me.q1_2
                onDetachedFromWindow.d(null)
            }
        }
    }
    private fun ignoreAttachFirst(v: View) {}
    private fun ignoreAttachSecond(v: View) {}
    private fun ignoreAttachThird(v: View) {}
    private fun ignoreAttachFourth(v: View) {}
}
