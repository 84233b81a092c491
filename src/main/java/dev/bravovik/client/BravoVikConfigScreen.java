/*
 * Each control is created through a helper that wraps a ConfigBinding in ConfigBinding.saving with
 * SPEC. That ties every widget to one config value and uses the matching DEFAULT_ constant as its
 * fallback. The form is filled row by row, with left and right cells placed under the two named
 * sections.
 */
package dev.bravovik.client;

import dev.bravovik.BravoVikConfig;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

import xyz.kwahson.core.config.ConfigBinding;
import xyz.kwahson.core.ui.binding.ValueBinding;
import xyz.kwahson.core.ui.layout.FormLayout;
import xyz.kwahson.core.ui.screen.TabbedScreen;
import xyz.kwahson.core.ui.widget.SliderField;
import xyz.kwahson.core.ui.widget.ToggleField;

/**
 * Builds the settings screen. It has a single "General" tab with toggles and sliders bound to
 * BravoVikConfig.
 */
public final class BravoVikConfigScreen {
    private BravoVikConfigScreen() {}

    public static Screen create(Screen parent) {
        return TabbedScreen.builder("Kwah's Scroll Fix", parent)
            .tab("General", BravoVikConfigScreen::buildGeneralTab)
            .build();
    }

    private static void buildGeneralTab(FormLayout tab) {
        // There are three rows. The first two have a left and a right cell and are closed by
        // nextRow. The last row holds only the Horizontal Scroll toggle on the left.
        tab.sections("Input", "Scope");

        tab.left(ToggleField.of(bool("Enabled", BravoVikConfig.ENABLED, BravoVikConfig.DEFAULT_ENABLED)));
        tab.right(ToggleField.of(bool("Wayland Only", BravoVikConfig.WAYLAND_ONLY, BravoVikConfig.DEFAULT_WAYLAND_ONLY)));
        tab.nextRow();

        // Both slider ranges repeat the defineInRange limits from BravoVikConfig and must stay in
        // step with them.
        tab.left(SliderField.doubleRange(
            doubleValue("Input Threshold", BravoVikConfig.INPUT_THRESHOLD, BravoVikConfig.DEFAULT_INPUT_THRESHOLD),
            0.1, 8.0, ""));
        tab.right(SliderField.doubleRange(
            doubleValue("Output Step", BravoVikConfig.OUTPUT_STEP, BravoVikConfig.DEFAULT_OUTPUT_STEP),
            0.1, 2.0, ""));
        tab.nextRow();

        tab.left(ToggleField.of(bool("Horizontal Scroll", BravoVikConfig.NORMALIZE_HORIZONTAL, BravoVikConfig.DEFAULT_NORMALIZE_HORIZONTAL)));
    }

    /**
     * Labels are literal, untranslated Components. The binding is wrapped with
     * ConfigBinding.saving against SPEC, and the fallback argument is the value's DEFAULT_
     * constant.
     */
    private static ValueBinding<Boolean> bool(String label, ModConfigSpec.BooleanValue value, boolean fallback) {
        return ConfigBinding.saving(ConfigBinding.bool(Component.literal(label), value, fallback), BravoVikConfig.SPEC);
    }

    private static ValueBinding<Double> doubleValue(
        String label,
        ModConfigSpec.DoubleValue value,
        double fallback
    ) {
        return ConfigBinding.saving(ConfigBinding.doubleValue(Component.literal(label), value, fallback), BravoVikConfig.SPEC);
    }
}
