// Stand-in host: loads the mod once per JVM, builds small worlds block by block and drives players and the client.
package standin;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    public static FMLJavaModLoadingContext context;
    private static Host current;

    public final Path worldDir;
    public final MinecraftServer server;
    public final Commands commands = new Commands();
    public final ServerLevel overworld, nether, end;
    public final ServerPlayer player;

    private Host(Path worldDir) {
        this.worldDir = worldDir;
        server = new MinecraftServer(worldDir);
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        AddReloadListenerEvent.BUS.post(reload);
        server.reloadListeners.addAll(reload.getListeners());
        server.reloadResources(server.getPackRepository().getSelectedIds());
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        overworld = new ServerLevel(server, Level.OVERWORLD, biome("minecraft:river", 0.5F, "river"));
        nether = new ServerLevel(server, Level.NETHER, biome("minecraft:nether_wastes", 2.0F));
        end = new ServerLevel(server, Level.END, biome("minecraft:the_end", 0.5F));
        buildWorld();
        server.levels.values().forEach(WorldFiles::loadBlocks);
        Minecraft.getInstance().setScreen(null);
        Link.clientPlayer = null;
        player = login("Angler", true);
    }

    // Loads the mod (once per JVM) and starts a server on the world folder: a new one is built, then what was saved is read back.
    public static synchronized Host start(Path worldDir) {
        if (context == null) {
            try {
                loadMod();
            } catch (ReflectiveOperationException | java.io.IOException | URISyntaxException exception) {
                throw new IllegalStateException("Could not load the mod", exception);
            }
        }
        if (current != null) List.copyOf(current.server.getPlayerList().getPlayers()).forEach(current::logout);
        current = new Host(worldDir);
        return current;
    }

    private static void loadMod() throws ReflectiveOperationException, java.io.IOException, URISyntaxException {
        URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No mod on the classpath (META-INF/mods.toml)");
        List<String> classes;
        if ("jar".equals(toml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                classes = jar.stream().map(JarEntry::getName).filter(name -> name.endsWith(".class")).toList();
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.map(file -> root.relativize(file).toString().replace('\\', '/'))
                        .filter(name -> name.endsWith(".class")).toList();
            }
        }
        Class<?> modClass = null;
        for (String name : classes) {
            Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Host.class.getClassLoader());
            // When several classes carry @Mod, only the last one found is constructed, while Forge
            // constructs every mod.
            if (type.isAnnotationPresent(Mod.class)) modClass = type;
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class beside META-INF/mods.toml");
        BusGroup modBus = BusGroup.create("mod");
        context = new FMLJavaModLoadingContext(modBus);
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Registry<?> registry : List.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.SOUND_EVENT,
                BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            // Only these seven registries get a RegisterEvent, in this order, while Forge posts
            // one for every registry.
            RegisterEvent.getBus(modBus).post(new RegisterEvent(registry));
        }
        FMLCommonSetupEvent.getBus(modBus).post(new FMLCommonSetupEvent());
        FMLClientSetupEvent.getBus(modBus).post(new FMLClientSetupEvent());
    }

    public static Holder<Biome> biome(String id, float temperature, String... tags) {
        Holder.Reference<Biome> holder = Registry.registerForHolder(new MappedRegistry<>(Registries.BIOME),
                ResourceKey.create(Registries.BIOME, Identifier.parse(id)), new Biome(temperature));
        holder.bindTags(Stream.of(tags).map(tag -> TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_" + tag))).toList());
        return holder;
    }

    // Overworld: ground at y 60-63, a river (x 4..8, depth 3) and a deep pond (x/z -12..-6, depth 8).
    // Nether: netherrack with a lava pool; End: end stone with a water pool (x 3..6, z -2..2, depth 3).
    private void buildWorld() {
        fill(overworld, -16, 50, -16, 16, 62, 16, Blocks.STONE);
        fill(overworld, -16, 63, -16, 16, 63, 16, Blocks.GRASS_BLOCK);
        fill(overworld, 4, 61, -16, 8, 63, 16, Blocks.WATER);
        fill(overworld, -12, 56, -12, -6, 63, -6, Blocks.WATER);
        fill(nether, -8, 58, -8, 8, 63, 8, Blocks.NETHERRACK);
        fill(nether, 3, 61, -2, 6, 63, 2, Blocks.LAVA);
        fill(end, -8, 58, -8, 8, 63, 8, Blocks.END_STONE);
        fill(end, 3, 61, -2, 6, 63, 2, Blocks.WATER);
    }

    public void fill(ServerLevel level, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) {
            level.setBlock(pos.immutable(), block.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    public void place(ServerLevel level, BlockPos pos, BlockState state) { level.setBlock(pos, state, Block.UPDATE_ALL); }

    // Adds a player standing at (0.5, 64, 0.5) in the overworld; the first one is the client's player.
    public ServerPlayer login(String name, boolean operator) {
        // The UUID comes from the bare name, not from "OfflinePlayer:" plus the name as
        // Minecraft's offline mode derives it.
        ServerPlayer added = new ServerPlayer(server, overworld, name, UUID.nameUUIDFromBytes(name.getBytes()));
        added.setPos(0.5, 64, 0.5);
        added.permissionLevel = operator ? 4 : 0;
        server.getPlayerList().getPlayers().add(added);
        if (Link.clientPlayer == null) Link.clientPlayer = added;
        WorldFiles.loadInventory(added);
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(added));
        return added;
    }

    public void logout(ServerPlayer leaving) {
        PlayerEvent.PlayerLoggedOutEvent.BUS.post(new PlayerEvent.PlayerLoggedOutEvent(leaving));
        server.getPlayerList().getPlayers().remove(leaving);
    }

    public void moveTo(ServerPlayer who, ServerLevel level, double x, double y, double z) {
        who.setLevel(level);
        who.setPos(x, y, z);
    }

    public void time(ServerLevel level, long dayTime) { level.setDayTime(dayTime); }
    public void weather(ServerLevel level, boolean rain, boolean thunder) { level.setWeatherParameters(0, 0, rain, thunder); }
    public void hold(ServerPlayer who, ItemStack stack) { who.setItemInHand(InteractionHand.MAIN_HAND, stack); }

    // Turns the player's eyes to the centre of the block's top face.
    public void aim(ServerPlayer who, BlockPos target) {
        Vec3 eyes = who.getEyePosition();
        double dx = target.getX() + 0.5 - eyes.x, dy = target.getY() + 0.9 - eyes.y, dz = target.getZ() + 0.5 - eyes.z;
        who.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        who.setXRot((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    // A right click on air: the held item's use.
    public InteractionResult use(ServerPlayer who) { return who.getMainHandItem().use(who.level(), who, InteractionHand.MAIN_HAND); }

    // A right click on a block face: the block's useItemOn, then useWithoutItem, then the item's useOn.
    public InteractionResult useOn(ServerPlayer who, BlockPos pos, Direction face) {
        ItemStack stack = who.getMainHandItem();
        BlockState state = who.level().getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), face, pos, false);
        // Minecraft's game mode skips these block steps for a sneaking player holding an item and
        // skips the item's useOn while it is on cooldown; neither check is made here.
        InteractionResult result = state.useItemOn(stack, who.level(), who, InteractionHand.MAIN_HAND, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND) result = state.useWithoutItem(who.level(), who, hit);
        if (result.consumesAction() || stack.isEmpty()) return result;
        return stack.useOn(new UseOnContext(who, InteractionHand.MAIN_HAND, hit));
    }

    public ItemStack eat(ServerPlayer who) {
        // Completes the use at once, without the ticks of holding use that the item's use duration
        // asks for in Minecraft.
        ItemStack result = who.getMainHandItem().finishUsingItem(who.level(), who);
        who.setItemInHand(InteractionHand.MAIN_HAND, result);
        return result;
    }

    // Death: the whole inventory drops unless a listener cancels or takes items out; respawn posts its event.
    public List<ItemEntity> die(ServerPlayer who) {
        if (who.fishing != null) who.fishing.discard();
        who.closeContainer();
        who.setHealth(0);
        List<ItemEntity> drops = new ArrayList<>();
        // Neither the keepInventory rule nor curse of vanishing is consulted, unlike Minecraft's
        // player death.
        for (int i = 0; i < who.getInventory().getContainerSize(); i++) {
            ItemStack stack = who.getInventory().removeItemNoUpdate(i);
            if (!stack.isEmpty()) drops.add(new ItemEntity(who.level(), who.getX(), who.getY(), who.getZ(), stack));
        }
        if (LivingDropsEvent.BUS.post(new LivingDropsEvent(who, drops))) drops.clear();
        drops.forEach(who.level()::addFreshEntity);
        return drops;
    }

    public void respawn(ServerPlayer who) {
        // The same player object is reset in place, whereas Minecraft's respawn builds a new
        // player and copies data into it.
        who.setHealth(who.getMaxHealth());
        who.removeAllEffects();
        who.getFoodData().setFoodLevel(20);
        who.totalExperience = 0;
        PlayerEvent.PlayerRespawnEvent.BUS.post(new PlayerEvent.PlayerRespawnEvent(who));
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tickServer(() -> true);
            Minecraft.getInstance().tick();
        }
    }

    public void command(ServerPlayer who, String line) { commands.performPrefixedCommand(new CommandSourceStack(who, who.permissionLevel), line); }
    public List<String> told(ServerPlayer who) { return who.received.stream().map(Component::getString).toList(); }

    public List<String> tooltip(ServerPlayer who, ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, who, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    // The offers a villager of that profession lists per level (1 to 5), after VillagerTradesEvent.
    public Map<Integer, List<MerchantOffer>> trades(ResourceKey<VillagerProfession> profession) {
        Map<Integer, List<VillagerTrades.ItemListing>> listings = new TreeMap<>();
        for (int level = 1; level <= 5; level++) listings.put(level, new ArrayList<>());
        VillagerTradesEvent.BUS.post(new VillagerTradesEvent(listings, profession));
        Map<Integer, List<MerchantOffer>> offers = new TreeMap<>();
        listings.forEach((level, list) -> offers.put(level, list.stream()
                .map(listing -> listing.getOffer(overworld, player, overworld.random)).toList()));
        return offers;
    }

    // A chest's loot table as it loads: empty here, with what LootTableLoadEvent listeners add.
    public LootTable lootTable(String id) {
        LootTable table = LootTable.lootTable().build();
        LootTableLoadEvent.BUS.post(new LootTableLoadEvent(Identifier.parse(id), table));
        return table;
    }

    public Screen screen() { return Minecraft.getInstance().screen; }
    public void press(int key) { screen().keyPressed(new KeyEvent(key, 0, 0)); }
    public void release(int key) { screen().keyReleased(new KeyEvent(key, 0, 0)); }
    public boolean click(double x, double y) { return screen().mouseClicked(new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0)), false); }
    public boolean scroll(double x, double y, double amount) { return screen().mouseScrolled(x, y, 0, amount); }

    // A click on a slot of the open menu, as the client sends it.
    public void clickSlot(ServerPlayer who, int slot, ClickType type) {
        who.containerMenu.clicked(slot, 0, type, who);
        who.containerMenu.broadcastChanges();
    }

    // Draws the current screen; the graphics keep the drawn texts and items, and are written as PNG when a file is given.
    public GuiGraphics render(Path png) throws java.io.IOException {
        Screen screen = screen();
        GuiGraphics graphics = new GuiGraphics(screen.width, screen.height);
        screen.renderWithTooltipAndSubtitles(graphics, screen.width / 2, 4, 0);
        if (png != null) graphics.writePng(png);
        return graphics;
    }

    // Saves the world; a new host on the same folder loads it again.
    public Host saveAndReload() {
        server.saveEverything(false, true, true);
        return start(worldDir);
    }
}
