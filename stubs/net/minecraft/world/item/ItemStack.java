// Stand-in for the game (Minecraft), with only what this mod uses.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    // is(Item)
    public boolean m_150930_(Item item) {
        return this.item == item;
    }
}
