/*
 * Checks the client helper API against the mod's items and the game's types: tool and bow hand
 * transforms, IItemRenderer defaults, BakedQuad unpacking, the colour-replacing consumer, the
 * IColored handlers, operation numbering and ResourceUtils. Where a consumer is needed, a
 * java.lang.reflect.Proxy records each call as a string, so assertions compare the exact calls and
 * arguments.
 */
package miko.nova.mikoend.api;

import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;
import static com.mojang.blaze3d.vertex.DefaultVertexFormat.*;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import miko.nova.mikoend.api.client.model.IVertexConsumer;
import miko.nova.mikoend.api.client.model.PerspectiveModelState;
import miko.nova.mikoend.api.client.render.buffer.ColoredVertexConsumer;
import miko.nova.mikoend.api.client.render.item.IItemRenderer;
import miko.nova.mikoend.api.client.render.pipeline.IVertexOperation;
import miko.nova.mikoend.api.client.util.ResourceUtils;
import miko.nova.mikoend.api.iface.IBowTransform;
import miko.nova.mikoend.api.iface.IColored;
import miko.nova.mikoend.api.iface.IToolTransform;
import miko.nova.mikoend.init.MikoModItems;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ApiHelpersTest {
    private static final float D = (float) Math.PI / 180;

    /**
     * Only the model state and an empty renderItem are supplied, so every other method the tests
     * call on this object runs IItemRenderer's default code.
     */
    private static IItemRenderer model(PerspectiveModelState state) {
        return new IItemRenderer() {
            public PerspectiveModelState getModelState() { return state; }
            public void renderItem(ItemStack s, ItemDisplayContext c, PoseStack p, MultiBufferSource b, int l, int o) { }
        };
    }

    /**
     * Applies the state's transform for one context to a fresh PoseStack and returns the resulting
     * matrix; applyTransform must hand back the renderer it was called on.
     */
    private static Matrix4f pose(PerspectiveModelState state, ItemDisplayContext context, boolean leftFlip) {
        PoseStack stack = new PoseStack();
        IItemRenderer model = model(state);
        assertSame(model, model.applyTransform(context, stack, leftFlip));
        return stack.pose();
    }

    /**
     * Builds an expected matrix as translate, rotate X-Y-Z, then scale, with translations in
     * sixteenths and angles in degrees; for example, ty 4 moves the matrix 0.25 up.
     */
    private static Matrix4f hand(float tx, float ty, float tz, float rx, float ry, float rz, float s) {
        return new Matrix4f().translate(tx / 16, ty / 16, tz / 16).rotateXYZ(rx * D, ry * D, rz * D).scale(s);
    }

    /**
     * Compares every element within 1e-5 rather than exactly, so float rounding between the two
     * ways of building a matrix does not fail the test.
     */
    private static void assertPose(Matrix4f expected, Matrix4f actual) {
        assertTrue(expected.equals(actual, 1e-5f), () -> "expected " + expected + " got " + actual);
    }

    @Test
    void toolsAndBowHoldTheGameHandTransformsAppliedToThePose() {
        ModLoader.load();
        PerspectiveModelState tool = ((IToolTransform) MikoModItems.BEGINNING_LAST_END_SWORD.get()).getToolTransform();
        assertSame(tool, ((IToolTransform) MikoModItems.LAST_END_PICKAXE.get()).getToolTransform());
        PerspectiveModelState bow = ((IBowTransform) MikoModItems.BEGINNING_LAST_END_BOW.get()).getToolTransform();
        Matrix4f firstPerson = hand(1.13f, 3.2f, 1.13f, 0, -90, 25, 0.68f);
        assertPose(hand(0, 4, 0.5f, 0, -90, 55, 0.85f), pose(tool, THIRD_PERSON_RIGHT_HAND, false));
        assertPose(firstPerson, pose(tool, FIRST_PERSON_RIGHT_HAND, false));
        assertPose(hand(-1, -2, 2.5f, -80, 260, -40, 0.9f), pose(bow, THIRD_PERSON_RIGHT_HAND, false));
        assertPose(firstPerson, pose(bow, FIRST_PERSON_RIGHT_HAND, false));
        // Left hands are the right hands mirrored in x; a left-hand flip adds a half turn about y.
        Matrix4f mirror = new Matrix4f().scale(-1, 1, 1);
        for (PerspectiveModelState state : List.of(tool, bow)) {
            for (ItemDisplayContext right : List.of(THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_RIGHT_HAND)) {
                ItemDisplayContext left = valueOf(right.name().replace("RIGHT", "LEFT"));
                // Multiplying the right-hand pose by the x mirror on both sides gives its
                // reflection through the plane x = 0.
                Matrix4f mirrored = new Matrix4f(mirror).mul(pose(state, right, false)).mul(mirror);
                assertPose(mirrored, pose(state, left, false));
                // rotateY changes mirrored in place, so it must run after the assertion above has
                // used the unrotated matrix.
                assertPose(mirrored.rotateY(180 * D), pose(state, left, true));
            }
        }
        // A context without a transform, and a model without a state, leave the pose as it is.
        assertPose(new Matrix4f(), pose(tool, GUI, false));
        // With no state, even a set leftFlip leaves the identity, so the half turn is never added
        // on its own.
        assertPose(new Matrix4f(), pose(null, THIRD_PERSON_RIGHT_HAND, true));
    }

    @Test
    void itemRendererReportsNoQuadsAndTheMissingSprite() {
        IItemRenderer model = model(null);
        assertTrue(model.m_213637_(null, Direction.UP, null).isEmpty());
        assertTrue(model.m_7521_());
        TextureAtlasSprite sprite = model.m_6160_();
        assertEquals("minecraft:missingno in minecraft:textures/atlas/blocks.png", sprite.name() + " in " + sprite.atlasLocation());
    }

    @Test
    void bakedQuadIsPutVertexByVertexInTheConsumerFormat() {
        // Block format per vertex: x y z, rgba bytes, u v, light shorts, normal bytes + padding.
        int[] data = new int[32];
        // Each vertex takes eight ints, the block format's 32 bytes, so four vertices fill all 32
        // entries.
        for (int v = 0; v < 4; v++) {
            // Colour 0xFF3300FF is read from its low byte up as FF, 00, 33, FF, giving 1.0, 0.0,
            // 0.2, 1.0. Normal 0x7F00 gives bytes 0, 127, 0, which becomes 0.0, 1.0, 0.0. The
            // light int splits into the shorts 240 and 15.
            int[] vertex = {Float.floatToIntBits(v), Float.floatToIntBits(v + 0.5f), Float.floatToIntBits(-v), 0xFF3300FF,
                    Float.floatToIntBits(0.25f), Float.floatToIntBits(0.75f), (15 << 16) | 240, 0x7F00};
            System.arraycopy(vertex, 0, data, v * 8, 8);
        }
        TextureAtlasSprite sprite = new TextureAtlasSprite(null, new ResourceLocation("a:b"));
        // The elements are listed in an order unlike the block format's, so put indexes 0 to 3
        // follow this list: normal, position, light, colour.
        VertexFormat format = new VertexFormat(List.of(ELEMENT_NORMAL, ELEMENT_POSITION, ELEMENT_UV2, ELEMENT_COLOR));
        List<String> calls = new ArrayList<>();
        IVertexConsumer consumer = (IVertexConsumer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IVertexConsumer.class},
                (proxy, m, args) -> {
                    // Default methods run their real code. Every other call is recorded as its
                    // name plus either the element index and values, or its first argument, with
                    // the sprite recorded as nothing.
                    if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
                    if (m.getName().equals("getVertexFormat")) return format;
                    calls.add(m.getName() + (args[args.length - 1] instanceof float[] f ? args[0] + Arrays.toString(f) : args[0] == sprite ? "" : args[0]));
                    return null;
                });
        consumer.put(new BakedQuad(data, 2, Direction.NORTH, sprite, true));
        assertEquals(List.of("setTexture", "setQuadOrientationNORTH", "setQuadTint2", "setApplyDiffuseLightingtrue",
                "put0[0.0, 1.0, 0.0]", "put1[0.0, 0.5, 0.0]", "put2[240.0, 15.0]", "put3[1.0, 0.0, 0.2, 1.0]"), calls.subList(0, 8));
        // Four setup calls then four puts per vertex make 20 records, so from index 16 on is
        // vertex 3, at position 3.0, 3.5, -3.0.
        assertEquals(List.of("put0[0.0, 1.0, 0.0]", "put1[3.0, 3.5, -3.0]", "put2[240.0, 15.0]", "put3[1.0, 0.0, 0.2, 1.0]"), calls.subList(16, calls.size()));
    }

    @Test
    void coloredConsumerReplacesTheColourAndSwallowsDefaultColour() {
        List<String> calls = new ArrayList<>();
        VertexConsumer delegate = (VertexConsumer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{VertexConsumer.class},
                (proxy, m, args) -> { calls.add(m.getName() + Arrays.toString(args)); return proxy; });
        // Colour 0.5, 1, 0 reaches the delegate as 127, 255, 0 in place of the caller's 9, 9, 9,
        // while alpha 40 is kept; 0.5 * 255 = 127.5 comes out as 127.
        VertexConsumer colored = new ColoredVertexConsumer(delegate, 0.5f, 1, 0);
        // Each chained call must return the wrapper, not the proxy that the delegate returns.
        assertSame(colored, colored.m_5483_(1, 2, 3).m_6122_(9, 9, 9, 40).m_7421_(0.5f, 1).m_7122_(3, 4).m_7120_(5, 6).m_5601_(0, 1, 0));
        colored.m_7404_(1, 2, 3, 4);
        colored.m_141991_();
        colored.m_5752_();
        // Having no record for m_7404_ or m_141991_ shows the wrapper does not pass them on.
        // m_5752_ takes no arguments, which the proxy receives as null.
        assertEquals(List.of("m_5483_[1.0, 2.0, 3.0]", "m_6122_[127, 255, 0, 40]", "m_7421_[0.5, 1.0]", "m_7122_[3, 4]",
                "m_7120_[5, 6]", "m_5601_[0.0, 1.0, 0.0]", "m_5752_null"), calls);
    }

    static class ColoredBlock extends Block implements IColored {
        ColoredBlock() { super(BlockBehaviour.Properties.m_284310_()); }
        public int getColor(int tintIndex) { return 0x00FF00 + tintIndex; }
    }

    static class ColoredItem extends Item implements IColored {
        ColoredItem() { super(new Item.Properties()); }
        public int getColor(int tintIndex, ItemStack stack) { return 0xABC000 + tintIndex; }
    }

    @Test
    void colourHandlersAskTheBlockOrItemBehindThem() {
        Block block = new ColoredBlock();
        assertEquals(0x00FF01, new IColored.BlockColors().m_92566_(block.m_49966_(), null, null, 1));
        assertEquals(0xABC002, new IColored.ItemColors().m_92671_(new ItemStack(new ColoredItem()), 2));
        // The item-block handler answers with the colour of the block behind the BlockItem: tint 3
        // gives 0x00FF00 + 3.
        assertEquals(0x00FF03, new IColored.ItemBlockColors().m_92671_(new ItemStack(new BlockItem(block, new Item.Properties())), 3));
    }

    @Test
    void vertexOperationsAreNumberedInOrder() {
        // Starting from the current count keeps the test independent of operations already
        // registered; each registration returns the count before it and raises it by one.
        int count = IVertexOperation.operationCount();
        assertEquals(count, IVertexOperation.registerOperation());
        assertEquals(count + 1, IVertexOperation.registerOperation());
        assertEquals(count + 2, IVertexOperation.operationCount());
    }

    @Test
    void resourcesAreReadThroughTheClientResourceManager() throws Exception {
        ResourceLocation sounds = new ResourceLocation("miko_cosmic", "sounds.json");
        List<String> lines = ResourceUtils.loadResource(ResourceUtils.getResourceManager(), sounds);
        assertEquals(List.of("{", "  \"end_hit\": {"), lines.subList(0, 2));
        assertEquals(lines, ResourceUtils.getResource("miko_cosmic:sounds.json").m_215508_().lines().toList());
        // For a missing file, loadResource throws a RuntimeException carrying the
        // FileNotFoundException as its cause, while getResource throws the FileNotFoundException
        // itself.
        RuntimeException missing = assertThrows(RuntimeException.class,
                () -> ResourceUtils.loadResource(ResourceUtils.getResourceManager(), new ResourceLocation("miko_cosmic", "none.mtl")));
        assertInstanceOf(FileNotFoundException.class, missing.getCause());
        assertThrows(FileNotFoundException.class, () -> ResourceUtils.getResource("miko_cosmic:none.mtl"));
    }
}
