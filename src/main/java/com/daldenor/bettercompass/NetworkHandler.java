/*
 * Declares one Forge SimpleChannel named by the mod id and main, and registers ServerConfigPacket
 * on it with its encoder and decoder.
 */
package com.daldenor.bettercompass;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;

/**
 * The channel that carries ServerConfigPacket from the server to joining players
 */
public class NetworkHandler {
    public static final SimpleChannel INSTANCE = ChannelBuilder
            .named(new ResourceLocation(BetterCompass.MODID, "main"))
            .simpleChannel();

    public static void register() {
        // consumerNetworkThread runs handle on the network thread rather than the game thread.
        INSTANCE.messageBuilder(ServerConfigPacket.class)
                .encoder(ServerConfigPacket::encode)
                .decoder(ServerConfigPacket::decode)
                .consumerNetworkThread(ServerConfigPacket::handle)
                .add();
    }
}
