// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    final Set<TagKey<Block>> tags;
    private final BlockState state = new BlockState(this);

    public Block(Set<TagKey<Block>> tags) {
        this.tags = tags;
    }

    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public BlockState m_49966_() {
        return state;
    }
}
