package com.daldenor.bettercompass;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod(BetterCompass.MODID)
public class BetterCompass {

    public static final String MODID = "bettercompass";

    /**
     * The nested supplier lambdas keep ThemeManager, DirectionHudOverlay, ServerConfigHandlerNew
     * and ServerConfigHandler from being class-loaded on a dedicated server. Commands and
     * ServerSideHandler are registered outside them, on both sides.
     */
    public BetterCompass() {
        // Enregistrer les gestionnaires réseau
        NetworkHandler.register();

        // Charger la configuration
        ConfigManager.loadConfig();

        // Initialiser les thèmes SEULEMENT côté client
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ThemeManager.initialize();
        });

        // Enregistrer les gestionnaires d'événements côté client SEULEMENT
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MinecraftForge.EVENT_BUS.register(new DirectionHudOverlay());
            // Gestionnaire de configuration serveur
            MinecraftForge.EVENT_BUS.register(ServerConfigHandlerNew.class);
            MinecraftForge.EVENT_BUS.register(ServerConfigHandler.class);
        });

        // Enregistrer les commandes sur les deux côtés (serveur et client)
        MinecraftForge.EVENT_BUS.register(BetterCompassCommand.class);

        // Enregistrer le gestionnaire côté serveur
        MinecraftForge.EVENT_BUS.register(ServerSideHandler.class);
    }
}
