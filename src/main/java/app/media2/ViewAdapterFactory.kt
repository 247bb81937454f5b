/*
 * Creates a ViewAdapter through its View constructor for each view passed in.
 */
package app.media2

import android.view.View

object ViewAdapterFactory : Function1<View, ViewAdapter> {
  override fun invoke(view: View): ViewAdapter = ViewAdapter(view)
}
