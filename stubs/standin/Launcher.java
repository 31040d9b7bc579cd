// Stand-in launcher: plays the part of the game and its mod loader, no more, so that the mod runs
// from its own class as the game would start it. Told the mod's main class by name, it reads
// lines from standard input until end of input (see README).
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Launcher {
    private final EventBus modBus = new EventBus();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack player = new CommandSourceStack();
    private final LocalPlayer localPlayer = new LocalPlayer("Player");
    private final ServerPlayer serverPlayer = new ServerPlayer("Player");
    private final Level level = new Level();
    private final Minecraft mc = Minecraft.m_91087_();

    public static void main(String[] args) throws Exception {
        Launcher game = new Launcher(args[0]);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            game.handle(input.nextLine());
        }
    }

    /**
     * Constructs the mod as the loader does, registers its @Mod.EventBusSubscriber classes, lets it
     * register its key mappings, then starts the integrated server.
     */
    public Launcher(String modClassName) throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        Class<?> modClass = Class.forName(modClassName, true, loader);
        modClass.getConstructor().newInstance();

        String modPackage = modClass.getPackageName();
        File packageDir = new File(loader.getResource(modPackage.replace('.', '/')).toURI());
        // Unlike Forge, which finds @Mod.EventBusSubscriber classes across the whole mod file,
        // this scan reads only the class files directly in the mod class's own package folder,
        // which must be a folder on disk rather than inside a jar, so classes in subpackages are
        // never registered.
        String[] classFiles = packageDir.list((dir, name) -> name.endsWith(".class"));
        Arrays.sort(classFiles);
        for (String classFile : classFiles) {
            Class<?> type = Class.forName(modPackage + "." + classFile.replace(".class", ""), false, loader);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));

        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        // ServerStartedEvent is posted only once, here at launch; in the game the integrated
        // server starts, and posts it, each time a single-player world is opened.
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    // One line of input; what it does is printed, and an error does not end the game
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), player);
                } catch (IllegalArgumentException e) {
                    player.m_81352_(Component.m_237113_(e.getMessage()));
                }
            } else if (words[0].equals("tab")) {
                // A trailing space asks for the next word
                String partial = line.replaceFirst("^tab ?/?", "");
                System.out.println("Completions: " + String.join(" ", dispatcher.getCompletionSuggestions(partial, player)));
            } else {
                act(words);
            }
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
        // Queued client work runs only after each input line, whereas the game keeps running such
        // work on its client thread.
        mc.runTasks();
    }

    private void act(String[] words) {
        switch (words[0]) {
            case "join":
                // Single-player joins the integrated server, which has the mod; a server joined by
                // address is not in this process, and runs nothing of the mod
                mc.currentServer = words.length > 1 ? new ServerData(words[1]) : null;
                mc.f_91074_ = localPlayer;
                mc.f_91073_ = level;
                MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
                if (mc.currentServer == null) {
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
                }
                break;
            case "leave":
                // Leaving single-player here stops no integrated server and posts no server-side
                // logout event, unlike the game.
                MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                mc.f_91074_ = null;
                mc.f_91073_ = null;
                mc.currentServer = null;
                break;
            case "give":
                if (!words[1].equals("compass")) throw new IllegalArgumentException("Only a compass can be given");
                List<ItemStack> items = localPlayer.m_150109_().f_35974_;
                items.set(items.indexOf(ItemStack.EMPTY), new ItemStack(Items.f_42522_));
                break;
            case "clear":
                localPlayer.m_150109_().f_35974_.replaceAll(stack -> ItemStack.EMPTY);
                localPlayer.offhand = ItemStack.EMPTY;
                break;
            case "turn":
                localPlayer.yRot = Float.parseFloat(words[1]);
                break;
            case "tp":
                localPlayer.x = Double.parseDouble(words[1]);
                localPlayer.y = Double.parseDouble(words[2]);
                localPlayer.z = Double.parseDouble(words[3]);
                break;
            case "dimension":
                level.dimension = new ResourceKey<>(new ResourceLocation(words[1]));
                for (ResourceKey<Level> known : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
                    if (known.m_135782_().toString().equals(level.dimension.m_135782_().toString())) level.dimension = known;
                }
                break;
            case "biome":
                level.biome = new Holder<>(new ResourceKey<>(new ResourceLocation(words[1])));
                break;
            case "press":
                // Letter and digit keys: the key code is the character's upper case
                int keyCode = Character.toUpperCase(words[1].charAt(0));
                for (KeyMapping mapping : keyMappings) {
                    if (mapping.keyCode == keyCode) mapping.click();
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
                break;
            case "frame":
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics()));
                break;
            default:
                System.out.println("Unknown input: " + String.join(" ", words));
        }
    }
}
