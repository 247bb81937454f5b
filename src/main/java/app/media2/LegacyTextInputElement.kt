/*
 * Describes a legacy text input modifier by three values and keeps a LegacyTextInputNode in step
 * with them. d creates a node from the values. h updates an existing node and moves its
 * registration to the new adapter when the node's A is true. equals and hashCode compare the same
 * three fields, so elements with equal values are treated alike.
 */
package app.media2

import app.ui.state.u0_2
import t0.t0_2
import t2.x0

internal class LegacyTextInputElement(
  @JvmField val serviceAdapter: TextInputServiceAdapter,
  @JvmField val legacyTextFieldState: u0_2,
  @JvmField val textFieldSelectionManager: t0_2
) : x0() {
  override fun d(): t1.p_2 = LegacyTextInputNode(
    serviceAdapter,
    legacyTextFieldState,
    textFieldSelectionManager
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LegacyTextInputElement) return false

    if (serviceAdapter != other.serviceAdapter) return false
    if (legacyTextFieldState != other.legacyTextFieldState) return false
    if (textFieldSelectionManager != other.textFieldSelectionManager) return false

    return true
  }

  /**
   * Order matters: the attached node stops input and unregisters from its old adapter before
   * serviceAdapter is replaced. If attached, it then becomes the new adapter's
   * textInputModifierNode; a0.b_2.c is given a message first when that slot is already taken.
   */
  override fun h(node: t1.p_2) {
    val inputNode = node as LegacyTextInputNode
    // Detach the node from its previous adapter before switching over.
    if (inputNode.A) {
      inputNode.serviceAdapter.stopInput()
      inputNode.serviceAdapter.unregisterModifier(inputNode)
    }
    val adapter = serviceAdapter
    inputNode.serviceAdapter = adapter
    if (inputNode.A) {
      if (adapter.textInputModifierNode != null) {
        a0.b_2.c("Expected textInputModifierNode to be null")
      }
      adapter.textInputModifierNode = inputNode
    }
    inputNode.legacyTextFieldState = legacyTextFieldState
    inputNode.textFieldSelectionManager = textFieldSelectionManager
  }

  /**
   * Built from the same three fields that equals compares, so equal elements hash alike.
   */
  override fun hashCode(): Int {
    var result = serviceAdapter.hashCode()
    result = 31 * result + legacyTextFieldState.hashCode()
    result = 31 * result + textFieldSelectionManager.hashCode()
    return result
  }

  override fun toString(): String =
    "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=$serviceAdapter, legacyTextFieldState=$legacyTextFieldState, textFieldSelectionManager=$textFieldSelectionManager)"
}
