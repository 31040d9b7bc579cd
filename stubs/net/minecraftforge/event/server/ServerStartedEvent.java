// Stand-in for the mod loader (Forge), with only what this mod uses.
package net.minecraftforge.event.server;

public class ServerStartedEvent {
}
