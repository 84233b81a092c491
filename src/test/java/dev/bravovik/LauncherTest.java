package dev.bravovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FmlLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job typed into the start, in its own JVM as Mixin's state is global; never on Wayland. */
class LauncherTest {
    @TempDir
    Path dir;

    private String run(String input) throws Exception {
        var builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), FmlLauncher.class.getName(), dir.toString());
        // The settings test expects waylandOnly to leave a scroll untouched, so the child must not
        // look like a Wayland session.
        builder.environment().put("XDG_SESSION_TYPE", "x11");
        builder.environment().remove("WAYLAND_DISPLAY");
        var process = builder.start();
        process.getOutputStream().write(input.getBytes());
        // Closing standard input ends the child's line loop; without it the child would wait for
        // more lines forever.
        process.getOutputStream().close();
        // Reading all output waits until the child exits, so the config file read next holds its
        // last save.
        return new String(process.getInputStream().readAllBytes()).replaceAll(".* received scroll ", "")
            + Files.readString(dir.resolve("config/bravovik-client.toml")).replace("\t", "");
    }

    @Test
    void loadWritesDefaults() throws Exception {
        assertEquals("[normalization]\nenabled = true\nwaylandOnly = false\nnormalizeHorizontal = true\n"
            + "inputThreshold = 1.0\noutputStep = 1.0\n", run(""));
    }

    @Test
    void firstTickResetsBadValues() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/bravovik-client.toml"),
            "[normalization]\ninputThreshold = 50.0\nenabled = \"yes\"\noutputStep = 0.5\n");
        // The unknown command x still ends in one tick. After it, 50.0 and "yes" are back at their
        // defaults, while outputStep 0.5 stays and the key order is kept.
        assertTrue(run("x\n").contains("inputThreshold = 1.0\nenabled = true\noutputStep = 0.5\n"));
    }

    /** Small offsets add up; a large one drops the rest; zero passes; reversing drops. */
    @Test
    void scrollIsNormalizedOncePerEvent() throws Exception {
        // Each output line is one event's x and y. Read in order, .4 .4 .4 give 0 0 1, .8 gives 1,
        // .5 0 .5 give 0 0 1, .5 3 give 0 1, and .5 -.5 -.5 give 0 0 -1. The config text, starting
        // with [, follows.
        String out = run("scroll 0 " + String.join("\nscroll 0 ", ".4", ".4", ".4", ".8", ".5", "0", ".5", ".5", "3", ".5", "-.5", "-.5"));
        assertTrue(out.startsWith("0.0 " + String.join("\n0.0 ", "0.0", "0.0", "1.0", "1.0", "0.0", "0.0", "1.0", "0.0", "1.0",
            "0.0", "0.0", "-1.0\n[")), out);
    }

    /** Horizontal passes when off; nothing changes under waylandOnly or when disabled. */
    @Test
    void settingsScreenSavesWhatChanges() throws Exception {
        String out = run("config\nclick Horizontal Scroll\nscroll .4 0\nclick Wayland Only\nscroll 0 3\nclick Wayland Only\n"
            + "click Enabled\nslide Output Step .5\nscroll 0 .4\n");
        assertTrue(out.contains("[General]\n  Input | Scope\n  Enabled: true | Wayland Only: false\n"
            + "  Input Threshold: 1.0 | Output Step: 1.0\n  Horizontal Scroll: true\n"), out);
        // The three scrolls pass unchanged: horizontal with normalizeHorizontal off, 3 under
        // waylandOnly, and .4 when disabled. The file read after exit shows that clicks and slides
        // were saved.
        assertTrue(out.matches("(?s).*\n0.4 0.0\n.*\n0.0 3.0\n.*\n0.0 0.4\n.*enabled = false\n.*outputStep = 0.5\n"), out);
    }
}
