/*
 * Client-only entry point that registers SPEC as a CLIENT config and registers a config screen
 * factory that builds BravoVikConfigScreen with the given parent screen.
 */
package dev.bravovik;

import dev.bravovik.client.BravoVikConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = BravoVikMod.MOD_ID, dist = Dist.CLIENT)
public final class BravoVikMod {
    public static final String MOD_ID = "bravovik";

    public BravoVikMod(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, BravoVikConfig.SPEC);
        container.registerExtensionPoint(
            IConfigScreenFactory.class,
            (mc, parent) -> BravoVikConfigScreen.create(parent)
        );
    }
}
