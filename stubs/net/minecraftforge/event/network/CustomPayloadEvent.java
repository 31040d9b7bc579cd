// Stand-in for the mod loader (Forge), with only what this mod and the stand-in channel use.
package net.minecraftforge.event.network;

import java.util.concurrent.Executor;

public class CustomPayloadEvent {
    public static class Context {
        private final boolean clientSide;
        private final Executor mainThread;
        private boolean packetHandled;

        public Context(boolean clientSide, Executor mainThread) {
            this.clientSide = clientSide;
            this.mainThread = mainThread;
        }

        // The work runs later, on the receiving side's main thread
        public void enqueueWork(Runnable work) {
            mainThread.execute(work);
        }

        public boolean isClientSide() {
            return clientSide;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
