/*
 * Walks from Профиль to the temple map under Robolectric and finds the osmdroid MapView by its
 * content description. It then checks that markers follow both the visible bounds and the zoom,
 * that tapping a marker opens its card, that a faked GPS fix adds distances and a ringed position,
 * and that the nearest list is sorted by distance. settle drives the paused main looper so
 * debounced bound changes and their background queries can finish. seededTemples reads the app's
 * copied database directly, so the expected marker set does not depend on the UI.
 */
package ru.nordelor.app.presentation.temples

import android.Manifest
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.IconOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nordelor.app.appRule
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class TempleMapTest {
    @get:Rule val rule = appRule()

    @Test
    fun templesInViewSelectedWithDistanceAndNearestByDistance() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        rule.tap("Профиль")
        rule.waitForText("Избранные образы")
        rule.tap("Храмы рядом")
        rule.waitForText("Моё место")
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches on the content description rather than
        // visible text, and single() fails unless exactly one MapView carries it.
        rule.activity.window.decorView.findViewsWithText(found, "Карта храмов", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        val map = found.filterIsInstance<MapView>().single()
        // Re-reads the overlays on every call, because the marker set is replaced whenever the
        // bounds change.
        fun markers() = map.overlays.filterIsInstance<Marker>()

        // At zoom 13 over central Moscow: exactly the seeded temples inside the reported bounds.
        settle { markers().isNotEmpty() }
        val all = seededTemples(app)
        // A temple counts as in view when its database coordinates fall inside the map's current
        // bounding box.
        val inView = all.filter { (_, point) -> map.boundingBox.contains(point) }.map { it.first }.toSet()
        // At least 2 but fewer than all temples, so the check proves that markers are really
        // filtered by the bounds.
        assertTrue(inView.size in 2 until all.size)
        assertEquals(inView, markers().map { it.title }.toSet())

        // At zoom 11 the markers vanish and a hint appears, and at 12 they return, so the
        // threshold lies above 11 and at or below 12.
        map.controller.setZoom(11.0)
        settle { markers().isEmpty() }
        rule.waitForText("Приблизьте карту, чтобы увидеть храмы")
        map.controller.setZoom(12.0)
        settle { markers().isNotEmpty() }

        // A tap on a marker shows its card.
        val marker = markers().single { it.title == "Храм Христа Спасителя" }
        // One draw into an off-screen bitmap makes the map render its overlays before the tap
        // position is projected and hit-tested.
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
        val at = map.projection.toPixels(marker.position, null)
        val now = SystemClock.uptimeMillis()
        // The event sits two pixels above the projected position, and onSingleTapConfirmed returns
        // true only when this marker takes the tap.
        assertTrue(marker.onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x.toFloat(), at.y - 2f, 0), map))
        rule.waitForText("Москва, ул. Волхонка, 15")

        // "Моё место" near Red Square: the card shows the distance.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is given as the GPS provider's last known location, stamped with the current
        // time and 10 m accuracy.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.7539
            longitude = 37.6208
            accuracy = 10f
            time = System.currentTimeMillis()
        })
        rule.tap("Моё место")
        // Waits until some node shows "1,4 км", the distance from this fix to the selected temple,
        // written with a comma decimal.
        settle { rule.onAllNodes(hasText("1,4 км")).fetchSemanticsNodes().isNotEmpty() }
        // The map shows the position at the fix, ringed by its accuracy.
        val place = GeoPoint(map.overlays.filterIsInstance<IconOverlay>().single().position)
        assertEquals(GeoPoint(55.7539, 37.6208), place)
        // The polygon's first point lies on the accuracy ring, so its distance from the centre
        // must be the 10 m accuracy, within 0.5 m.
        assertEquals(10.0, place.distanceToAsDouble(map.overlays.filterIsInstance<Polygon>().single().actualPoints.first()), 0.5)

        // The nearest list, by distance; picking from it selects that temple.
        rule.tap("Ближайшие храмы")
        rule.waitForText("998 м")
        // Rows are the clickable nodes inside a scrollable container, sorted by their top edge to
        // get screen order, with each row's text parts joined by " · ".
        val rows = rule.onAllNodes(hasClickAction() and hasParent(hasScrollAction())).fetchSemanticsNodes()
            .sortedBy { it.boundsInRoot.top }
            .map { node -> node.config[SemanticsProperties.Text].joinToString(" · ") { it.text } }
        // Ascending by distance; below a kilometre it shows whole metres (998 м), from there
        // kilometres with one decimal (1,4 км).
        assertEquals(
            listOf(
                "Казанский собор на Красной площади · 201 м",
                "Храм Василия Блаженного (Покровский собор) · 212 м",
                "Храм Святой Троицы в Никитниках · 525 м",
                "Храм Всех Святых на Кулишках · 998 м",
                "Храм Христа Спасителя · 1,4 км",
            ),
            rows.take(5),
        )
        // Picking from the list selects that temple, so its card shows its address and the same
        // 525 м.
        rule.tap("Храм Святой Троицы в Никитниках")
        rule.waitForText("Москва, Никитников пер., 3")
        rule.waitForText("525 м")
    }

    /** Steps the main looper's clock (the bounds are debounced) until [done]; the query runs on IO. */
    private fun settle(done: () -> Boolean) {
        // The 10-second limit is wall-clock time, so a map that never settles fails instead of
        // hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "the map did not settle" }
            // Each round advances the main looper's virtual clock by 100 ms so debounce timers
            // fire, then waits for Compose to be idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.waitForIdle()
            // The real sleep gives the background query time to post its result.
            Thread.sleep(20)
        }
    }

    /** The seeded snapshot as the app copied it: name and place of every temple. */
    private fun seededTemples(app: Application): List<Pair<String, GeoPoint>> =
        SQLiteDatabase.openDatabase(File(app.filesDir, "temples.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name, lat_e7, lon_e7 FROM temples", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) to GeoPoint(c.getLong(1) / 1e7, c.getLong(2) / 1e7) else null }.toList()
            }
        }
}
