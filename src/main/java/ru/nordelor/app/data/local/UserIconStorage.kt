package ru.nordelor.app.data.local

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @param context Контекст приложения.
 */
@Singleton
class UserIconStorage @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Evaluated on every access, so the folder is recreated if it was removed.
     */
    private val dir: File get() = File(context.filesDir, "icons").apply {
        if (!exists()) mkdirs()
    }

    /**
     * Копирует изображение по переданному URI в приватное хранилище приложения.
     *
     * @param uri URI изображения.
     * @return Абсолютный путь к сохранённой иконке или null при ошибке.
     */
    suspend fun save(uri: Uri): String? = withContext(Dispatchers.IO) {
        runCatching {
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This bounds-only pass just fills opts and consumes the stream, so the full decode
            // below must open a new one.
            context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, opts) }
            // Content that is not an image or cannot be read reports no size and yields null.
            if (opts.outWidth <= 0 || opts.outHeight <= 0) return@runCatching null

            var inSample = 1
            val maxSide = max(opts.outWidth, opts.outHeight)
            // Halve in powers of two until the long side is at most twice MAX_SIDE. For example,
            // 5000 px gives inSample 4 and a 1250 px decode, which downscale then finishes.
            while (maxSide / inSample > MAX_SIDE * 2) {
                inSample *= 2
            }

            val decodeOpts = BitmapFactory.Options().apply { inSampleSize = inSample }
            val original = context.contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(it, null, decodeOpts)
            } ?: return@runCatching null

            val scaled = downscale(original)
            val target = File(dir, UUID.randomUUID().toString() + ".webp")
            FileOutputStream(target).use { out ->
                scaled.compress(webpFormat(), QUALITY, out)
            }
            // downscale returns the same instance when no scaling is needed, so recycling it here
            // as well would recycle it twice.
            if (scaled !== original) scaled.recycle()
            original.recycle()
            target.absolutePath
        }.getOrNull()
    }

    /**
     * Удаляет файл иконки.
     *
     * @param path Путь к файлу.
     * @return Ничего не возвращает.
     */
    suspend fun delete(path: String) {
        withContext(Dispatchers.IO) {
            runCatching {
                File(path).takeIf { it.exists() }?.delete()
            }
        }
    }

    /**
     * Возвращает суммарный размер локально сохранённых иконок в байтах.
     *
     * @return Размер всех файлов в папке icons.
     */
    suspend fun usedBytes(): Long = withContext(Dispatchers.IO) {
        dir.listFiles()?.sumOf { it.length() } ?: 0L
    }

    /**
     * Масштабирует изображение по длинной стороне до заданного лимита.
     *
     * @param src Исходное изображение.
     * @return При необходимости уменьшенная копия исходного bitmap.
     */
    private fun downscale(src: Bitmap): Bitmap {
        val longSide = max(src.width, src.height)
        if (longSide <= MAX_SIDE) return src
        val ratio = MAX_SIDE.toFloat() / longSide
        // For example, 2400x1800 gives ratio 0.5 and 1200x900, so the long side lands on MAX_SIDE.
        val w = (src.width * ratio).toInt()
        val h = (src.height * ratio).toInt()
        return Bitmap.createScaledBitmap(src, w, h, true)
    }

    /**
     * WEBP is deprecated from API 30, where WEBP_LOSSY replaces it.
     */
    @Suppress("DEPRECATION")
    private fun webpFormat(): Bitmap.CompressFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Bitmap.CompressFormat.WEBP_LOSSY
    } else {
        Bitmap.CompressFormat.WEBP
    }

    private companion object {
        const val MAX_SIDE = 1200
        const val QUALITY = 85
    }
}
