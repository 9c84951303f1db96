package ru.nordelor.app.core.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.util.LruCache
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Кэш декодированных иконок. Декодирование идёт вне главного потока, крупные изображения
 * уменьшаются до целевой стороны ([maxSide]). Путь, начинающийся с "/", читается как файл.
 */
object IconImageCache {
    private const val DEFAULT_MAX_SIDE = 1280

    /** Лимит 1/8 max heap (в КБ). */
    private val cache by lazy {
        // Both the limit and sizeOf are in kilobytes at 4 bytes per pixel: a 1280x720 icon counts
        // 1280*720*4/1024 = 3600.
        object : LruCache<String, ImageBitmap>(
            (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt(),
        ) {
            override fun sizeOf(key: String, value: ImageBitmap): Int = value.width * value.height * 4 / 1024
        }
    }

    /**
     * Путь — относительный путь ассета либо абсолютный путь файла. Возвращает
     * null при ошибке/отсутствии. [maxSide] — целевая длинная сторона.
     */
    suspend fun load(context: Context, path: String, maxSide: Int = DEFAULT_MAX_SIDE): ImageBitmap? =
        withContext(Dispatchers.IO) {
            // The key is the path alone, so a later call with another maxSide gets the size cached
            // first.
            cache[path]?.let { return@withContext it }

            // A factory rather than one stream, because the file is read twice and a stream cannot
            // be rewound.
            val openStream: () -> InputStream =
                if (path.startsWith("/")) {
                    { FileInputStream(File(path)) }
                } else {
                    { context.assets.open(path) }
                }
            runCatching {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // Reads only the dimensions; no pixels are allocated.
                openStream().use { BitmapFactory.decodeStream(it, null, bounds) }
                val longSide = maxOf(bounds.outWidth, bounds.outHeight)
                var sample = 1
                // Halves until the long side fits: 5000 with maxSide 1280 gives 2500, then 1250,
                // so sample is 4.
                while (longSide / sample > maxSide) sample *= 2

                val opts = BitmapFactory.Options().apply { inSampleSize = sample }
                // A failed decode is not cached, so the next call tries again.
                val bitmap = openStream().use { BitmapFactory.decodeStream(it, null, opts) } ?: return@runCatching null
                bitmap.asImageBitmap().also { cache.put(path, it) }
            }.getOrNull()
        }

    /**
     * Сбрасывает декодированную иконку из кэша.
     */
    fun evict(path: String) {
        cache.remove(path)
    }
}
