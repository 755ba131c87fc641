/*
 * Plays the big workbench through a TestGame: the block is placed from its item and opened with an
 * empty hand, stacks are carried into grid slots with PICKUP clicks, and the server is ticked
 * before a result is read. Menu slots 0 to 80 form the grid and 81 is the result. Inventory
 * indices 9 to 35 follow as slots 82 to 108, 109 slots in all; for example, inventory index 20 is
 * slot 93.
 */
package miko.nova.mikoend.blocks.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import io.netty.buffer.Unpooled;
import miko.nova.mikoend.TestGame;
import miko.nova.mikoend.client.screen.BigWorkbenchScreen;
import miko.nova.mikoend.init.MikoModBlocks;
import miko.nova.mikoend.init.MikoModItems;
import miko.nova.mikoend.init.ModMenuTypes;
import miko.nova.mikoend.init.ModRecipes;
import miko.nova.mikoend.menu.BigWorkbenchMenu;
import miko.nova.mikoend.recipes.BigWorkbenchRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BigWorkbenchTest {
    private static final BlockPos POS = new BlockPos(1, 0, 1);
    /**
     * JUnit makes a new test instance per method by default, so every test gets its own game,
     * level and player.
     */
    private final TestGame game = new TestGame();
    private final ServerPlayer player = game.player("crafter");
    private final Item diamond = MikoModItems.LAST_END_DIAMOND.get(), stick = MikoModItems.CRYSTAL_STICK.get();

    /** Places the workbench from its item, then right-clicks it with an empty hand. */
    private BigWorkbenchMenu open() {
        ItemStack platform = new ItemStack(MikoModItems.END_ILLUSION_CREATION_PLATFORM.get());
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false);
        player.gameMode.useItemOn(player, game.level, platform, InteractionHand.MAIN_HAND, hit);
        assertTrue(platform.m_41619_());
        assertSame(MikoModBlocks.BIG_WORKBENCH.get(), game.level.m_8055_(POS).m_60734_());
        player.gameMode.useItemOn(player, game.level, ItemStack.f_41583_, InteractionHand.MAIN_HAND, hit);
        return (BigWorkbenchMenu) player.containerMenu;
    }

    /** Carries a stack from the first inventory row (menu slot 82) to a grid slot with two PICKUP clicks. */
    private void put(BigWorkbenchMenu menu, int slot, Item item, int count) {
        player.m_150109_().m_6836_(9, new ItemStack(item, count));
        // The first click lifts the whole stack from inventory index 9 onto the cursor, and the
        // second drops it into the grid slot.
        menu.clicked(82, 0, ClickType.PICKUP, player);
        menu.clicked(slot, 0, ClickType.PICKUP, player);
    }

    /** The sword's pattern with its top-left corner at row 4, column 5. */
    private BigWorkbenchMenu filled(int count) {
        BigWorkbenchMenu menu = open();
        // Slots 42, 51 and 60 are 9 apart, so diamond, diamond and stick stand in one column on
        // three consecutive rows.
        put(menu, 42, diamond, count);
        put(menu, 51, diamond, count);
        put(menu, 60, stick, count);
        return menu;
    }

    private Item result(BigWorkbenchMenu menu) {
        return menu.f_38839_.get(81).m_7993_().m_41720_();
    }

    private boolean gridEmpty(BigWorkbenchMenu menu) {
        // The range 0 to 81 includes the result slot, so an uncollected result also counts as not
        // empty.
        return menu.f_38839_.subList(0, 82).stream().noneMatch(slot -> slot.m_6657_());
    }

    @Test
    void placeOpenFillTickAndTakeTheSword() {
        BigWorkbenchMenu menu = filled(1);
        assertEquals(1, menu.containerId, "the menu opens once");
        assertEquals(109, menu.f_38839_.size());
        assertTrue(menu.m_6875_(player));
        // The server menu's grid slots sit on the block entity itself, so clicks change the block
        // entity's contents.
        assertSame(game.level.m_7702_(POS), menu.f_38839_.get(0).container);
        game.tick(1);
        assertSame(MikoModItems.BEGINNING_LAST_END_SWORD.get(), result(menu));
        menu.clicked(81, 0, ClickType.PICKUP, player);
        assertSame(MikoModItems.BEGINNING_LAST_END_SWORD.get(), menu.getCarried().m_41720_());
        // One of each grid item is used, and with one in each slot nothing is left, the result
        // slot included.
        assertTrue(gridEmpty(menu));
    }

    @Test
    void anExtraOrWrongItemGivesNoResult() {
        BigWorkbenchMenu menu = filled(1);
        // A stick in slot 0, outside the pattern, makes the grid match nothing.
        put(menu, 0, stick, 1);
        game.tick(1);
        assertFalse(menu.f_38839_.get(81).m_6657_());
        menu.clicked(0, 0, ClickType.PICKUP, player);
        // Returning that stick to slot 82 leaves the bare pattern, which matches again after a
        // tick.
        menu.clicked(82, 0, ClickType.PICKUP, player);
        game.tick(1);
        assertSame(MikoModItems.BEGINNING_LAST_END_SWORD.get(), result(menu));
        menu.clicked(60, 0, ClickType.PICKUP, player);
        menu.clicked(83, 0, ClickType.PICKUP, player);
        // The stick moves to slot 83 and a diamond takes its place: the right shape with a wrong
        // item also gives nothing.
        put(menu, 60, diamond, 1);
        game.tick(1);
        assertFalse(menu.f_38839_.get(81).m_6657_());
    }

    @Test
    void shiftClicksCraftWhileTheGridMatchesAndMoveStacksBetweenGridAndInventory() {
        BigWorkbenchMenu menu = filled(2);
        game.tick(1);
        // With two of each ingredient, one shift-click keeps crafting while the grid matches,
        // leaving two swords and an empty grid.
        menu.clicked(81, 0, ClickType.QUICK_MOVE, player);
        Inventory inventory = player.m_150109_();
        assertEquals(2, inventory.f_35974_.stream().filter(s -> s.m_41720_() == MikoModItems.BEGINNING_LAST_END_SWORD.get()).count());
        assertTrue(gridEmpty(menu));
        inventory.m_6836_(20, new ItemStack(diamond, 5));
        // Shift-clicking slot 93, inventory index 20, moves all five diamonds into grid slot 0.
        menu.clicked(93, 0, ClickType.QUICK_MOVE, player);
        assertEquals(5, menu.f_38839_.get(0).m_7993_().m_41613_());
        assertFalse(menu.f_38839_.get(93).m_6657_());
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(gridEmpty(menu));
        assertEquals(5, inventory.f_35974_.stream().filter(s -> s.m_41720_() == diamond).mapToInt(ItemStack::m_41613_).sum());
    }

    @Test
    void aResultPartlyMovedTakesNothingFromTheGridUntilAnotherOutputFits() {
        BigWorkbenchMenu menu = open();
        Item ingot = MikoModItems.ENDING_INGOT.get(), nugget = MikoModItems.ENDING_NUGGET.get();
        put(menu, 40, ingot, 3);
        game.tick(1);
        Inventory inventory = player.m_150109_();
        // The hotbar, indices 0 to 8, is not in the menu, so with 10 to 35 full the result can
        // only go onto the 50 nuggets at index 9, up to a stack of 64.
        for (int slot = 10; slot < 36; slot++) inventory.m_6836_(slot, new ItemStack(Items.f_42415_, 64));
        inventory.m_6836_(9, new ItemStack(nugget, 50));
        menu.clicked(81, 0, ClickType.QUICK_MOVE, player);
        // 14 nuggets fit; the 26 left leave no room for 40 more.
        assertEquals(List.of(3, 26), List.of(menu.f_38839_.get(40).m_7993_().m_41613_(), menu.f_38839_.get(81).m_7993_().m_41613_()));
        // Picking up the 26 still in the result charges one ingot, 3 down to 2, and the result
        // refills with a new 40.
        menu.clicked(81, 0, ClickType.PICKUP, player);
        assertEquals(List.of(2, 40), List.of(menu.f_38839_.get(40).m_7993_().m_41613_(), menu.f_38839_.get(81).m_7993_().m_41613_()));
        assertEquals(26, menu.getCarried().m_41613_());
    }

    @Test
    void theGridAndCraftTimeAreSavedAndLoaded() {
        filled(3);
        // Three of each ingredient and five ticks; the check reads CraftTime from a reloaded
        // entity's save, so the value must survive both writing and reading.
        game.tick(5);
        BigWorkbenchBlockEntity be = (BigWorkbenchBlockEntity) game.level.m_7702_(POS);
        CompoundTag tag = new CompoundTag();
        be.m_183515_(tag);
        BigWorkbenchBlockEntity loaded = new BigWorkbenchBlockEntity(POS, be.getBlockState());
        loaded.m_142466_(tag);
        CompoundTag again = new CompoundTag();
        loaded.m_183515_(again);
        assertEquals(5, again.m_128451_("CraftTime"));
        // Stacks are compared by toString, count then id, for example 3 miko_cosmic:crystal_stick
        // for slot 60.
        for (int slot = 0; slot < 82; slot++) assertEquals(be.m_8020_(slot).toString(), loaded.m_8020_(slot).toString());
        assertEquals("3 miko_cosmic:crystal_stick", loaded.m_8020_(60).toString());
    }

    @Test
    void theSerializerNetworkRoundTripGivesAnEqualRecipe() {
        ResourceLocation id = new ResourceLocation("miko_cosmic", "beginning_last_end_sword");
        BigWorkbenchRecipe recipe = (BigWorkbenchRecipe) game.server.m_129894_().byKey(id).orElseThrow();
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        ModRecipes.BIG_WORKBENCH_SERIALIZER.get().m_6178_(buffer, recipe);
        BigWorkbenchRecipe back = ModRecipes.BIG_WORKBENCH_SERIALIZER.get().m_8005_(id, buffer);
        // Width and height 3, 3 are checked only on the decoded recipe. Ingredients are compared
        // through toJson, whose Gson elements compare by value.
        assertEquals(List.of(recipe.m_6076_(), 3, 3, recipe.getResult().toString(), recipe.getIngredientsList().stream().map(i -> i.toJson()).toList()),
                List.of(back.m_6076_(), back.getRecipeWidth(), back.getRecipeHeight(), back.getResult().toString(), back.getIngredientsList().stream().map(i -> i.toJson()).toList()));
    }

    @Test
    void theMenuTypeBuildsClientAndServerMenusAndTheScreenRenders() {
        open();
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(POS);
        BigWorkbenchMenu server = ModMenuTypes.BIG_WORKBENCH_MENU.get().create(7, player.m_150109_(), data);
        assertSame(game.level.m_7702_(POS), server.f_38839_.get(0).container);
        Screen screen = MenuScreens.create(ModMenuTypes.BIG_WORKBENCH_MENU.get(), player.m_150109_(), 8, Component.m_237113_("t"));
        BigWorkbenchMenu client = ((BigWorkbenchScreen) screen).getMenu();
        // The screen's menu is not built on the block entity, so its grid container differs while
        // the slot count stays 109.
        assertNotSame(game.level.m_7702_(POS), client.f_38839_.get(0).container);
        assertEquals(109, client.f_38839_.size());
        screen.init(Minecraft.m_91087_(), 400, 300);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0f);
        // The 250x248 background is centred on the 400x300 screen: (400 - 250) / 2 = 75 and (300 -
        // 248) / 2 = 26.
        assertTrue(graphics.drawn.contains("blit miko_cosmic:textures/gui/big_workbench.png 75,26 250x248 uv 0,0"));
        assertTrue(graphics.drawn.contains("drawString \"终焉合成台\" 8,6 #404040"));
    }
}
