/*
 * Turns raw scroll offsets into fixed-size steps for each axis. An offset at or above the input
 * threshold yields one output step at once. Smaller offsets build up in per-axis static state
 * until they reach the threshold. Settings are read through SafeConfig on every call and clamped
 * to the config ranges. Offsets pass through unchanged when normalization is disabled, when
 * waylandOnly is set outside a detected Wayland session, or, for the horizontal axis only, when
 * horizontal normalization is off.
 */
package dev.bravovik.client;

import dev.bravovik.BravoVikConfig;

import net.minecraft.util.Mth;

import xyz.kwahson.core.config.SafeConfig;

public final class ScrollNormalizer {
    /**
     * Read once at class load, so environment changes made later are not seen.
     */
    private static final boolean WAYLAND_SESSION = detectWaylandSession();

    /**
     * These leftovers are shared across calls. Each stays below the threshold after every call.
     */
    private static double accumulatedX = 0.0;
    private static double accumulatedY = 0.0;

    private ScrollNormalizer() {}

    public static double normalizeHorizontal(double offset) {
        if (!SafeConfig.getBool(BravoVikConfig.NORMALIZE_HORIZONTAL, BravoVikConfig.DEFAULT_NORMALIZE_HORIZONTAL)) {
            return offset;
        }

        return normalizeAxis(offset, true);
    }

    public static double normalizeVertical(double offset) {
        return normalizeAxis(offset, false);
    }

    private static double normalizeAxis(double offset, boolean horizontal) {
        if (!shouldNormalize() || offset == 0.0) {
            return offset;
        }

        double inputThreshold = Mth.clamp(
            SafeConfig.getDouble(BravoVikConfig.INPUT_THRESHOLD,
                BravoVikConfig.DEFAULT_INPUT_THRESHOLD),
            0.1,
            8.0
        );
        double outputStep = Mth.clamp(
            SafeConfig.getDouble(BravoVikConfig.OUTPUT_STEP, BravoVikConfig.DEFAULT_OUTPUT_STEP),
            0.1,
            2.0
        );

        // Example with threshold 1.0 and step 1.0: an offset of 3.5 returns 1.0 and clears the
        // leftover, so a large burst is capped to a single step.
        if (Math.abs(offset) >= inputThreshold) {
            setAccumulated(horizontal, 0.0);
            return Math.copySign(outputStep, offset);
        }

        double accumulated = getAccumulated(horizontal);
        // When the direction changes, the leftover is dropped so that remainder from the old
        // direction cannot cancel the new input.
        if (accumulated != 0.0 && Math.signum(accumulated) != Math.signum(offset)) {
            accumulated = 0.0;
        }

        accumulated += offset;
        if (Math.abs(accumulated) >= inputThreshold) {
            double sign = Math.signum(accumulated);
            // Only one threshold is subtracted. Example: leftover 0.6 plus offset 0.5 gives 1.1,
            // which returns one step and keeps 0.1. Because both parts were below the threshold,
            // the sum is under twice the threshold and the kept remainder stays below it.
            accumulated -= Math.copySign(inputThreshold, accumulated);
            setAccumulated(horizontal, accumulated);
            return sign * outputStep;
        }

        setAccumulated(horizontal, accumulated);
        // Input that stays below the threshold is held back and reported as zero.
        return 0.0;
    }

    private static boolean shouldNormalize() {
        if (!SafeConfig.getBool(BravoVikConfig.ENABLED, BravoVikConfig.DEFAULT_ENABLED)) {
            return false;
        }

        return !SafeConfig.getBool(BravoVikConfig.WAYLAND_ONLY, BravoVikConfig.DEFAULT_WAYLAND_ONLY)
            || WAYLAND_SESSION;
    }

    private static double getAccumulated(boolean horizontal) {
        return horizontal ? accumulatedX : accumulatedY;
    }

    private static void setAccumulated(boolean horizontal, double value) {
        if (horizontal) {
            accumulatedX = value;
            return;
        }

        accumulatedY = value;
    }

    /**
     * Returns true if XDG_SESSION_TYPE equals "wayland" ignoring case, or if WAYLAND_DISPLAY is
     * set and not blank. An unset variable comes back as null, which equalsIgnoreCase treats as no
     * match.
     */
    private static boolean detectWaylandSession() {
        String sessionType = System.getenv("XDG_SESSION_TYPE");
        if ("wayland".equalsIgnoreCase(sessionType)) {
            return true;
        }

        String waylandDisplay = System.getenv("WAYLAND_DISPLAY");
        return waylandDisplay != null && !waylandDisplay.isBlank();
    }
}
