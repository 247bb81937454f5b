package app.collections

import android.content.Context
import android.os.Build

/**
 * True when the app was installed by the Play Store, so the update prompt can send the user to the
 * store page; otherwise the prompt offers the direct download.
 */
fun isCompactLayout(context: Context): Boolean {
    val installer = if (Build.VERSION.SDK_INT >= 30) {
        context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getInstallerPackageName(context.packageName)
    }
    return installer == "com.android.vending"
}
