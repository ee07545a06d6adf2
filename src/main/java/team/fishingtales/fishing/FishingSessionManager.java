/*
 * Runs a server-side fishing mini game that takes over a catch made with a story fishing rod. A
 * caught fish event or a direct call starts a session, which rolls the fish and its size, stores
 * the session and opens the client mini game. Client inputs set whether the player reels, holds or
 * gives slack, and each player tick moves tension and progress until the line breaks, the fish
 * escapes or it is caught. Sessions live in one static map keyed by player UUID, at most one per
 * player, and every ending passes through finish, which handles bait use and tells the client the
 * result.
 */
package team.fishingtales.fishing;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.registries.RegistryObject;

import team.fishingtales.bait.BaitDefinition;
import team.fishingtales.bait.BaitRegistry;
import team.fishingtales.config.FishingTalesConfig;
import team.fishingtales.data.JournalSavedData;
import team.fishingtales.fish.FishDefinition;
import team.fishingtales.fish.FishRegistry;
import team.fishingtales.item.BaitItem;
import team.fishingtales.item.RodUpgradeSystem;
import team.fishingtales.item.StoryFishingRodItem;
import team.fishingtales.network.FishingNetwork;
import team.fishingtales.network.packet.MiniGameStatePacket;
import team.fishingtales.network.packet.OpenMiniGamePacket;
import team.fishingtales.progress.FishingAdvancements;
import team.fishingtales.quest.QuestManager;
import team.fishingtales.registry.ModDataComponents;
import team.fishingtales.registry.ModItems;
import team.fishingtales.registry.ModSounds;

public final class FishingSessionManager {
    /**
     * Input codes sent by the client: SLACK, STEADY and REEL are stored on the session, while
     * CANCEL ends it at once.
     */
    public static final int INPUT_SLACK = -1;
    public static final int INPUT_STEADY = 0;
    public static final int INPUT_REEL = 1;
    public static final int INPUT_CANCEL = 2;

    /**
     * One entry per player UUID; it is removed by finish or clear, and a player is in the mini
     * game exactly while an entry exists.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();

    private FishingSessionManager() {
    }

    /**
     * Returns true when the mini game takes over the catch. The main hand is checked before the
     * off hand. damageRodBy(0) keeps the vanilla catch from wearing the rod, since wear is applied
     * later by tick or catchFish.
     */
    public static boolean onItemFished(ItemFishedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return false;
        }
        StoryFishingRodItem rod;
        InteractionHand hand;
        if (player.getMainHandItem().getItem() instanceof StoryFishingRodItem mainRod) {
            rod = mainRod;
            hand = InteractionHand.MAIN_HAND;
        } else if (player.getOffhandItem().getItem() instanceof StoryFishingRodItem offhandRod) {
            rod = offhandRod;
            hand = InteractionHand.OFF_HAND;
        } else {
            return false;
        }

        if (begin(player, rod, hand, event.getHookEntity())) {
            event.damageRodBy(0);
            return true;
        }
        return false;
    }

    /**
     * The hook is discarded only after a successful start, so a refused start (no bait, no fish)
     * leaves it in place.
     */
    public static boolean begin(ServerPlayer player, StoryFishingRodItem rod, InteractionHand hand, FishingHook hook) {
        boolean started = beginAt(player, rod, hand, hook.blockPosition());
        if (started) {
            hook.discard();
        }
        return started;
    }

    /**
     * An already running session counts as started, so callers treat the catch as handled without
     * rolling a second fish. The session is stored before the open packet is sent.
     */
    public static boolean beginAt(ServerPlayer player, StoryFishingRodItem rod, InteractionHand hand, BlockPos fishingPos) {
        if (SESSIONS.containsKey(player.getUUID())) {
            return true;
        }
        FishingConditions conditions = FishingConditions.at(player.level(), fishingPos);
        BaitSelection bait = findBait(player, conditions);
        if (bait == null && FishingTalesConfig.REQUIRE_BAIT.get()) {
            player.displayClientMessage(Component.translatable("message.fishingtales.bait_required"), true);
            return false;
        }
        String baitId = bait == null ? "none" : bait.id();
        // The rarity bonus passed to the fish roll is rod base plus rod upgrades plus bait; a
        // missing bait or a bait without a definition adds 0.
        double baitRarity = bait == null || bait.definition() == null ? 0.0 : bait.definition().rarityBonus();
        ItemStack rodStack = player.getItemInHand(hand);
        double rodRarity = rod.rarityBonus() + RodUpgradeSystem.rarityBonus(rodStack);
        FishDefinition fish = FishRegistry.INSTANCE.select(conditions, baitId, rodRarity + baitRarity, player.getRandom());
        // No fish matches these conditions and bait, so the player is shown the biome, water type,
        // depth, time and weather that were checked.
        if (fish == null) {
            player.displayClientMessage(Component.translatable("message.fishingtales.no_fish_details",
                    Component.translatable("biome." + conditions.biome().replace(':', '.')),
                    Component.translatable("water_type.fishingtales." + conditions.waterType()),
                    conditions.depth(),
                    Component.translatable("time.fishingtales." + conditions.time()),
                    Component.translatable("weather.fishingtales." + conditions.weather())), true);
            return false;
        }
        double weight = randomBetween(player, fish.minWeight(), fish.maxWeight());
        double length = randomBetween(player, fish.minSize(), fish.maxSize());
        player.playSound(ModSounds.BITE.get(), 0.8F, 1.0F);
        // Effective line strength is the rod's base times its upgrade multiplier. The bait stack
        // reference is kept so finish can consume from that same stack.
        Session session = new Session(fish, conditions, baitId, weight, length, rod.lineStrength() * RodUpgradeSystem.lineStrengthMultiplier(rodStack), RodUpgradeSystem.reelingMultiplier(rodStack), hand, bait == null ? null : bait.stack(), bait == null ? null : bait.definition());
        SESSIONS.put(player.getUUID(), session);
        // Rare fish stay hidden in the mini game until the player has caught them once.
        boolean hidden = fish.isRare() && !FishingTalesConfig.REVEAL_RARE_FISH.get()
                && !JournalSavedData.get(player).hasCaught(player.getUUID(), fish.id());
        FishingNetwork.openMiniGame(player, new OpenMiniGamePacket(fish.id(), hidden, weight, length, baitId, conditions.weather(), fish.difficulty()));
        return true;
    }

    /**
     * Ignored without a session. Other values are clamped, so 5 becomes REEL and -3 becomes SLACK.
     * The stored input stays in effect on every tick until the next packet.
     */
    public static void input(ServerPlayer player, int input) {
        Session session = SESSIONS.get(player.getUUID());
        if (session == null) {
            return;
        }
        if (input == INPUT_CANCEL) {
            finish(player, session, "cancelled", false);
        } else {
            session.input = Mth.clamp(input, INPUT_SLACK, INPUT_REEL);
        }
    }

    public static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        if (!(event.player() instanceof ServerPlayer player)) {
            return;
        }
        Session session = SESSIONS.get(player.getUUID());
        if (session == null) {
            return;
        }
        // A dead or removed player's session is cleared without finish, so no bait is used and no
        // end packet is sent.
        if (!player.isAlive() || player.isRemoved()) {
            clear(player.getUUID());
            return;
        }
        tick(player, session);
    }

    /**
     * Steps run in a fixed order: fish force, tension, progress, low-tension counter, then the
     * line-break check before escape before catch. A tick that both fills progress and reaches the
     * break point counts as a line break. State is synced only if the session is still running.
     */
    private static void tick(ServerPlayer player, Session session) {
        session.ticks++;
        double difficulty = session.fish.difficulty();
        double fishForce = behaviorForce(session, player);
        // ticks - lastStrongPullSound > 15 keeps pull sounds at least 16 ticks apart.
        if (fishForce > 0.035 && session.ticks - session.lastStrongPullSound > 15) {
            player.playSound(ModSounds.STRONG_PULL.get(), 0.75F, 0.9F + player.getRandom().nextFloat() * 0.15F);
            session.lastStrongPullSound = session.ticks;
        }
        // At difficulty 5, reeling adds 0.013 + 0.0055 = 0.0185 per tick before fish force, slack
        // removes 0.020 and steady removes 0.0035.
        if (session.input == INPUT_REEL) {
            session.tension += 0.013 + difficulty * 0.0011;
        } else if (session.input == INPUT_SLACK) {
            session.tension -= 0.020;
        } else {
            session.tension -= 0.0035;
        }
        session.tension += fishForce;
        session.tension = Mth.clamp(session.tension, 0.0, 1.25);

        // Progress only grows while reeling with the tension inside the safe band.
        double safeMin = 0.23 + difficulty * 0.008;
        // At difficulty 5 the band is 0.27 to 0.74. Gain is 0.0048 / 1.25 = 0.00384 per tick with
        // both multipliers at 1, so about 261 reeling ticks fill progress. Below the band,
        // progress decays whatever the input; above it, progress holds.
        double safeMax = 0.80 - difficulty * 0.012;
        if (session.input == INPUT_REEL && session.tension >= safeMin && session.tension <= safeMax) {
            double gain = 0.0048 / (0.75 + difficulty * 0.10) * FishingTalesConfig.PROGRESS_MULTIPLIER.get() * session.reelingMultiplier;
            session.progress = Math.min(1.0, session.progress + gain);
        } else if (session.tension < safeMin) {
            session.progress = Math.max(0.0, session.progress - 0.0018);
        }

        // The counter rises by 1 per low tick and falls by 2 per other tick, never below 0, so
        // brief dips don't add up to an escape.
        if (session.tension < FishingTalesConfig.ESCAPE_THRESHOLD.get()) {
            session.lowTensionTicks++;
        } else {
            session.lowTensionTicks = Math.max(0, session.lowTensionTicks - 2);
        }

        // The cap of 1.18 sits below the tension maximum of 1.25, so the clamp never hides a
        // break. A threshold of 1.0 with strength 1.5 gives 1.18.
        double breakPoint = Math.min(1.18, FishingTalesConfig.LINE_BREAK_THRESHOLD.get() * session.lineStrength);
        if (session.tension >= breakPoint) {
            // The rod takes 3 damage only if a story rod is still in the session's hand.
            if (player.getItemInHand(session.hand).getItem() instanceof StoryFishingRodItem) player.getItemInHand(session.hand).hurtAndBreak(3, player, session.hand.asEquipmentSlot());
            player.playSound(ModSounds.LINE_BREAK.get(), 1.0F, 0.8F);
            finish(player, session, "line_break", false);
            return;
        }
        if (session.lowTensionTicks >= FishingTalesConfig.ESCAPE_GRACE_TICKS.get()) {
            finish(player, session, "escaped", false);
            return;
        }
        if (session.progress >= 1.0) {
            catchFish(player, session);
            return;
        }

        if (session.ticks % FishingTalesConfig.STATE_SYNC_INTERVAL.get() == 0) {
            // Phase runs 0 to 3, so progress 0.5 gives phase 2. Line health is the share left
            // before breaking: tension 0.59 against 1.18 gives 0.5.
            int phase = Math.min(3, (int) (session.progress * 4.0));
            double lineHealth = Mth.clamp(1.0 - session.tension / breakPoint, 0.0, 1.0);
            FishingNetwork.state(player, new MiniGameStatePacket(session.tension, session.progress, lineHealth, phase));
        }
        // Warning sound every 45 ticks while tension stays above 0.78.
        if (session.ticks % 45 == 0 && session.tension > 0.78) {
            player.playSound(ModSounds.TENSION.get(), 0.4F, 1.0F + (float) session.tension * 0.2F);
        }
    }

    /**
     * Extra tension added each tick by the fish. wave runs from -1 to 1, so wave-based behaviors
     * can lower tension too. With non-negative difficulty only a SHARP_JERKS spike exceeds 0.035
     * and plays the strong pull sound: at difficulty 5 it adds 0.071 every max(18, 35) = 35 ticks.
     * DIVE pulls harder while progress is between 0.45 and 0.80, SIDE_DASHES spikes on 2.5% of
     * ticks, and MULTI_PHASE strengthens at progress 0.33 and 0.70.
     */
    private static double behaviorForce(Session session, ServerPlayer player) {
        double difficulty = session.fish.difficulty();
        double wave = Math.sin(session.ticks * (0.06 + difficulty * 0.006));
        return switch (session.fish.behavior()) {
            case CALM -> 0.0025 + wave * 0.0020;
            case SHARP_JERKS -> 0.0010 + (session.ticks % Math.max(18, 50 - session.fish.difficulty() * 3) == 0 ? 0.055 + difficulty * 0.003 : 0.0);
            case DIVE -> 0.0040 + (session.progress > 0.45 && session.progress < 0.80 ? 0.006 : 0.0);
            case SIDE_DASHES -> wave * 0.0090 + (player.getRandom().nextFloat() < 0.025F ? 0.025 : 0.0);
            case MULTI_PHASE -> session.progress < 0.33 ? 0.0020 + wave * 0.003
                    : session.progress < 0.70 ? 0.0070 + wave * 0.008
                    : 0.0100 + wave * 0.012;
        };
    }

    /**
     * A fish id without a registered item ends the session as invalid_fish. The caught item
     * carries the rolled weight and length and is dropped if the inventory is full. The journal,
     * advancements and quests are all updated before finish removes the session.
     */
    private static void catchFish(ServerPlayer player, Session session) {
        RegistryObject<Item> fishObject = ModItems.FISH.get(session.fish.id());
        if (fishObject == null) {
            finish(player, session, "invalid_fish", false);
            return;
        }
        ItemStack stack = new ItemStack(fishObject.get());
        stack.set(ModDataComponents.FISH_WEIGHT.get(), session.weight);
        stack.set(ModDataComponents.FISH_LENGTH.get(), session.length);
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
        if (player.getItemInHand(session.hand).getItem() instanceof StoryFishingRodItem) player.getItemInHand(session.hand).hurtAndBreak(1, player, session.hand.asEquipmentSlot());
        // Difficulty 5 gives 6 experience points.
        player.giveExperiencePoints(1 + session.fish.difficulty());
        JournalSavedData.get(player).record(player, session.fish.id(), session.weight, session.length, session.conditions.biome(), session.bait, session.conditions.weather());
        FishingAdvancements.onCatch(player, session.weight);
        QuestManager.onCatch(player, session.fish, session.conditions, session.bait);
        player.playSound(ModSounds.CATCH_SUCCESS.get(), 1.0F, 1.0F);
        finish(player, session, "success", true);
    }

    /**
     * remove(key, session) succeeds only while this exact session is registered. A repeated
     * finish, or one after clear, therefore uses no bait and sends no end packet.
     */
    private static void finish(ServerPlayer player, Session session, String result, boolean success) {
        if (!SESSIONS.remove(player.getUUID(), session)) {
            return;
        }
        // Bait is always used up on success; otherwise it is lost with the bait's loss chance.
        if (!player.getAbilities().instabuild && session.baitStack != null && !session.baitStack.isEmpty()) {
            double lossChance = session.baitDefinition == null ? 1.0 : session.baitDefinition.lossChance();
            if (success || player.getRandom().nextDouble() < lossChance) {
                BaitItem.useOnce(session.baitStack);
            }
        }
        FishingNetwork.end(player, result);
    }

    /**
     * Drops the session without bait use or a client end packet.
     */
    public static void clear(UUID playerId) {
        SESSIONS.remove(playerId);
    }

    public static int activeSessions() {
        return SESSIONS.size();
    }

    /**
     * Picks the first bait in inventory order that suits the conditions and has a matching fish. A
     * bait id with no registered definition skips the condition check but still needs a matching
     * fish; its selection then gives 0 rarity and loss chance 1.
     */
    private static BaitSelection findBait(ServerPlayer player, FishingConditions conditions) {
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.getItem() instanceof BaitItem bait) {
                BaitDefinition definition = BaitRegistry.INSTANCE.get(bait.baitId());
                if (definition != null && !definition.worksAt(conditions)) {
                    continue;
                }
                if (FishRegistry.INSTANCE.hasMatchingFish(conditions, bait.baitId())) {
                    return new BaitSelection(bait.baitId(), stack, definition);
                }
            }
        }
        return null;
    }

    /**
     * Ticks taken off the lure wait: 400 times the first usable bait's bite speed bonus, rounded,
     * so 0.25 gives 100. With no targeted fluid, any bait with a definition counts. Unlike
     * findBait, bait without a definition is skipped. Returns 0 without usable bait.
     */
    public static int baitLureReductionTicks(ServerPlayer player, BlockPos targetedFluid) {
        FishingConditions conditions = targetedFluid == null ? null : FishingConditions.at(player.level(), targetedFluid);
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.getItem() instanceof BaitItem bait) {
                BaitDefinition definition = BaitRegistry.INSTANCE.get(bait.baitId());
                if (definition != null && (conditions == null || (definition.worksAt(conditions)
                        && FishRegistry.INSTANCE.hasMatchingFish(conditions, bait.baitId())))) {
                    return (int) Math.round(400.0 * definition.biteSpeedBonus());
                }
            }
        }
        return 0;
    }

    private static double randomBetween(ServerPlayer player, double min, double max) {
        // Uniform in [min, max), so weight and length never exceed the fish's maximum.
        return min + player.getRandom().nextDouble() * (max - min);
    }

    /**
     * Bait chosen when a session starts; definition is null for an unregistered bait id.
     */
    private record BaitSelection(String id, ItemStack stack, BaitDefinition definition) {
    }

    /**
     * Per-player state: the rolled catch and rod stats are fixed at start, while input, ticks,
     * tension, progress and the counters change each tick.
     */
    private static final class Session {
        private final FishDefinition fish;
        private final FishingConditions conditions;
        private final String bait;
        private final double weight;
        private final double length;
        private final double lineStrength;
        private final InteractionHand hand;
        private final ItemStack baitStack;
        private final BaitDefinition baitDefinition;
        private final double reelingMultiplier;
        private int input;
        private int ticks;
        /**
         * Starting at -100 lets the first strong pull sound play at once.
         */
        private int lastStrongPullSound = -100;
        private int lowTensionTicks;
        /**
         * Tension starts at 0.48 and progress at 0, so the player must reel to reach the safe
         * band's progress gain.
         */
        private double tension = 0.48;
        private double progress;

        private Session(FishDefinition fish, FishingConditions conditions, String bait, double weight, double length,
                        double lineStrength, double reelingMultiplier, InteractionHand hand, ItemStack baitStack,
                        BaitDefinition baitDefinition) {
            this.fish = fish;
            this.conditions = conditions;
            this.bait = bait;
            this.weight = weight;
            this.length = length;
            this.lineStrength = lineStrength;
            this.hand = hand;
            this.baitStack = baitStack;
            this.baitDefinition = baitDefinition;
            this.reelingMultiplier = reelingMultiplier;
        }
    }
}
