package ru.nordelor.app.core.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.util.Locale

/**
 * Прошивки, которые выгружают фоновые приложения, и их экраны автозапуска.
 */
object DeviceQuirks {

    private val AGGRESSIVE = setOf("xiaomi", "redmi", "poco", "huawei", "honor", "oppo", "realme", "oneplus", "vivo", "meizu")

    /** Экраны автозапуска производителей, по порядку попыток. */
    private val AUTOSTART = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"),
    )

    /** Прошивка устройства известна тем, что останавливает фоновую работу. */
    val killsBackgroundWork: Boolean
        get() = Build.MANUFACTURER.lowercase(Locale.ROOT) in AGGRESSIVE ||
            Build.BRAND.lowercase(Locale.ROOT) in AGGRESSIVE

    /** Открывает экран автозапуска прошивки, а без него — сведения о приложении. */
    fun openAutostart(context: Context) {
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        val intents = AUTOSTART.map { Intent().setComponent(it) } + details
        intents.firstOrNull { intent ->
            runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess
        }
    }
}
