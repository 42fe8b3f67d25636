// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    private final DamageSources damageSources = new DamageSources();
    protected final Map<Integer, Entity> entities;
    protected final Map<BlockPos, BlockState> blocks;
    protected long gameTime;

    /** A level made with another one shares its entities and blocks, as the client's copy does. */
    protected Level(boolean clientSide, Level shared) {
        this.f_46443_ = clientSide;
        this.entities = shared == null ? new LinkedHashMap<>() : shared.entities;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /** Only a server's level has a server. */
    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46467_() {
        return gameTime;
    }

    /** Host-side: one tick of game time. */
    public void tickTime() {
        gameTime++;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public LevelEntityGetter<Entity> m_142646_() {
        return () -> List.copyOf(entities.values());
    }

    /** Adds an entity; Forge posts its join event. */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    /** Called by Entity.m_146870_; Forge posts the leave event. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity.m_19879_()) != null) {
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** Leaves air; true if there was a block. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return blocks.remove(pos) != null;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                        float pitch) {
    }
}
