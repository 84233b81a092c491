// Stand-in for the maker's library, from its callers: a slider.
package xyz.kwahson.core.ui.widget;

import net.minecraft.util.Mth;

import xyz.kwahson.core.ui.binding.ValueBinding;

public record SliderField(ValueBinding<Double> binding, double min, double max, String suffix) {
    public static SliderField doubleRange(ValueBinding<Double> binding, double min, double max, String suffix) {
        return new SliderField(binding, min, max, suffix);
    }

    public void slide(double value) { binding.set(Mth.clamp(value, min, max)); }

    public String toString() { return binding.label().getString() + ": " + binding.get() + suffix; }
}
