/*
 * Computes the shapes of a cross with a short top bar, a wide main bar and a sloped foot, all
 * derived from a single height. The height comes from the screen size and a scale factor. Every
 * bar's vertical position, width and thickness is that height times a fixed fraction, measured
 * from the top of a cross centered on the given point. parts returns each piece separately
 * together with the merged outline from build.
 */
package ru.nordelor.app.presentation.cross

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import kotlin.math.tan

internal object CrossGeometry {

    /** Fractions of the cross height. */
    private const val BEAM_WIDTH = 0.072f

    /**
     * Vertical center, width and thickness of each bar, all as fractions of the height; the
     * vertical position is measured down from the top of the cross.
     */
    private const val TITULUS_Y = 0.150f
    private const val TITULUS_WIDTH = 0.300f
    private const val TITULUS_THICKNESS = 0.052f

    private const val MAIN_Y = 0.310f
    private const val MAIN_WIDTH = 0.560f
    private const val MAIN_THICKNESS = 0.078f

    private const val FOOT_Y = 0.700f
    private const val FOOT_WIDTH = 0.330f
    private const val FOOT_THICKNESS = 0.050f

    /** Slope of the foot: it rises toward the left. */
    private const val FOOT_SLOPE_DEGREES = 17f

    /** Cross height: 72% of the screen height, but at most 1.45 times the width. */
    private const val SCREEN_HEIGHT_SHARE = 0.72f
    private const val WIDTH_LIMIT = 1.45f

    /** The parts of the cross in screen coordinates. */
    data class Parts(
        val silhouette: Path,
        val beam: Rect,
        val titulus: Rect,
        val main: Rect,
        val foot: Path,
        val footRect: Rect,
        val height: Float,
    )

    /**
     * The separate rectangles and the silhouette come from the same formulas and the same center,
     * size and scale, so they line up. For example, with h = 1000 the main bar spans 560 wide and
     * 78 thick, centered 310 below the top.
     */
    fun parts(center: Offset, size: Size, scale: Float = 1f): Parts {
        val h = crossHeight(size, scale)
        val top = center.y - h / 2f
        fun bar(yFraction: Float, widthFraction: Float, thicknessFraction: Float): Rect {
            val halfWidth = h * widthFraction / 2f
            val halfThickness = h * thicknessFraction / 2f
            val cy = top + h * yFraction
            return Rect(center.x - halfWidth, cy - halfThickness, center.x + halfWidth, cy + halfThickness)
        }

        val halfBeam = h * BEAM_WIDTH / 2f
        val beam = Rect(center.x - halfBeam, top, center.x + halfBeam, top + h)
        val titulus = bar(TITULUS_Y, TITULUS_WIDTH, TITULUS_THICKNESS)
        val main = bar(MAIN_Y, MAIN_WIDTH, MAIN_THICKNESS)
        val foot = footPath(center, top, h)
        // The foot as an unsloped bar.
        val footRect = bar(FOOT_Y, FOOT_WIDTH, FOOT_THICKNESS)
        return Parts(
            silhouette = build(center, size, scale),
            beam = beam,
            titulus = titulus,
            main = main,
            foot = foot,
            footRect = footRect,
            height = h,
        )
    }

    /**
     * Example: a 1080 by 2400 area gives min(2400 × 0.72 = 1728, 1080 × 1.45 = 1566) = 1566 before
     * scaling, so narrow screens are limited by width.
     */
    private fun crossHeight(size: Size, scale: Float): Float =
        minOf(size.height * SCREEN_HEIGHT_SHARE, size.width * WIDTH_LIMIT) * scale

    /** Union of the beam, both bars and the foot as a single path. */
    fun build(center: Offset, size: Size, scale: Float = 1f): Path {
        val h = crossHeight(size, scale)
        val top = center.y - h / 2f

        // Starting from the beam rectangle, each step creates a new path holding the union of the
        // outline so far and the next part. The result is a single outline without overlapping
        // interiors.
        return listOf(
            barPath(h, top, center, TITULUS_Y, TITULUS_WIDTH, TITULUS_THICKNESS),
            barPath(h, top, center, MAIN_Y, MAIN_WIDTH, MAIN_THICKNESS),
            footPath(center, top, h),
        ).fold(
            Path().apply {
                addRect(
                    Rect(
                        center.x - h * BEAM_WIDTH / 2f,
                        top,
                        center.x + h * BEAM_WIDTH / 2f,
                        top + h,
                    ),
                )
            },
        ) { acc, part ->
            Path().apply { op(acc, part, PathOperation.Union) }
        }
    }

    private fun footPath(center: Offset, top: Float, h: Float): Path {
        val halfWidth = h * FOOT_WIDTH / 2f
        val thickness = h * FOOT_THICKNESS
        val cy = top + h * FOOT_Y
        // tan 17° is about 0.306, so with h = 1000 the half width is 165 and each end is shifted
        // about 50.4 from the bar's center line.
        val rise = halfWidth * tan(Math.toRadians(FOOT_SLOPE_DEGREES.toDouble())).toFloat()
        val left = center.x - halfWidth
        val right = center.x + halfWidth
        return Path().apply {
            // Screen y grows downward, so subtracting rise lifts the left end and adding it lowers
            // the right end. Each end keeps the full thickness measured vertically, so the piece
            // is a parallelogram rather than a rotated rectangle.
            moveTo(left, cy - rise - thickness / 2f)
            lineTo(right, cy + rise - thickness / 2f)
            lineTo(right, cy + rise + thickness / 2f)
            lineTo(left, cy - rise + thickness / 2f)
            close()
        }
    }

    /**
     * Builds the same rectangle as the bar helper in parts, but returned as a Path so build can
     * union it.
     */
    private fun barPath(
        h: Float,
        top: Float,
        center: Offset,
        yFraction: Float,
        widthFraction: Float,
        thicknessFraction: Float,
    ): Path {
        val w = h * widthFraction
        val t = h * thicknessFraction
        val cy = top + h * yFraction
        return Path().apply {
            addRect(
                Rect(
                    center.x - w / 2f,
                    cy - t / 2f,
                    center.x + w / 2f,
                    cy + t / 2f,
                ),
            )
        }
    }
}
