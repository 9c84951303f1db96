/*
 * Shows temples on an osmdroid map that never loads tiles, driven by TempleMapViewModel. The
 * MapView is built once and reports its visible box and zoom to the view model on first layout and
 * on every scroll or zoom. The view model's state comes back through AndroidView.update, which
 * rebuilds the temple markers and the user's position only when they have changed. «Моё место»
 * asks for location permission, gets a fix through locate, passes it to onMyPlace and centres the
 * map on it.
 */
package ru.nordelor.app.presentation.temples

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.io.File
import java.util.Locale
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.IconOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import ru.nordelor.app.R
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned
import ru.nordelor.app.domain.Temple

/** Офлайн-карта храмов: маркеры в видимой области, карточка выбранного, «Моё место» и ближайшие. */
@Composable
fun TempleMapRoute(onBack: () -> Unit, viewModel: TempleMapViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // remember with no key builds the MapView once, so overlays, zoom and position persist across
    // recompositions; the AndroidView factory below returns this same instance.
    val map = remember { offlineMap(context, viewModel) }
    // Calling onDetach when the route leaves composition lets osmdroid release what the view
    // holds.
    DisposableEffect(map) { onDispose { map.onDetach() } }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) {
            viewModel.onLocating(true)
            // locate may call back at once with a cached fix, or later from a location update on
            // the main looper.
            locate(context) { fix ->
                if (fix == null) {
                    viewModel.onLocating(false)
                } else {
                    viewModel.onMyPlace(fix.latitude, fix.longitude, fix.accuracy)
                    // Only a fix recentres the map; the accuracy circle is drawn later, when the
                    // updated state reaches showMyPlace.
                    map.controller.setCenter(GeoPoint(fix.latitude, fix.longitude))
                }
            }
        } else if (viewModel.state.value.locating) {
            // A pending locating flag is cleared on denial so that the «Определяем…» hint goes
            // away.
            viewModel.onLocating(false)
        }
    }

    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = "Карта храмов", onBack = onBack)
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // update runs again on each recomposition that reads new state, so showTemples and
                // showMyPlace have to return early when nothing has changed.
                AndroidView(
                    factory = { map },
                    modifier = Modifier.fillMaxSize(),
                    update = {
                        it.showTemples(state.temples, viewModel::onSelect)
                        it.showMyPlace(state.myPlace)
                    },
                )
                Column(Modifier.align(Alignment.TopEnd).padding(8.dp), horizontalAlignment = Alignment.End) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "Моё место",
                            color = skin.gold,
                            style = MaterialTheme.typography.labelLarge,
                            modifier = Modifier
                                .background(skin.panel, RoundedCornerShape(3.dp))
                                .clickable {
                                    // Every tap sends a new request, so the permission callback
                                    // above runs locate again each time.
                                    permission.launch(
                                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                                    )
                                }
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                        )
                        // templeMarkerIcon() is called, and what it returns is then invoked as the
                        // button's content.
                        IconButton(onClick = viewModel::onToggleNearest) { templeMarkerIcon()() }
                    }
                    if (state.locating) Hint("Определяем местоположение…")
                }
                // The map reports its zoom through onBounds; this state flag decides whether the
                // zoom-in hint covers the bottom of the map.
                if (state.zoomedOut) {
                    Box(Modifier.align(Alignment.BottomCenter).padding(8.dp)) { Hint("Приблизьте карту, чтобы увидеть храмы") }
                }
            }
            if (state.showNearest) {
                // Picking a nearest temple selects it, centres the map on it and toggles
                // showNearest, which closes the panel.
                NearestPanel(state) { temple ->
                    viewModel.onSelect(temple)
                    map.controller.setCenter(GeoPoint(temple.lat, temple.lon))
                    viewModel.onToggleNearest()
                }
            }
            // distanceTo can return null, and then the card simply has no distance line.
            state.selected?.let { TempleCard(it, state.distanceTo(it)) }
            state.fetchedOn?.let {
                Text(
                    "Данные: $it",
                    color = skin.onSurfaceDim,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                )
            }
        }
    }
}

@Composable
private fun Hint(text: String) {
    val skin = LocalSkin.current
    Text(
        text,
        color = skin.onSurface,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier.padding(top = 4.dp).background(skin.panel, RoundedCornerShape(3.dp)).padding(8.dp),
    )
}

@Composable
private fun TempleCard(temple: Temple, distance: Int?) {
    val skin = LocalSkin.current
    Column(
        Modifier.fillMaxWidth().padding(8.dp).background(skin.panel, RoundedCornerShape(3.dp)).padding(12.dp),
    ) {
        Text(temple.name, color = skin.gold, style = MaterialTheme.typography.titleMedium)
        // Unconfirmed temples show a fixed notice in place of their denomination.
        Text(
            if (temple.confirmed) temple.denomination else "Конфессия не указана",
            color = skin.onSurfaceDim,
            style = MaterialTheme.typography.bodySmall,
        )
        // listOfNotNull drops missing fields, so a temple with only an address and a distance of
        // 850 gives two lines: the address and «850 м».
        listOfNotNull(temple.address, temple.phone, temple.website, distance?.let(::formatDistance)).forEach {
            Text(it, color = skin.onSurface, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
private fun NearestPanel(state: TempleMapUiState, onPick: (Temple) -> Unit) {
    val skin = LocalSkin.current
    Column(Modifier.fillMaxWidth().padding(8.dp).background(skin.panel, RoundedCornerShape(3.dp)).padding(12.dp)) {
        Text("Ближайшие храмы", color = skin.gold, style = MaterialTheme.typography.titleMedium)
        // The hint sits above the LazyColumn, which has no items and takes no height.
        if (state.nearest.isEmpty()) {
            Text("Нажмите «Моё место», чтобы найти ближайшие", color = skin.onSurfaceDim, style = MaterialTheme.typography.bodySmall)
        }
        // The list is capped at 220 dp and scrolls inside the panel when it is longer.
        LazyColumn(Modifier.heightIn(max = 220.dp)) {
            // Keys by osmId keep each row's identity when a new fix reorders the nearest list.
            items(state.nearest, key = { it.osmId }) { temple ->
                Row(Modifier.fillMaxWidth().clickable { onPick(temple) }.padding(vertical = 6.dp)) {
                    Text(temple.name, color = skin.onSurface, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
                    state.distanceTo(temple)?.let {
                        Text(formatDistance(it), color = skin.onSurfaceDim, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** 850 → «850 м», 1234 → «1,2 км». */
private fun formatDistance(meters: Int): String =
    if (meters < 1000) "$meters м" else String.format(Locale.forLanguageTag("ru"), "%.1f км", meters / 1000.0)

/** A map that never downloads tiles and keeps osmdroid's files inside the app's own storage. */
private fun offlineMap(context: Context, viewModel: TempleMapViewModel): MapView {
    // Configuration is osmdroid's process-wide singleton, so these paths and the user agent apply
    // to every MapView; they are set before the view is created so that it picks them up.
    Configuration.getInstance().apply {
        userAgentValue = context.packageName
        osmdroidBasePath = File(context.filesDir, "osmdroid")
        osmdroidTileCache = File(context.cacheDir, "osmdroid")
    }
    return MapView(context).apply {
        contentDescription = "Карта храмов"
        // The map stays off the network for tiles.
        setUseDataConnection(false)
        // No tiles are bundled or fetched, so the tiles layer would only keep asking for them.
        overlayManager.tilesOverlay.isEnabled = false
        setMultiTouchControls(true)
        controller.setZoom(13.0)
        controller.setCenter(GeoPoint(55.751, 37.618))
        // report sends the current visible box and zoom to the view model, so its state follows
        // what is on screen.
        val report = {
            val box = boundingBox
            viewModel.onBounds(box.latSouth, box.lonWest, box.latNorth, box.lonEast, zoomLevelDouble)
        }
        // The first report waits for layout, when the view has a size that boundingBox can
        // reflect.
        addOnFirstLayoutListener { _, _, _, _, _ -> report() }
        addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent?): Boolean {
                report()
                return true
            }

            override fun onZoom(event: ZoomEvent?): Boolean {
                report()
                return true
            }
        })
    }
}

/** Replaces the temple markers only when the list differs from what the map shows. */
private fun MapView.showTemples(temples: List<Temple>, onSelect: (Temple) -> Unit) {
    // Only Markers are compared and replaced; the my-place Polygon and IconOverlay are left alone.
    val shown = overlays.filterIsInstance<Marker>()
    // relatedObject holds each marker's Temple, so this is an ordered, element-wise equals of the
    // two lists; the same temples in a different order still rebuild every marker.
    if (shown.map { it.relatedObject } == temples) return
    overlays.removeAll(shown)
    val icon = ContextCompat.getDrawable(context, R.drawable.ic_temple_marker)
    temples.forEach { temple ->
        overlays += Marker(this).apply {
            position = GeoPoint(temple.lat, temple.lon)
            title = temple.name
            relatedObject = temple
            setIcon(icon)
            // Returning true marks the tap as handled after reporting the selection.
            setOnMarkerClickListener { _, _ ->
                onSelect(temple)
                true
            }
        }
    }
    // invalidate makes the view repaint with the new overlay list.
    invalidate()
}

/** «Моё место»: точка фикса и круг его точности, когда место найдено. */
private fun MapView.showMyPlace(place: MyPlace?) {
    // The circle's relatedObject is the place it was drawn for, so an equal MyPlace skips the
    // rebuild; with no circle and a null place, null == null also returns early.
    if (overlays.filterIsInstance<Polygon>().singleOrNull()?.relatedObject == place) return
    // The circle and the point are removed together, so a changed or cleared place leaves neither
    // behind.
    overlays.removeAll { it is Polygon || it is IconOverlay }
    if (place != null) {
        val at = GeoPoint(place.lat, place.lon)
        overlays += Polygon(this).apply {
            // pointsAsCircle takes a radius in metres and Location.accuracy is in metres, so an
            // accuracy of 30 gives a circle of 30 m radius.
            points = Polygon.pointsAsCircle(at, place.accuracy.toDouble())
            fillPaint.color = 0x331E63B5
            outlinePaint.color = 0xFF1E63B5.toInt()
            outlinePaint.strokeWidth = 2f
            relatedObject = place
        }
        // Added after the Polygon, so the point is drawn on top of the circle.
        overlays += IconOverlay(at, ContextCompat.getDrawable(context, R.drawable.ic_my_place))
    }
    invalidate()
}

/** Last known fix of the enabled providers, else one update from the first real provider; null if none. */
@SuppressLint("MissingPermission")
private fun locate(context: Context, onFix: (Location?) -> Unit) {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // getProviders(true) lists only the enabled providers.
    val providers = manager.getProviders(true)
    // The newest cached fix is chosen by Location.time, with no limit on its age.
    val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    // The passive provider is skipped because it only relays fixes that other requests produce and
    // would not start one itself.
    val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER }
    when {
        last != null -> onFix(last)
        provider == null -> onFix(null)
        else -> manager.requestLocationUpdates(
            provider, 0L, 0f,
            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Removing the listener on its first callback makes this a single-shot
                    // request.
                    manager.removeUpdates(this)
                    onFix(location)
                }
            },
            Looper.getMainLooper(),
        )
    }
}
