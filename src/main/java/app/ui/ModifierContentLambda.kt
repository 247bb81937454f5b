package app.ui

import d1.w2

/**
 * Box content that lays out [content] with [contentColor] and [textStyle] inside the given modifier.
 */
class ModifierContentLambda(
  layerState: u.p1_2,
  val contentColor: Long,
  val textStyle: e3.m0_2,
  val content: Function2<Any?, Any?, Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * The u.p1_2 argument is held as w2, which compiles only because u.p1_2 is a w2.
   */
  val layerState: w2 = layerState

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val modifier = p1 as t1.q_2
    val composer = p2 as d1.j0_2
    var changed = (p3 as Number).toInt()
    // When bits 1 and 2 are both clear, this fills them in: 4 if f(modifier) is true, else 2.
    if ((changed and 6) == 0) {
      changed = changed or (if (composer.f(modifier)) 4 else 2)
    }
    // Mask 0x13 keeps bits 0, 1 and 4. For example, changed = 18 gives 18, so O gets false.
    if (composer.O(changed and 1, (changed and 0x13) != 18)) {
      val state = layerState
      val stateChanged = composer.f(state)
      var layerBlock = composer.L()
      if (stateChanged || layerBlock === d1.m_2.a) {
        layerBlock = StateLayerLambda(state, 0)
        composer.h0(layerBlock)
      }
      val layered = a2.e0_2.p(modifier, layerBlock as (Any?) -> Any?)
      val measurePolicy = b0.q_2.d(t1.b_2.n, false)
      val keyHash = d1.s_2.r(composer)
      val locals = composer.l()
      val materialized = t1.a_2.c(composer, layered)
      val factory = t2.g_2.b
      composer.a0()
      if (composer.S) {
        composer.k(factory)
      } else {
        composer.k0()
      }
      d1.s_2.C(t2.g_2.f, composer, measurePolicy)
      d1.s_2.C(t2.g_2.e, composer, locals)
      val setKeyHash = t2.g_2.g
      if (composer.S || composer.L() != keyHash) {
        t7.b_2.g(keyHash, composer, keyHash, setKeyHash)
      }
      d1.s_2.C(t2.g_2.d, composer, materialized)
      provideContentStyle(contentColor, textStyle, content, composer, 0)
      composer.p(true)
    } else {
      composer.R()
    }
    return Unit
  }
}
