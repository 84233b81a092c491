// Stand-in for the maker's library, from its callers: a toggle.
package xyz.kwahson.core.ui.widget;

import xyz.kwahson.core.ui.binding.ValueBinding;

public record ToggleField(ValueBinding<Boolean> binding) {
    public static ToggleField of(ValueBinding<Boolean> binding) { return new ToggleField(binding); }

    public void press() { binding.set(!binding.get()); }

    public String toString() { return binding.label().getString() + ": " + binding.get(); }
}
