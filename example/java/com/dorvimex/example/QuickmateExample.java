// The host's part, done by hand: Minecraft and NeoForge are not served here, so this example loads
// the mod on the stand-in host in stubs/ as the loader would, then plays one short session.
package com.dorvimex.example;

import com.dorvimex.Quickmate;
import com.dorvimex.client.QuickmateClient;
import com.dorvimex.manager.KeyBindingManager;
import com.dorvimex.manager.SelectionManager;
import com.dorvimex.render.SelectionRenderer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Static helpers that drive one client-plus-singleplayer session by hand; the tests call start,
 * joinWorld, lookAt and tick from here, and main plays a scripted session with them.
 */
public final class QuickmateExample {

    private QuickmateExample() {
    }

    /**
     * Loads the mod as the loader does: the game directory, the mod bus, the {@code @Mod} class,
     * the {@code @EventBusSubscriber} classes, then the start-up events of a client that opens a
     * singleplayer world.
     */
    public static void start(Path gameDir) {
        FMLPaths.loadAbsolutePaths(gameDir);
        // Built with IModBusEvent as its marker, the same test the loop below uses to split
        // mod-bus events from game-bus events.
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        // The mod id is read from the @Mod annotation on Quickmate, so the container carries the
        // id that annotation declares.
        new Quickmate(modBus, new ModContainer(Quickmate.class.getAnnotation(Mod.class).value()));
        // Only these two classes are scanned; a new subscriber class must be added to this list or
        // its listeners never fire here.
        for (Class<?> subscriber : List.of(QuickmateClient.class, SelectionRenderer.class)) {
            // getMethods sees public methods only, and subscribe invokes with a null receiver, so
            // a handler must be public and static to be wired here.
            for (Method method : subscriber.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    // The first parameter's type is taken as the event type; asSubclass throws
                    // ClassCastException if an annotated method takes something that is not an
                    // Event.
                    Class<? extends Event> type = method.getParameterTypes()[0].asSubclass(Event.class);
                    // An event type that implements IModBusEvent is routed to the mod bus, any
                    // other to NeoForge.EVENT_BUS, where tick() posts ClientTickEvent.Post.
                    subscribe(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS, type, method);
                }
            }
        }
        // Payload handlers are registered first, then key mappings into Minecraft's own
        // keyMappings, then client setup, the order in which a starting client sees them.
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().keyMappings));
        modBus.post(new FMLClientSetupEvent());
        // ServerStartingEvent goes on the game bus; ClassifierTest posts it again to reload
        // block-classifier.json.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /**
     * Wraps one static handler as a listener of exactly type T; the type parameter ties the Class
     * token to the listener's event type so addListener accepts it.
     */
    private static <T extends Event> void subscribe(IEventBus bus, Class<T> type, Method method) {
        bus.addListener(type, event -> {
            try {
                // Null receiver: for an instance method invoke would throw NullPointerException,
                // which is why handlers must be static.
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                // A RuntimeException thrown by the handler reaches the poster unchanged; any other
                // cause, checked exception or Error, is wrapped in IllegalStateException.
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A singleplayer world: the server's level and player, and the client's view of them. */
    public static ServerPlayer joinWorld() {
        // Each call builds a new ServerLevel and a player with a random UUID; ScanStrategyTest
        // calls it before every test.
        ServerPlayer player = new ServerPlayer(new ServerLevel(), UUID.randomUUID());
        Minecraft minecraft = Minecraft.getInstance();
        // Both client fields are replaced, so code that reads Minecraft.getInstance().level or
        // .player afterwards sees this world.
        minecraft.level = new ClientLevel(player.level());
        minecraft.player = new LocalPlayer(minecraft.level, player);
        return player;
    }

    /** The player stands two blocks out from the face, in reach, and looks at it. */
    public static void lookAt(BlockPos pos, Direction face) {
        // Example: pos (0,62,0) with face SOUTH gives stand (0,62,2), two blocks out on the south
        // side.
        BlockPos stand = pos.relative(face, 2);
        // The +0.5 puts the server-side player at the centre of the stand block in X and Z; Y
        // stays the block's own Y.
        Minecraft.getInstance().player.server.setPos(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5);
        // The hit points at pos's centre with the given face; the final false is the inside flag.
        Minecraft.getInstance().hitResult = new BlockHitResult(pos.getCenter(), face, pos, false);
    }

    public static void tick(int ticks) {
        // Each pass posts one ClientTickEvent.Post on the game bus; tests hold a key down and then
        // tick so the key is acted on.
        for (int i = 0; i < ticks; i++) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Breaks a block as the game does: the break event first, then the block goes; survival drops it. */
    public static void breakBlock(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.level();
        // The state is read before the event, so drops come from the block as it was and not from
        // the air set below.
        BlockState state = level.getBlockState(pos);
        // A listener that cancels the break event stops everything: the block stays and nothing
        // drops.
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, player)).isCanceled()) return;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        // Only a non-creative player gets drops, built from the saved state with the main-hand
        // item as the tool; the null is the block-entity argument.
        if (!player.isCreative()) Block.dropResources(state, level, pos, null, player, player.getMainHandItem());
    }

    public static void main(String[] args) throws Exception {
        // A new temporary directory on each run, so the config files are written afresh.
        start(Files.createTempDirectory("quickmate-game"));
        ServerPlayer player = joinWorld();
        ServerLevel level = player.level();
        // Fills a 5x5x5 stone cube from (-2,60,-2) to (2,64,2), so the vein sits in stone on every
        // side.
        for (int x = -2; x <= 2; x++)
            for (int y = 60; y <= 64; y++)
                for (int z = -2; z <= 2; z++) level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
        // (2,64,1) meets (1,63,0) only at a corner and (0,61,-1) meets (0,62,0) only along an
        // edge, so the vein links up only through diagonals.
        List<BlockPos> vein = List.of(new BlockPos(0, 62, 0), new BlockPos(1, 62, 0), new BlockPos(1, 63, 0),
                new BlockPos(2, 64, 1), new BlockPos(0, 61, -1));
        vein.forEach(pos -> level.setBlock(pos, Blocks.IRON_ORE.defaultBlockState(), 3));
        System.out.println("Iron ore vein in stone at " + vein);

        BlockPos target = vein.get(0);
        player.setYRot(180);
        // The player stands at (0,62,2), south of the target, and looks at its SOUTH face.
        lookAt(target, Direction.SOUTH);
        System.out.println("Survival player facing " + player.getDirection() + ", looking at " + target);
        KeyBindingManager.VEIN_MINE_KEY.setDown(true);
        // The key is held over four ticks before the break; the selection printed next is whatever
        // the client gathered in them.
        tick(4);
        System.out.println("Vein-mine key held 4 ticks; the client's selection: " + SelectionManager.getSelectedBlocks());

        // Only the target is broken here, through the break event; the loop after prints every
        // vein position, so any other change comes from listeners on that event.
        breakBlock(player, target);
        vein.forEach(pos -> System.out.println("  " + pos + " is now " + level.getBlockState(pos).getBlock()));
        System.out.println("Drops: " + level.drops);
        System.out.println("Message: " + player.messages);
        // Release the key and tick once, so the key-up is handled before the config key is
        // pressed.
        KeyBindingManager.VEIN_MINE_KEY.setDown(false);
        tick(1);

        Minecraft minecraft = Minecraft.getInstance();
        // One tick with CONFIG_KEY down opens the config screen that the lines below read.
        KeyBindingManager.CONFIG_KEY.setDown(true);
        tick(1);
        System.out.println("V pressed, screen open: " + minecraft.screen.getTitle().getString());
        for (AbstractWidget widget : minecraft.screen.children()) {
            // An EditBox shows its typed value; every other widget shows its label text.
            String shown = widget instanceof EditBox box ? box.getValue() : widget.getMessage().getString();
            System.out.println("  [" + widget.getClass().getSimpleName() + "] " + shown);
        }
        // The Escape press, which ConfigScreenTest shows saves the settings and closes the screen;
        // the next line prints what screen is left.
        minecraft.screen.keyPressed(256, 0, 0);
        System.out.println("Escape pressed, screen now: " + minecraft.screen);
    }
}
