/*
 * Shows an icon loaded through IconImageCache, or a drawn medallion with the title while no bitmap
 * is available. The loaded bitmap also reports its width-to-height ratio to the caller.
 */
package ru.nordelor.app.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.theme.LocalSkin

/*
 * Картинка грузится через [IconImageCache]. Пока она грузится (или упала/нет адреса) — медальон‑
 * заглушка с названием.
 * [onAspect] — соотношение сторон, если вызывающий экран подстраивает рамку под пропорции.
 */
@Composable
fun IconImage(
  path: String?,
  contentDescription: String?,
  title: String,
  modifier: Modifier = Modifier,
  contentScale: ContentScale = ContentScale.Crop,
  alignment: Alignment = Alignment.TopCenter,
  onAspect: ((Float) -> Unit)? = null,
) {
  val context = LocalContext.current
  // Loading restarts whenever path changes, and a null path yields null, which keeps the
  // placeholder. The state holder is not keyed, so a previous bitmap stays on screen until the new
  // load finishes.
  val bitmap by produceState<ImageBitmap?>(null, path) {
    value = path?.let { IconImageCache.load(context, it) }
  }
  // Пропорции — для вызывающего экрана.
  bitmap?.let { bmp ->
    if (onAspect != null) {
      // Keyed on the bitmap, so the callback runs once per new image; a 300×200 bitmap reports
      // 1.5.
      LaunchedEffect(bmp) { onAspect(bmp.width.toFloat() / bmp.height) }
    }
  }
  if (bitmap != null) {
    // The !! is required because a delegated property cannot be smart-cast after the null check.
    Image(bitmap!!, contentDescription, modifier, alignment, contentScale)
  } else {
    IconPlaceholder(title, modifier)
  }
}

@Composable
private fun IconPlaceholder(title: String, modifier: Modifier = Modifier) {
  val sk = LocalSkin.current
  Box(
    modifier
      .drawBehind {
        // The radius is 0.8 of the larger side. For a 100×100 box the corners lie about 71 from
        // the centre, so the gradient reaches them before its darkest stop.
        drawRect(
          Brush.radialGradient(
            listOf(Color(0xFF6B4A1E), Color(0xFF241708)),
            radius = size.maxDimension * 0.8f,
          )
        )
      },
    contentAlignment = Alignment.Center,
  ) {
    // This is declared before the text, so the border is drawn under the title.
    Box(Modifier.fillMaxSize().goldFiligreeBorder(width = 2.dp, cornerLength = 12.dp))
    Text(
      title,
      Modifier.padding(horizontal = 6.dp),
      color = sk.gold.copy(alpha = 0.75f),
      textAlign = TextAlign.Center,
      maxLines = 3,
      overflow = TextOverflow.Ellipsis,
      style = MaterialTheme.typography.bodySmall,
    )
  }
}
