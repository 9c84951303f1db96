package ru.nordelor.app.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.domain.Icon

/** Width of a tile in a horizontal row; grids size tiles by their cells instead. */
val IconTileWidth = 96.dp

/** An icon in a gold-bordered frame with its Russian title under it; a tap calls [onClick]. */
@Composable
fun IconTile(icon: Icon, onClick: () -> Unit, modifier: Modifier = Modifier) =
    TileFrame(icon.titleRu, onClick, modifier) {
        IconImage(icon.imagePath, icon.titleRu, icon.titleRu, Modifier.fillMaxSize())
    }

/** The frame and caption of [IconTile], for tiles that show something other than an icon. */
@Composable
fun TileFrame(caption: String, onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    val skin = LocalSkin.current
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier.fillMaxWidth().aspectRatio(0.78f).clip(RoundedCornerShape(3.dp)).background(skin.panel)
                .goldFiligreeBorder(1.5.dp, 10.dp),
            contentAlignment = Alignment.Center,
            content = content,
        )
        // Two lines are always reserved, so tiles in a row or grid keep one height.
        Text(
            caption,
            Modifier.padding(top = 4.dp),
            color = skin.onSurface,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
            minLines = 2,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * A horizontal row of tiles. [under] adds something below each tile; [last] is one more tile at
 * the end of the row. [edge] pads both ends; a row inside a padded grid passes 0.dp.
 */
@Composable
fun IconRow(
    icons: List<Icon>,
    onClick: (Long) -> Unit,
    edge: Dp = 14.dp,
    under: @Composable (Icon) -> Unit = {},
    last: (@Composable () -> Unit)? = null,
) {
    LazyRow(contentPadding = PaddingValues(horizontal = edge), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(icons, key = { it.id }) { icon ->
            Column(Modifier.width(IconTileWidth), horizontalAlignment = Alignment.CenterHorizontally) {
                IconTile(icon, { onClick(icon.id) })
                under(icon)
            }
        }
        if (last != null) item(key = "last") { Box(Modifier.width(IconTileWidth)) { last() } }
    }
}

/** Adds an optional full-width [title] and one grid cell per icon. */
fun LazyGridScope.iconGrid(title: String?, icons: List<Icon>, onClick: (Long) -> Unit) {
    if (title != null) item(span = { GridItemSpan(maxLineSpan) }) { SectionCaption(title) }
    items(icons) { icon -> IconTile(icon, { onClick(icon.id) }) }
}

/** A gold caption over a block of tiles. */
@Composable
fun SectionCaption(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier.padding(top = 14.dp, bottom = 6.dp),
        color = LocalSkin.current.gold,
        style = MaterialTheme.typography.titleSmall,
    )
}
