/*
 * A custom arrow entity that destroys blocks on impact and acts differently against living
 * targets. When it strikes a block in a fixed set, the server spawns particles and sounds,
 * destroys that block and counts the hit, and the fifth such hit removes the arrow with a larger
 * burst. Other blocks get a small spark effect plus the parent handling. A hit on a non-player
 * living target sets its health to zero through EcaAPI and spawns lightning. Every server-side
 * branch first checks that f_46443_ is false, and the per-tick trail runs only when it is true.
 */
package miko.nova.mikoend.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import miko.nova.mikoend.init.ModEntities;

import net.eca.api.EcaAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 特殊な矢
 * プレイヤーには通常のダメージ、それ以外のエンティティには退魔の雷属性を持つ
 * 特定のブロックに当たると破壊音を立てて破壊し、最大数まで貫通する
 */
public class BeginningLastEndArrow extends AbstractArrow {

    // 破壊可能なブロックのセット
    private static final Set<Block> DESTROYABLE_BLOCKS = new HashSet<>(Arrays.asList(
            Blocks.f_50440_,
            Blocks.f_50493_,
            Blocks.f_50546_,
            Blocks.f_152549_,
            Blocks.f_49992_,
            Blocks.f_49993_,
            Blocks.f_49994_,
            Blocks.f_50069_,
            Blocks.f_50652_,
            Blocks.f_50334_,
            Blocks.f_50228_,
            Blocks.f_50122_,
            Blocks.f_152496_,
            Blocks.f_152550_,
            Blocks.f_50134_,
            Blocks.f_50259_,
            Blocks.f_50127_,
            Blocks.f_50125_,
            Blocks.f_50126_,
            Blocks.f_50354_,
            Blocks.f_50129_,
            Blocks.f_220864_,
            Blocks.f_50062_,
            Blocks.f_50394_,
            Blocks.f_49999_,
            Blocks.f_50000_,
            Blocks.f_50001_,
            Blocks.f_50002_,
            Blocks.f_50003_,
            Blocks.f_50004_,
            Blocks.f_220832_,
            Blocks.f_50695_,
            Blocks.f_50686_
    ));

    /**
     * Per-instance count of destroyed blocks from DESTROYABLE_BLOCKS; starts at zero and is only
     * incremented inside the server-side branch of the block-hit handler.
     */
    private int blocksHit = 0;
    /**
     * Compared after incrementing: hits one to four get the penetration effect, and the fifth hit
     * triggers the final explosion and removal.
     */
    private static final int MAX_BLOCKS_HIT = 5; // 最大5ブロックまで破壊可能

    /**
     * Both constructors pass true to m_20242_, so an arrow behaves the same whether it is built
     * from just a type and level or from a shooter.
     */
    public BeginningLastEndArrow(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);
    }

    /**
     * Uses the registered entity type from ModEntities and records the shooter through m_5602_
     * after the parent constructor has run.
     */
    public BeginningLastEndArrow(Level level, LivingEntity shooter, ItemStack bow) {
        super(ModEntities.BEGINNING_LAST_END_ARROW.get(), shooter, level);
        this.m_20242_(true);
        this.m_5602_(shooter);
    }

    /**
     * Handles a block hit in one of three ways: a destroyable block on the server is destroyed and
     * the method returns before the parent runs; any other block on the server gets a spark
     * effect, then the parent handling; on the client only the parent handling runs.
     */
    @Override
    protected void m_8060_(BlockHitResult result) {
        Level level = this.m_9236_();
        BlockPos hitPos = result.m_82425_();
        BlockState hitState = level.m_8055_(hitPos);
        Block hitBlock = hitState.m_60734_();

        // 破壊可能なブロックかチェック
        if (DESTROYABLE_BLOCKS.contains(hitBlock) && !level.f_46443_) {
            // The exact hit vector places all particles, while the block position is used for the
            // sounds and for destroying the block.
            Vec3 hitVec = result.m_82450_();

            // 破壊エフェクトを生成
            createDestructionParticles((ServerLevel) level, hitPos, hitState, hitVec);

            // 破壊音を再生
            playDestructionSounds(level, hitPos);

            // 衝撃波パーティクル
            createShockwaveParticles((ServerLevel) level, hitVec);

            // ブロックを破壊
            level.m_46961_(hitPos, true);

            // 燃えるエフェクト
            createFireParticles((ServerLevel) level, hitVec);

            // 破壊カウンターを増やす
            blocksHit++;

            // 最大ヒット数に達していなければ貫通効果を継続
            if (blocksHit < MAX_BLOCKS_HIT) {
                // Below the limit the arrow is not removed here, so it can go on to hit further
                // blocks.
                createPenetrationEffect((ServerLevel) level, hitVec);
            } else {
                // 最大ヒットに達したら爆発的エフェクトを生成して消滅
                createFinalExplosion((ServerLevel) level, hitVec);
                // Removal happens after the explosion effect has been sent, because that effect is
                // placed at the final hit vector.
                this.m_146870_(); // エンティティを削除
            }

            // Returning skips the parent block-hit handling for destroyable blocks, so only the
            // code above runs for them.
            return;
        }

        // 通常の衝突処理
        if (!level.f_46443_) {
            // 通常の矢の衝突エフェクト
            createCollisionEffect((ServerLevel) level, result.m_82450_());
        }

        // デフォルトの衝突処理を継続
        super.m_8060_(result);
    }

    /**
     * ブロック破壊のパーティクルエフェクトを生成
     */
    private void createDestructionParticles(ServerLevel level, BlockPos pos, BlockState state, Vec3 hitVec) {
        // ブロック破壊パーティクル
        level.m_8767_(new net.minecraft.core.particles.BlockParticleOption(
                        net.minecraft.core.particles.ParticleTypes.f_123794_, state),
                hitVec.f_82479_, hitVec.f_82480_, hitVec.f_82481_,
                30, 0.5, 0.5, 0.5, 0.1);

        // 爆発パーティクル
        level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123813_,
                hitVec.f_82479_, hitVec.f_82480_, hitVec.f_82481_,
                1, 0.0, 0.0, 0.0, 0.0);

        // 煙パーティクル
        level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123755_,
                hitVec.f_82479_, hitVec.f_82480_, hitVec.f_82481_,
                8, 0.3, 0.3, 0.3, 0.05);

        // 火パーティクル
        level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_,
                hitVec.f_82479_, hitVec.f_82480_, hitVec.f_82481_,
                15, 0.4, 0.4, 0.4, 0.02);

        // きらきらエフェクト
        level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123810_,
                hitVec.f_82479_, hitVec.f_82480_, hitVec.f_82481_,
                20, 0.3, 0.3, 0.3, 0.1);

        // 雷エフェクト
        level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123747_,
                hitVec.f_82479_, hitVec.f_82480_, hitVec.f_82481_,
                1, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * 破壊音を再生
     */
    private void playDestructionSounds(Level level, BlockPos pos) {
        // 複数の音を重ねて再生
        level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, 0.8F);
        // Three sounds are layered at the same block position, each with its own pair of float
        // arguments, so they differ in character.
        level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.BLOCKS, 0.8F, 1.2F);
        level.m_5594_(null, pos, SoundEvents.f_11983_, SoundSource.BLOCKS, 0.6F, 1.5F);
    }

    /**
     * 衝撃波パーティクルエフェクト
     */
    private void createShockwaveParticles(ServerLevel level, Vec3 pos) {
        // 円形の衝撃波を作成
        for (int i = 0; i < 36; i++) {
            // Ten-degree steps over 36 iterations cover 0 to 350 degrees, giving one full ring of
            // radius 0.8 raised 0.5 above the hit point.
            double angle = Math.toRadians(i * 10);
            double xOffset = Math.cos(angle) * 0.8;
            double zOffset = Math.sin(angle) * 0.8;

            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123796_,
                    pos.f_82479_ + xOffset, pos.f_82480_ + 0.5, pos.f_82481_ + zOffset,
                    1, 0.0, 0.0, 0.0, 0.0);
        }

        // 上方向への衝撃波
        for (int i = 0; i < 10; i++) {
            // Builds a vertical column: i times 0.2 gives heights from 0 to 1.8 above the hit
            // point, two particles per step.
            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123759_,
                    pos.f_82479_, pos.f_82480_ + i * 0.2, pos.f_82481_,
                    2, 0.1, 0.0, 0.1, 0.05);
        }
    }

    /**
     * 火が燃えるエフェクト
     */
    private void createFireParticles(ServerLevel level, Vec3 pos) {
        // ランダムな火エフェクト
        for (int i = 0; i < 12; i++) {
            // The x and z random draws are shifted by 0.5 before scaling so they spread on both
            // sides of the hit point, while the y draw is only scaled, so the flames start at the
            // hit height and rise.
            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123745_,
                    pos.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.8,
                    pos.f_82480_ + level.f_46441_.m_188500_() * 0.8,
                    pos.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.8,
                    1, 0.0, 0.05, 0.0, 0.02);
        }
    }

    /**
     * 貫通効果のエフェクト
     */
    private void createPenetrationEffect(ServerLevel level, Vec3 pos) {
        // 貫通痕のエフェクト
        for (int i = 0; i < 20; i++) {
            // Eighteen-degree steps over 20 iterations close a ring of radius 0.5, smaller and
            // lower than the shockwave ring.
            double angle = Math.toRadians(i * 18);
            double xOffset = Math.cos(angle) * 0.5;
            double zOffset = Math.sin(angle) * 0.5;

            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_175830_,
                    pos.f_82479_ + xOffset, pos.f_82480_ + 0.3, pos.f_82481_ + zOffset,
                    1, 0.0, 0.1, 0.0, 0.05);
        }

        // 貫通音
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_11859_, SoundSource.BLOCKS, 0.6F, 1.8F);
    }

    /**
     * 最終的な爆発エフェクト
     */
    private void createFinalExplosion(ServerLevel level, Vec3 pos) {
        // 大きな爆発
        level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123812_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                1, 0.0, 0.0, 0.0, 0.0);

        // 煙の大量噴出
        for (int i = 0; i < 50; i++) {
            // Same scatter scheme as the fire effect but scaled by 1.5 with 50 particles, so the
            // final burst spreads wider than the per-block flames.
            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123755_,
                    pos.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 1.5,
                    pos.f_82480_ + level.f_46441_.m_188500_() * 1.5,
                    pos.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 1.5,
                    1, 0.0, 0.1, 0.0, 0.1);
        }

        // 炎の噴出
        for (int i = 0; i < 30; i++) {
            // Thirty flame particles scaled by 1.2 sit between the smoke cloud and the per-block
            // fire in size.
            level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_,
                    pos.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 1.2,
                    pos.f_82480_ + level.f_46441_.m_188500_() * 1.2,
                    pos.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 1.2,
                    1, 0.0, 0.05, 0.0, 0.08);
        }

        // 大きな爆発音
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_11913_, SoundSource.BLOCKS, 1.5F, 0.6F);
    }

    /**
     * 通常の衝突エフェクト
     */
    private void createCollisionEffect(ServerLevel level, Vec3 pos) {
        // Only reached for blocks outside DESTROYABLE_BLOCKS, as a lighter marker before the
        // parent handling runs.
        level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                15, 0.2, 0.2, 0.2, 0.05);

        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                SoundEvents.f_12446_, SoundSource.BLOCKS, 0.8F, 1.2F);
    }

    /**
     * Handles an entity hit on the server only. A player target, or any target that is not a
     * LivingEntity, goes straight to the parent handling. Any other living target has its health
     * set to zero, then gets lightning and particles, and the arrow is removed without the parent
     * handling.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        // On the client nothing here runs, and the method falls through to the parent handling at
        // the end.
        if (!this.m_9236_().f_46443_) {
            Entity target = result.m_82443_();
            Entity shooter = this.m_19749_();

            // プレイヤーの場合は通常のダメージ
            if (target instanceof Player) {
                // The return keeps players out of the health-zeroing path below.
                super.m_5790_(result);
                return;
            }

            // その他のエンティティに対しては退魔の雷効果
            if (target instanceof LivingEntity livingTarget) {
                // 先にEcaの方法で体力を0にし、例外が出ればフォールバック
                try {
                    // EcaのAPIで体力を直接設定
                    EcaAPI.setHealth(livingTarget, 0.0F);

                    // 雷エフェクトを生成
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        // 雷エンティティを生成
                        LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                        // The lightning is placed at the centre-style position built from the
                        // block containing the target's coordinates, not at the exact target
                        // position.
                        lightning.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(
                                target.m_20185_(), target.m_20186_(), target.m_20189_())));
                        lightning.m_20874_(true);
                        serverLevel.m_7967_(lightning);

                        // 退魔のパーティクルエフェクト
                        serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123813_,
                                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                                1, 0.0, 0.0, 0.0, 0.0);

                        // 魂が浄化されるようなエフェクト
                        for (int i = 0; i < 30; i++) {
                            serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123745_,
                                    target.m_20185_() + (serverLevel.f_46441_.m_188500_() - 0.5) * 1.5,
                                    target.m_20186_() + serverLevel.f_46441_.m_188500_() * 1.5,
                                    target.m_20189_() + (serverLevel.f_46441_.m_188500_() - 0.5) * 1.5,
                                    1, 0.0, 0.1, 0.0, 0.05);
                        }
                    }

                    // 矢を消滅させる
                    this.m_146870_();

                    // Skips the parent handling after a successful health change. If anything in
                    // the try block throws, including the lightning or particle calls, the catch
                    // applies 1000 damage using a source built from this arrow and its shooter,
                    // and the parent handling then also runs.
                    return;
                } catch (Exception e) {
                    // APIの呼び出しが失敗した場合は大ダメージで代用
                    livingTarget.m_6469_(this.m_269291_().m_269418_(this, shooter), 1000.0F);
                }
            }
        }

        // デフォルトの衝突処理
        super.m_5790_(result);
    }



    @Override
    protected net.minecraft.world.item.ItemStack m_7941_() {
        // Returns the shared static stack from ItemStack rather than a new one built for this
        // arrow.
        return net.minecraft.world.item.ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
        // The parent tick runs first, so the trail particles below use the position read after it
        // returns.
        super.m_8119_();

        // 移動中のパーティクルエフェクト（クライアント側）
        if (this.m_9236_().f_46443_) {
            // 破壊の軌跡
            for (int i = 0; i < 3; i++) {
                // Three particles per tick at the arrow's position, each given a small random
                // vector centred on zero by subtracting 0.5 and scaling by 0.1.
                this.m_9236_().m_7106_(net.minecraft.core.particles.ParticleTypes.f_123810_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        (this.f_19796_.m_188500_() - 0.5) * 0.1,
                        (this.f_19796_.m_188500_() - 0.5) * 0.1,
                        (this.f_19796_.m_188500_() - 0.5) * 0.1);
            }

            // 5ティックごとの火花
            if (this.f_19797_ % 5 == 0) {
                // The modulo on the tick counter f_19797_ fires this particle once every five
                // ticks, when the counter is 0, 5, 10 and so on.
                this.m_9236_().m_7106_(net.minecraft.core.particles.ParticleTypes.f_175827_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        0.0, 0.0, 0.0);
            }

            // 破壊の余韻エフェクト
            this.m_9236_().m_7106_(net.minecraft.core.particles.ParticleTypes.f_123799_,
                    this.m_20185_() - this.m_20184_().f_82479_ * 0.5,
                    this.m_20186_() - this.m_20184_().f_82480_ * 0.5,
                    this.m_20189_() - this.m_20184_().f_82481_ * 0.5,
                    0.0, 0.0, 0.0);
        }
    }
}
