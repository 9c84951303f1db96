/*
 * Decodes the picked image on the IO dispatcher into a downscaled bitmap for the editor preview
 * and writes it to the produceState value; with no picked uri, or when any step throws, the value
 * becomes null.
 */
package ru.nordelor.app.presentation.usericon

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserIconPreviewProducer(
    private val state: UserIconEditorUiState,
    private val context: Context
) {
    suspend fun invoke(scope: ProduceStateScope<ImageBitmap?>) {
        scope.value = state.pickedUri?.let { uri ->
            withContext(Dispatchers.IO) {
                runCatching {
                    // This first pass reads only the size; the uri is opened again below because
                    // decoding uses up the stream.
                    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    context.contentResolver.openInputStream(Uri.parse(uri))
                        .use { BitmapFactory.decodeStream(it, null, opts) }
                    // Halve the sample size until the longer side is at most 1200 px
                    var sample = 1
                    // For 4000×3000: 4000 gives 2, 2000 gives 4, 1000 stops, so the image decodes
                    // at sample 4, about 1000×750; failed bounds leave sample 1.
                    while (maxOf(opts.outWidth, opts.outHeight) / sample > 1200) sample *= 2
                    val real = BitmapFactory.Options().apply { inSampleSize = sample }
                    context.contentResolver.openInputStream(Uri.parse(uri))
                        .use { BitmapFactory.decodeStream(it, null, real) }
                        ?.asImageBitmap()
                }.getOrNull()
            }
        }
    }
}
