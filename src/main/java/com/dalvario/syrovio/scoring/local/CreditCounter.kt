/*
 * Tracks whether any result came from the local source and optionally counts down two credit
 * pools, one step per scored source, never below zero.
 */
package com.dalvario.syrovio.scoring.local

/**
 * 记录本地与设备打分的剩余额度（null 表示不做追踪），额度最低为 0。
 */
class CreditCounter(
    val enabled: Boolean = true,
    var remainingLocal: Long? = null,
    var remainingDevice: Long? = null,
) {
    /** 是否有打分结果来自本地。 */
    var usesLocal: Boolean = false
        private set

    companion object

    /** 按打分来源记账："local" 只做标记；其他非 "device" 的来源各扣 1 点额度。 */
    fun consumeSource(source: String?) {
        when (source) {
            "local" -> {
                usesLocal = true
                return
            }
            "device", null -> return
            else -> {
                // A null pool stays untracked; a tracked pool drops by one and is clamped, so 3
                // becomes 2 and 0 stays 0.
                remainingLocal = remainingLocal?.let { maxOf(0L, it - 1) }
                remainingDevice = remainingDevice?.let { maxOf(0L, it - 1) }
            }
        }
    }
}
