/*
 * Loads the local-scoring preferences once at construction into state flows, falling back to
 * defaults for missing keys, and exposes fixed model details and device ABI support. The only
 * preference written here is the notify-on-finish flag.
 */
package com.dalvario.syrovio.scoring.local

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.dalvario.syrovio.android.BuildConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 本地打分的设置，统一保存在一个 SharedPreferences 中：
 * - [enabled]：本地打分总开关；
 * - [GWRoute]：打分路由策略；
 * - [suggestsInstall]：是否提示安装本地模型；
 * - [allowsCellular]：是否允许用蜂窝网络下载模型。
 *
 * [supportsArm64] 表示设备支持的 ABI 中是否包含 arm64-v8a。
 */
class LocalScoringSettings(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key defaults to enabled.
     */
    val enabledFlow = MutableStateFlow(prefs.getBoolean(KEY_ENABLED, true))
    val enabled: StateFlow<Boolean> = enabledFlow.asStateFlow()

    /**
     * The stored string is matched against each CloudLaneMode key, and a missing or unknown value
     * falls back to WHEN_CLOUD_UNAVAILABLE.
     */
    val routingFlow = MutableStateFlow(
        CloudLaneMode.entries.firstOrNull { it.key == prefs.getString(KEY_ROUTING, null) }
            ?: CloudLaneMode.WHEN_CLOUD_UNAVAILABLE,
    )
    val GWRoute: StateFlow<CloudLaneMode> = routingFlow.asStateFlow()

    /**
     * Computed once per instance from the ABIs the device reports.
     */
    val supportsArm64: Boolean = Build.SUPPORTED_ABIS.any { it == "arm64-v8a" }

    val modelId: String = "facebook/wav2vec2-lv-60-espeak-cv-ft"

    /**
     * No separator is inserted, so the base URL must already end with one for the path to join
     * correctly.
     */
    val manifestUrl: String =
        BuildConfig.MODELS_BASE_URL + "phoneme/android/manifest-int8mix.json"

    val suggestsInstallFlow = MutableStateFlow(prefs.getBoolean(KEY_SUGGESTS_INSTALL, true))
    val suggestsInstall: StateFlow<Boolean> = suggestsInstallFlow.asStateFlow()

    /**
     * Cellular downloads are off unless the stored preference says otherwise.
     */
    val allowsCellularFlow = MutableStateFlow(prefs.getBoolean(KEY_ALLOW_CELLULAR, false))
    val allowsCellular: StateFlow<Boolean> = allowsCellularFlow.asStateFlow()

    /**
     * Reads the flow's current value, so a change to the flow applies to the next download that
     * gets scheduled.
     */
    val isCellularAllowed: Boolean
        get() = allowsCellularFlow.value

    /** 记录模型安装完成后是否需要通知。 */
    fun setNotifyOnInstallFinish(value: Boolean) {
        // apply() writes asynchronously, so the method returns before the value reaches disk.
        prefs.edit().putBoolean(KEY_NOTIFY_ON_INSTALL_FINISH, value).apply()
    }

    private companion object {
        const val PREFS_NAME = "se_local_scoring"
        const val KEY_ENABLED = "localScoring.enabled"
        const val KEY_ROUTING = "localScoring.routing"
        const val KEY_NOTIFY_ON_INSTALL_FINISH = "localScoring.notifyOnInstallFinish"
        const val KEY_SUGGESTS_INSTALL = "localScoring.suggestsInstall"
        const val KEY_ALLOW_CELLULAR = "localScoring.allowsCellular"
    }
}
