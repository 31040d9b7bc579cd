/*
 * Defines the HUD toggle key, which defaults to H, and flips a static flag each time
 * TOGGLE_HUD.m_90859_() returns true during client key input. DirectionHudOverlay reads that flag
 * through isHudEnabled on each render.
 */
package com.daldenor.bettercompass;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = BetterCompass.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyBindings {
    public static final KeyMapping TOGGLE_HUD = new KeyMapping(
            "key.bettercompass.toggle_hud",
            GLFW.GLFW_KEY_H,
            "key.categories.misc"
    );

    /**
     * The flag starts true and is kept only in memory, so the HUD is visible again after each
     * restart.
     */
    private static boolean hudEnabled = true;

    public static boolean isHudEnabled() {
        return hudEnabled;
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (TOGGLE_HUD.m_90859_()) {
            hudEnabled = !hudEnabled;
        }
    }
}
