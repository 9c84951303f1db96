package ru.nordelor.app.core.util

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.content.FileProvider

import java.io.File

import ru.nordelor.app.domain.Icon

/**
 * Делится иконой: уходят картинка, заголовок, подпись, описание и молитва.
 *
 * Вложение — «мягкое»: если картинку подготовить не удалось, уходит только
 * текст. Картинка подклеивается временной копией в кэш под понятным именем.
 */
object ShareIcon {

    private const val TAG = "ShareIcon"
    private const val OUTBOX = "shared"

    fun share(context: Context, icon: Icon, prayer: String? = null) {
        // Any exception while preparing the image is logged, and the share becomes text-only
        // instead of aborting.
        val image = runCatching { copyForSharing(context, icon) }
            .onFailure { Log.e(TAG, "Не удалось подготовить образ", it) }
            .getOrNull()

        val text = buildText(icon, prayer)

        val share = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_SUBJECT, icon.titleRu)
            if (image != null) {
                // The authority must match a FileProvider declared by the app, with paths that
                // cover the cache folder.
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context, "ru.nordelor.app.share", image),
                )
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                // Картинка не ушла — уходит только текст.
                type = "text/plain"
            }
        }
        // NEW_TASK is needed when context is not an Activity.
        context.startActivity(Intent.createChooser(share, "Поделиться образом").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Текст для отправки: заголовок, подпись, описание, молитва (если она
     * не пустая и не длиннее 900 знаков) и строка о приложении.
     */
    private fun buildText(icon: Icon, prayer: String?): String = buildString {
        append(icon.titleRu)
        icon.commemorationLabel.takeIf { it.isNotBlank() }?.let {
            append(" · ")
            append(it)
        }
        icon.description.takeIf { it.isNotBlank() }?.let {
            append("\n\n")
            append(it)
        }
        // A blank prayer, or one over 900 characters, is left out whole rather than cut short.
        prayer?.takeIf { it.isNotBlank() && it.length <= 900 }?.let {
            append("\n\n")
            append(it)
        }
        append("\n\nОТРАДА — православный молитвослов, календарь и иконостас\nhttps://otrada.example")
    }

    /**
     * Копирует образ в кэш под понятным именем, откуда его отдаст
     * FileProvider. Прежние копии удаляются.
     */
    private fun copyForSharing(context: Context, icon: Icon): File? {
        val path = icon.imagePath ?: return null
        val dir = File(context.cacheDir, OUTBOX).apply { mkdirs() }
        // Earlier copies are removed on every share, so afterwards the folder holds only this one.
        dir.listFiles()?.forEach { it.delete() }
        val dest = File(dir, "${safeName(icon.titleRu)}.webp")
        // A leading slash means a file on disk, and anything else is an asset path. If neither
        // opens, null makes the share text-only.
        val input = if (path.startsWith("/")) {
            File(path).takeIf { it.isFile }?.inputStream()
        } else {
            runCatching { context.assets.open(path) }.getOrNull()
        } ?: return null
        input.use { src -> dest.outputStream().use { src.copyTo(it) } }
        return dest
    }

    /** «Иисус Распинаемый Состраждущий» → более-менее имя, годное в имя файла. */
    private fun safeName(title: String): String =
        title.replace(Regex("[^\\p{L}\\p{N} ]"), "").trim().take(48).ifEmpty { "obraz" }
}
