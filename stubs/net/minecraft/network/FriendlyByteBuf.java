// Stand-in for the game (Minecraft): over a netty ByteBuf, with only what this mod uses.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf buffer;

    public FriendlyByteBuf(ByteBuf buffer) {
        this.buffer = buffer;
    }

    // writeUtf: the UTF-8 byte count, then the bytes
    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.writeInt(bytes.length);
        buffer.writeBytes(bytes);
        return this;
    }

    // readUtf
    public String m_130277_() {
        int length = buffer.readInt();
        return buffer.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        buffer.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buffer.readBoolean();
    }
}
