/*
 * Defines the client-side scroll normalization settings as a NeoForge config spec. All five values
 * are built in one static initializer under a single "normalization" section, so SPEC and every
 * value handle exist as soon as the class loads. The DEFAULT_ constants are also used as fallbacks
 * by the config screen and by ScrollNormalizer whenever it reads a setting.
 */
package dev.bravovik;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class BravoVikConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLED;
    public static final ModConfigSpec.BooleanValue WAYLAND_ONLY;
    public static final ModConfigSpec.BooleanValue NORMALIZE_HORIZONTAL;
    public static final ModConfigSpec.DoubleValue INPUT_THRESHOLD;
    public static final ModConfigSpec.DoubleValue OUTPUT_STEP;

    public static final boolean DEFAULT_ENABLED = true;
    public static final boolean DEFAULT_WAYLAND_ONLY = false;
    public static final boolean DEFAULT_NORMALIZE_HORIZONTAL = true;
    public static final double DEFAULT_INPUT_THRESHOLD = 1.0;
    public static final double DEFAULT_OUTPUT_STEP = 1.0;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("normalization");

        ENABLED = builder
            .comment("Normalize Minecraft scroll values before screens receive them.")
            .define("enabled", DEFAULT_ENABLED);

        WAYLAND_ONLY = builder
            .comment("Only normalize when the environment looks like a Wayland session.")
            .define("waylandOnly", DEFAULT_WAYLAND_ONLY);

        NORMALIZE_HORIZONTAL = builder
            .comment("Also normalize horizontal scroll offsets.")
            .define("normalizeHorizontal", DEFAULT_NORMALIZE_HORIZONTAL);

        // The 0.1 to 8.0 range is repeated as literals in the config screen slider and in
        // ScrollNormalizer's clamp, so change all three together.
        INPUT_THRESHOLD = builder
            .comment("Processed scroll units that count as one wheel step.",
                     "Larger bursts are capped to one normalized output step.")
            .defineInRange("inputThreshold", DEFAULT_INPUT_THRESHOLD, 0.1, 8.0);

        // The 0.1 to 2.0 range likewise matches the slider bounds and the clamp in
        // ScrollNormalizer.
        OUTPUT_STEP = builder
            .comment("Scroll amount delivered for each normalized notch.")
            .defineInRange("outputStep", DEFAULT_OUTPUT_STEP, 0.1, 2.0);

        // pop closes the "normalization" section pushed above, and build comes after every define
        // so that SPEC contains all five values.
        builder.pop();
        SPEC = builder.build();
    }

    private BravoVikConfig() {}
}
