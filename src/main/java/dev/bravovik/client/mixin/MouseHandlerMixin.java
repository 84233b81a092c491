/*
 * Changes arguments at three calls inside MouseHandler.onScroll. At the NeoForge pre-scroll hook
 * it normalizes the offsets once and stores them in instance fields. At Screen.mouseScrolled and
 * the post hook it writes those stored values over the arguments. This way every consumer sees the
 * same offsets, and the accumulators advance only once per scroll event. It relies on the pre hook
 * being reached before the other two calls.
 */
package dev.bravovik.client.mixin;

import dev.bravovik.client.ScrollNormalizer;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Normalizes high-precision scroll values before any screen receives them.
 */
@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {
    /**
     * These fields carry the normalized offsets from the pre-hook injection to the two later ones.
     */
    @Unique private double bravovik$screenXOffset;
    @Unique private double bravovik$screenYOffset;

    @ModifyArgs(
        method = "onScroll(JDD)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/neoforged/neoforge/client/ClientHooks;"
                + "onScreenMouseScrollPre(Lnet/minecraft/client/MouseHandler;"
                + "Lnet/minecraft/client/gui/screens/Screen;DD)Z",
            remap = false
        )
    )
    private void bravovik$normalizeScreenScroll(Args args) {
        // Indices 2 and 3 are the two doubles that follow the MouseHandler and Screen arguments in
        // the hook's signature.
        bravovik$screenXOffset = ScrollNormalizer.normalizeHorizontal((Double) args.get(2));
        bravovik$screenYOffset = ScrollNormalizer.normalizeVertical((Double) args.get(3));
        args.set(2, bravovik$screenXOffset);
        args.set(3, bravovik$screenYOffset);
    }

    @ModifyArgs(
        method = "onScroll(JDD)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/screens/Screen;mouseScrolled(DDDD)Z"
        )
    )
    private void bravovik$applyScreenMouseScrolled(Args args) {
        // The stored values are written over the last two of mouseScrolled's four doubles rather
        // than normalized again, which would advance the accumulators twice.
        args.set(2, bravovik$screenXOffset);
        args.set(3, bravovik$screenYOffset);
    }

    @ModifyArgs(
        method = "onScroll(JDD)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/neoforged/neoforge/client/ClientHooks;"
                + "onScreenMouseScrollPost(Lnet/minecraft/client/MouseHandler;"
                + "Lnet/minecraft/client/gui/screens/Screen;DD)V",
            remap = false
        )
    )
    private void bravovik$applyScreenScrollPost(Args args) {
        args.set(2, bravovik$screenXOffset);
        args.set(3, bravovik$screenYOffset);
    }
}
