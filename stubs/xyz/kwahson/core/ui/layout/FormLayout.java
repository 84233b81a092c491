// Stand-in for the maker's library, from its callers: a form.
package xyz.kwahson.core.ui.layout;

import java.util.ArrayList;
import java.util.List;

/** Rows are filled left, then right. */
public final class FormLayout {
    private final List<Object> cells = new ArrayList<>();

    public void sections(String... headings) { cells.addAll(List.of("  " + String.join(" | ", headings), "\n  ")); }

    public void left(Object field) { cells.add(field); }

    public void right(Object field) { cells.addAll(List.of(" | ", field)); }

    public void nextRow() { cells.add("\n  "); }

    public Object field(String label) {
        return cells.stream().filter(cell -> cell.toString().startsWith(label + ": ")).findFirst().orElse(null);
    }

    public String toString() { return String.join("", cells.stream().map(String::valueOf).toList()); }
}
