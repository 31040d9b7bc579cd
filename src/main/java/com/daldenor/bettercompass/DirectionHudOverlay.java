/*
 * Draws a horizontal compass strip, a heading readout and optional coordinate, dimension and biome
 * lines over the game HUD each time a GUI overlay finishes rendering. Each call picks the theme:
 * the server's forced theme when it is set and found, otherwise the player's own. It returns early
 * if the HUD is toggled off or a required compass is missing. Otherwise it smooths the heading and
 * places the strip from the theme's anchor and offsets. The strip and heading are drawn in a
 * scaled pose using coordinates divided by compassScale. The info lines are drawn after the pop,
 * in unscaled screen coordinates. smoothYaw is the only state kept between calls.
 */
package com.daldenor.bettercompass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DirectionHudOverlay {

    /**
     * The heading shown on screen, in degrees from 0 to 360, carried from one call to the next. It
     * starts at 0, so with smoothing on, the first calls turn from the 0° label (S) toward the
     * player's real heading.
     */
    private float smoothYaw = 0.0f;

    @SubscribeEvent
    public void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // The player is needed for the heading and inventory, and the level for the dimension and
        // biome, so the method stops if either field is null.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        LocalPlayer player = mc.f_91074_;
        Config config = ConfigManager.getConfig();
        ServerOnlyConfig serverConfig = ConfigManager.getServerConfig();

        // Choix du thème actif
        Theme theme;

        // 1. Si le serveur force un thème spécifique, l'utiliser
        if (serverConfig != null && serverConfig.serverForceTheme) {
            theme = ThemeManager.getTheme(serverConfig.serverTheme);
            if (theme == null) {
                // Fallback vers le thème local si le thème serveur n'existe pas
                theme = ThemeManager.getCurrentTheme();
            }
        } else {
            // 2. Sinon, utiliser le thème local du joueur
            theme = ThemeManager.getCurrentTheme();
        }

        // Vérifications de base
        if (!KeyBindings.isHudEnabled()) return;

        // Vérifier si le joueur a une boussole (le serveur peut imposer "true" ou "false", sinon la
        // config locale)
        boolean requireCompass = config.requireCompass;
        // Only the exact lowercase strings "true" and "false" override the local setting. Any
        // other value, such as "TRUE", leaves config.requireCompass in force.
        if (serverConfig != null && (serverConfig.requireCompass.equals("true") || serverConfig.requireCompass.equals("false"))) {
            requireCompass = Boolean.parseBoolean(serverConfig.requireCompass);
        }
        // Any of the three checks matching is enough. The stream stops at the first matching
        // stack.
        boolean hasCompass = player.m_21205_().m_150930_(Items.f_42522_) ||
                player.m_21206_().m_150930_(Items.f_42522_) ||
                player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_150930_(Items.f_42522_));

        // These early returns come before the smoothing step, so smoothYaw keeps its old value
        // while the HUD is hidden. When the HUD reappears, the strip turns from that old value.
        if (requireCompass && !hasCompass) return;

        GuiGraphics guiGraphics = event.getGuiGraphics();

        // Calcul de la direction
        float yaw = player.m_146908_();
        // Java's % keeps the sign of the dividend. For example, -90 stays -90 and the next line
        // makes it 270, while 450 becomes 90.
        yaw = yaw % 360f;
        if (yaw < 0) yaw += 360f;

        // Lissage avec vitesse configurable du thème
        if (theme.smoothRotation) {
            // Taking the shortest signed gap lets the strip turn across the 0/360 seam. From
            // smoothYaw 350 to yaw 10, diff is -340, which wraps to 20, so the strip moves forward
            // 20° instead of back round the circle.
            float diff = yaw - smoothYaw;
            while (diff > 180) diff -= 360;
            while (diff < -180) diff += 360;
            // rotationSpeed is the share of the remaining gap covered on each call. At 0.2 with a
            // 20° gap, smoothYaw moves 4°, then 3.2°, and so on, getting ever closer to the target
            // without reaching it exactly.
            smoothYaw += diff * theme.rotationSpeed;
            // These lines bring smoothYaw back into 0 to 360 after a step crosses the seam, so the
            // next diff and the label offsets start from that range.
            if (smoothYaw < 0) smoothYaw += 360;
            if (smoothYaw >= 360) smoothYaw -= 360;
            yaw = smoothYaw;
        } else {
            // Tracking the raw yaw while smoothing is off means that turning smoothing on later
            // starts from the current heading, not from an old one.
            smoothYaw = yaw;
        }

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Positionnement de base
        int hudX = calculateHudX(screenWidth, theme);
        int hudY = calculateHudY(screenHeight, theme);

        // Appliquer le scaling de la boussole
        guiGraphics.m_280168_().m_85836_();
        // Everything up to the pop is drawn in this scaled pose, so every position is first
        // divided by the scale. With hudX 200 and a scale of 2, the strip is drawn at 100, which
        // the scale maps back to 200 on screen.
        guiGraphics.m_280168_().m_85841_(theme.compassScale, theme.compassScale, 1.0f);

        // Ajuster les coordonnées après scaling
        float inverseScale = 1.0f / theme.compassScale;
        int scaledHudX = (int)(hudX * inverseScale);
        int scaledHudY = (int)(hudY * inverseScale);
        // The strip width is divided too, so its width on screen stays compassWidth at any scale,
        // while the text grows or shrinks with the scale.
        int scaledWidth = (int)(theme.compassWidth * inverseScale);

        // Dessiner le fond avec les paramètres du thème
        if (theme.showBackground || theme.showBorder) {
            // This is called when either part is enabled, and drawBackground checks each flag
            // again to draw only the enabled parts.
            drawBackground(guiGraphics, scaledHudX, scaledHudY, scaledWidth, theme);
        }

        // Dessiner les directions avec les paramètres du thème
        drawCompassDirections(guiGraphics, mc, yaw, scaledHudX, scaledHudY, scaledWidth, theme);

        // Dessiner les degrés au centre
        drawCenterDegrees(guiGraphics, mc, yaw, scaledHudX, scaledHudY, (int)(screenWidth * inverseScale), (int)(screenHeight * inverseScale), theme);

        // Popping restores unscaled coordinates, which is why the info lines below receive the raw
        // hudX and hudY.
        guiGraphics.m_280168_().m_85849_();

        // Elements en coordonnees absolues
        if (theme.showCoordinates) {
            drawCoordinates(guiGraphics, mc, player, theme, hudX, hudY, screenWidth, screenHeight);
        }

        if (theme.showDimension) {
            drawDimension(guiGraphics, mc, player, theme, hudX, hudY, screenWidth, screenHeight);
        }

        if (theme.showBiome) {
            drawBiome(guiGraphics, mc, player, theme, hudX, hudY, screenWidth, screenHeight);
        }
    }

    /**
     * Returns the strip's horizontal centre. Left anchors place it half a compass width in from
     * the left edge, so the strip touches that edge: a compassWidth of 200 gives 100, or
     * screenWidth − 100 for the right anchors. Any unknown string falls into the centre case.
     */
    private int calculateHudX(int screenWidth, Theme theme) {
        int baseX;
        switch (theme.hudPosition) {
            case "top-left":
            case "center-left":
            case "bottom-left":
                baseX = theme.compassWidth / 2;
                break;
            case "top-right":
            case "center-right":
            case "bottom-right":
                baseX = screenWidth - theme.compassWidth / 2;
                break;
            case "top-center":
            case "center":
            case "bottom-center":
            default:
                baseX = screenWidth / 2;
                break;
        }
        return baseX + theme.hudOffsetX;
    }

    /**
     * Returns the strip's vertical centre before offsetY is added. Top anchors sit 20 px below the
     * top of the screen, bottom anchors 30 px above the bottom, and unknown strings are centred.
     */
    private int calculateHudY(int screenHeight, Theme theme) {
        int baseY;
        switch (theme.hudPosition) {
            case "top-left":
            case "top-center":
            case "top-right":
                baseY = 20;
                break;
            case "bottom-left":
            case "bottom-center":
            case "bottom-right":
                baseY = screenHeight - 30;
                break;
            case "center-left":
            case "center":
            case "center-right":
            default:
                baseY = screenHeight / 2;
                break;
        }
        return baseY + theme.hudOffsetY;
    }

    /**
     * The box reaches out from the centre by half the width plus the padding on each side. For
     * example, a centre of 100, a width of 80 and a padding of 4 give x from 56 to 144. The four
     * borders are bands of borderWidth drawn inside the box edges, on top of the fill.
     */
    private void drawBackground(GuiGraphics guiGraphics, int centerX, int centerY, int width, Theme theme) {
        int padding = theme.backgroundPadding;
        int x1 = centerX - width / 2 - padding;
        int y1 = centerY - theme.compassHeight / 2 - padding;
        int x2 = centerX + width / 2 + padding;
        int y2 = centerY + theme.compassHeight / 2 + padding;

        // Fond
        if (theme.showBackground) {
            guiGraphics.m_280509_(x1, y1, x2, y2, theme.backgroundColor);
        }

        // Bordures
        if (theme.showBorder) {
            // Haut
            guiGraphics.m_280509_(x1, y1, x2, y1 + theme.borderWidth, theme.borderColor);
            // Bas
            guiGraphics.m_280509_(x1, y2 - theme.borderWidth, x2, y2, theme.borderColor);
            // Gauche
            guiGraphics.m_280509_(x1, y1, x1 + theme.borderWidth, y2, theme.borderColor);
            // Droite
            guiGraphics.m_280509_(x2 - theme.borderWidth, y1, x2, y2, theme.borderColor);
        }
    }

    /**
     * Each of the eight labels is paired with a yaw value: S at 0, W at 90, N at 180 and E at 270,
     * with the diagonals in between. The label whose value equals the heading lands at the centre
     * of the strip.
     */
    private void drawCompassDirections(GuiGraphics guiGraphics, Minecraft mc, float yaw, int centerX, int centerY, int width, Theme theme) {
        String[] directions = {"N", "NW", "W", "SW", "S", "SE", "E", "NE"};
        int[] angles = {180, 135, 90, 45, 0, 315, 270, 225};

        int minX = centerX - width / 2;
        int maxX = centerX + width / 2;

        String angleText = ((int)yaw) + "°";
        int degreeTextWidth = mc.f_91062_.m_92895_(angleText);
        // The mask zone is the heading text's width plus 10 px on each side of the centre. Labels
        // inside it are drawn smaller and 5 px higher, near where drawCenterDegrees puts its text
        // by default.
        int maskZoneLeft = centerX - degreeTextWidth / 2 - 10;
        int maskZoneRight = centerX + degreeTextWidth / 2 + 10;

        for (int i = 0; i < directions.length; i++) {
            // The offset is the label's angle less the yaw, as the yaw grows turning right. It is
            // wrapped to within ±180, so each label sits on one side of the centre only.
            float angleDiff = angles[i] - yaw;

            while (angleDiff > 180) angleDiff -= 360;
            while (angleDiff < -180) angleDiff += 360;

            // A full turn spans spacing × 4 pixels. With a spacing of 100, a turn is 400 px, so a
            // label 90° off the heading sits 100 px from the centre, to the right when angleDiff
            // is positive.
            float posX = centerX + (angleDiff / 360.0f) * theme.spacing * 4;

            // Labels beyond half the strip width on either side are skipped whole, not clipped.
            if (posX >= minX && posX <= maxX) {
                boolean isInMaskZone = posX >= maskZoneLeft && posX <= maskZoneRight;

                // Choisir la couleur selon la direction
                int color;
                // The four cardinal labels take their own theme colours. The four diagonal labels
                // all share directionColor.
                if (directions[i].equals("N")) {
                    color = theme.northColor;
                } else if (directions[i].equals("S")) {
                    color = theme.southColor;
                } else if (directions[i].equals("E")) {
                    color = theme.eastColor;
                } else if (directions[i].equals("W")) {
                    color = theme.westColor;
                } else {
                    color = theme.directionColor;
                }

                if (isInMaskZone) {
                    // The pose is moved to the label's position and then scaled by 0.6, so the
                    // text is drawn at the local origin. Its x offset of minus half the unscaled
                    // width still centres it once the scale is applied.
                    guiGraphics.m_280168_().m_85836_();
                    guiGraphics.m_280168_().m_252880_(posX, centerY - 5, 0.0f);
                    guiGraphics.m_280168_().m_85841_(0.6f, 0.6f, 1.0f);
                    int textWidth = mc.f_91062_.m_92895_(directions[i]);
                    guiGraphics.m_280488_(mc.f_91062_, directions[i], -textWidth / 2, 0, color);
                    guiGraphics.m_280168_().m_85849_();
                } else {
                    int textWidth = mc.f_91062_.m_92895_(directions[i]);
                    // Outside the mask, posX is cut to an int and the label is centred on it at
                    // the strip's centre line.
                    guiGraphics.m_280488_(mc.f_91062_, directions[i], (int)posX - textWidth / 2, centerY, color);
                }
            }
        }
    }

    /**
     * Anchors near the compass use its centre plus the offsets. Screen anchors use the screen size
     * passed in, which has already been divided by the scale, so they share the strip's scaled
     * space. An unknown value keeps the default of 5 px below the centre, with no offsets. Each
     * posX is the text's centre, because the draw call subtracts half the text width.
     */
    private void drawCenterDegrees(GuiGraphics guiGraphics, Minecraft mc, float yaw, int centerX, int centerY, int screenWidth, int screenHeight, Theme theme) {
        String angleText = ((int)yaw) + "°";
        int textWidth = mc.f_91062_.m_92895_(angleText);

        // Position selon le thème
        int posX = centerX, posY = centerY + 5; // Milieu
        switch (theme.playerDirectionPosition) {
            case "center":
                posX = centerX + theme.playerDirectionOffsetX;
                posY = centerY + theme.playerDirectionOffsetY;
                break;
            case "above":
                posX = centerX + theme.playerDirectionOffsetX;
                posY = centerY - 10 + theme.playerDirectionOffsetY;
                break;
            case "below":
                posX = centerX + theme.playerDirectionOffsetX;
                posY = centerY + 15 + theme.playerDirectionOffsetY;
                break;
            case "top-left":
                posX = textWidth / 2 + theme.playerDirectionOffsetX;
                posY = 0 + theme.playerDirectionOffsetY;
                break;
            case "top-center":
                posX = screenWidth / 2 + theme.playerDirectionOffsetX;
                posY = 0 + theme.playerDirectionOffsetY;
                break;
            case "top-right":
                posX = screenWidth - textWidth / 2 + theme.playerDirectionOffsetX;
                posY = 0 + theme.playerDirectionOffsetY;
                break;
            case "bottom-left":
                posX = textWidth / 2 + theme.playerDirectionOffsetX;
                posY = screenHeight + theme.playerDirectionOffsetY;
                break;
            case "bottom-center":
                posX = screenWidth / 2 + theme.playerDirectionOffsetX;
                posY = screenHeight + theme.playerDirectionOffsetY;
                break;
            case "bottom-right":
                posX = screenWidth - textWidth / 2 + theme.playerDirectionOffsetX;
                posY = screenHeight + theme.playerDirectionOffsetY;
                break;
        }

        guiGraphics.m_280488_(mc.f_91062_, angleText, posX - textWidth / 2, posY, theme.playerDirectionColor);
    }

    private void drawCoordinates(GuiGraphics guiGraphics, Minecraft mc, Player player, Theme theme, int hudX, int hudY, int screenWidth, int screenHeight) {
        // The casts cut toward zero, so a position of -0.5 becomes 0, not -1.
        int x = (int) player.m_20185_();
        int y = (int) player.m_20186_();
        int z = (int) player.m_20189_();

        // The theme's format receives x, y and z as Integers, in that order. For example, "%d / %d
        // / %d" gives "12 / 64 / -3". A conversion that rejects integers, such as %f, throws
        // IllegalFormatConversionException.
        String coordText = String.format(theme.coordinatesFormat, x, y, z);
        int textWidth = mc.f_91062_.m_92895_(coordText);

        int[] pos = calculateAbsolutePosition(theme.coordinatesPosition, theme.coordinatesOffsetX, theme.coordinatesOffsetY,
                hudX, hudY, screenWidth, screenHeight, textWidth);

        guiGraphics.m_280488_(mc.f_91062_, coordText, pos[0], pos[1], theme.coordinatesColor);
    }

    private void drawDimension(GuiGraphics guiGraphics, Minecraft mc, Player player, Theme theme, int hudX, int hudY, int screenWidth, int screenHeight) {
        String dimension = getDimensionName(mc.f_91073_);
        int textWidth = mc.f_91062_.m_92895_(dimension);

        int[] pos = calculateAbsolutePosition(theme.dimensionPosition, theme.dimensionOffsetX, theme.dimensionOffsetY,
                hudX, hudY, screenWidth, screenHeight, textWidth);

        guiGraphics.m_280488_(mc.f_91062_, dimension, pos[0], pos[1], theme.dimensionColor);
    }

    private void drawBiome(GuiGraphics guiGraphics, Minecraft mc, Player player, Theme theme, int hudX, int hudY, int screenWidth, int screenHeight) {
        // The label is the path of the biome's key, e.g. plains.
        String biome = mc.f_91073_.m_204166_(player.m_20183_()).m_203543_().get().m_135782_().m_135815_();
        int textWidth = mc.f_91062_.m_92895_(biome);

        // All three info lines go through the same anchor resolver with the same unscaled hudX and
        // hudY, so the relative anchors line them up under one compass.
        int[] pos = calculateAbsolutePosition(theme.biomePosition, theme.biomeOffsetX, theme.biomeOffsetY,
                hudX, hudY, screenWidth, screenHeight, textWidth);

        guiGraphics.m_280488_(mc.f_91062_, biome, pos[0], pos[1], theme.biomeColor);
    }

    /**
     * Resolves an info-line anchor to a text origin. Compass-relative anchors use hudX and hudY,
     * screen anchors use the edges, and every placed case is then shifted left by half the text
     * width. The left-edge anchors start half a width in, so their text starts at the edge.
     */
    private int[] calculateAbsolutePosition(String position, int offsetX, int offsetY, int hudX, int hudY, int screenWidth, int screenHeight, int textWidth) {
        int posX = hudX, posY = hudY;

        switch (position) {
            case "above":
                posX = hudX + offsetX;
                // The compass-relative anchors sit 20 px above or below the compass centre, or 100
                // px to its left or right.
                posY = hudY - 20 + offsetY;
                break;
            case "below":
                posX = hudX + offsetX;
                posY = hudY + 20 + offsetY;
                break;
            case "left":
                posX = hudX - 100 + offsetX;
                posY = hudY + offsetY;
                break;
            case "right":
                posX = hudX + 100 + offsetX;
                posY = hudY + offsetY;
                break;
            case "top-left":
                posX = textWidth / 2 + offsetX;
                posY = 0 + offsetY;
                break;
            case "top-center":
                posX = screenWidth / 2 + offsetX;
                posY = 0 + offsetY;
                break;
            case "top-right":
                posX = screenWidth - textWidth + offsetX;
                posY = 0 + offsetY;
                break;
            case "center-left":
                posX = textWidth / 2 + offsetX;
                posY = screenHeight / 2 + offsetY;
                break;
            case "center":
                posX = screenWidth / 2 + offsetX;
                posY = screenHeight / 2 + offsetY;
                break;
            case "center-right":
                posX = screenWidth - textWidth + offsetX;
                posY = screenHeight / 2 + offsetY;
                break;
            case "bottom-left":
                posX = textWidth / 2 + offsetX;
                posY = screenHeight - 20 + offsetY;
                break;
            case "bottom-center":
                posX = screenWidth / 2 + offsetX;
                posY = screenHeight - 20 + offsetY;
                break;
            case "bottom-right":
                posX = screenWidth - textWidth + offsetX;
                posY = screenHeight - 20 + offsetY;
                break;
            // These two anchors continue the "below" stack at 20 px in 12 px steps, at 32 and then
            // 44 px under the compass, so three lines can sit one below the other.
            case "below-coordinates":
                posX = hudX + offsetX;
                posY = hudY + 32 + offsetY;
                break;
            case "below-dimension":
                posX = hudX + offsetX;
                posY = hudY + 44 + offsetY;
                break;
            // "none" and any unknown value ignore the offsets and return a point far off screen.
            // The caller still makes its draw call with that point.
            case "none":
                return new int[]{-1000, -1000}; // Hors écran
            default:
                return new int[]{-1000, -1000};
        }

        // Ajuster pour centrer le texte
        posX -= textWidth / 2;

        return new int[]{posX, posY};
    }

    private String getDimensionName(Level level) {
        // The three vanilla dimensions are matched by reference against the Level constants. Any
        // other dimension shows the path of its key, as the biome line does.
        if (level.m_46472_() == Level.f_46428_) {
            return "Overworld";
        } else if (level.m_46472_() == Level.f_46429_) {
            return "Nether";
        } else if (level.m_46472_() == Level.f_46430_) {
            return "The End";
        } else {
            return level.m_46472_().m_135782_().m_135815_(); // Pour les dimensions custom
        }
    }
}
