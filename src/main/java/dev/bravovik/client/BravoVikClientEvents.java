/*
 * Validates the client config once, on a post client tick. It waits until SPEC reports it is
 * loaded, then passes the spec and all five value handles to SafeConfig.validateOrReset.
 */
package dev.bravovik.client;

import dev.bravovik.BravoVikConfig;
import dev.bravovik.BravoVikMod;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import xyz.kwahson.core.config.SafeConfig;

@EventBusSubscriber(modid = BravoVikMod.MOD_ID, value = Dist.CLIENT)
public final class BravoVikClientEvents {
    /**
     * The flag is set before the call, so validation runs at most once while this class is loaded,
     * even if the call throws.
     */
    private static boolean configValidated = false;

    private BravoVikClientEvents() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!configValidated && BravoVikConfig.SPEC.isLoaded()) {
            configValidated = true;
            SafeConfig.validateOrReset(BravoVikMod.MOD_ID, BravoVikConfig.SPEC,
                BravoVikConfig.ENABLED, BravoVikConfig.WAYLAND_ONLY,
                BravoVikConfig.NORMALIZE_HORIZONTAL,
                BravoVikConfig.INPUT_THRESHOLD, BravoVikConfig.OUTPUT_STEP);
        }
    }
}
