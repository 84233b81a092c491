// Stand-in for Minecraft's mouse handler: the calls the mod's mixin targets.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.ClientHooks;

public class MouseHandler {
    /**
     * Unlike Minecraft: no window check, sensitivity scaling or in-game scroll.
     */
    public void onScroll(long window, double xOffset, double yOffset) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen != null && !ClientHooks.onScreenMouseScrollPre(this, screen, xOffset, yOffset)) {
            screen.mouseScrolled(0.0, 0.0, xOffset, yOffset);
            ClientHooks.onScreenMouseScrollPost(this, screen, xOffset, yOffset);
        }
    }
}
