// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private ItemStack mainHand = ItemStack.f_41583_;
    /** Host-side: the action-bar messages shown to this player, the last one on screen. */
    public final List<Component> actionBar = new ArrayList<>();

    public Player(Level level) {
        super(level, 0.6F, 1.8F);
    }

    public void m_5661_(Component message, boolean overlay) {
        if (overlay) actionBar.add(message);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.f_41583_;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
    }

    /** A right-click on an entity: Forge's event first, then the entity's own interaction. */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) {
            return InteractionResult.PASS;
        }
        return target.m_6096_(this, hand);
    }
}
