// Stand-in for the game (Minecraft): draws by printing one line a call, where it lands on the
// screen after the pose's scale and translation. That printout is the stand-in's screen.
package net.minecraft.client.gui;

import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    // fill
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        System.out.println(String.format(Locale.ROOT, "fill %d,%d to %d,%d scale %.2f color 0x%08X",
                pose.screenX(x1), pose.screenY(y1), pose.screenX(x2), pose.screenY(y2), pose.scale(), color));
    }

    // drawString
    public void m_280488_(Font font, String text, int x, int y, int color) {
        System.out.println(String.format(Locale.ROOT, "text \"%s\" at %d,%d scale %.2f color 0x%08X",
                text, pose.screenX(x), pose.screenY(y), pose.scale(), color));
    }
}
