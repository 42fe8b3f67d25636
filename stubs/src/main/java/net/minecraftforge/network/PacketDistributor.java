// Stand-in for Forge 47 (the host mod loader): only what the mod calls, doing plain work.
package net.minecraftforge.network;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Whom a message reaches; the one client of the integrated game is the only one there is. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(
            p -> p == Minecraft.m_91087_().f_91074_);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(
            e -> Minecraft.m_91087_().f_91073_ != null && Minecraft.m_91087_().f_91073_.m_6815_(e.m_19879_()) == e);

    private final Predicate<T> reachesLocalClient;

    private PacketDistributor(Predicate<T> reachesLocalClient) {
        this.reachesLocalClient = reachesLocalClient;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(() -> reachesLocalClient.test(target.get()));
    }

    public record PacketTarget(BooleanSupplier reachesLocalClient) {
    }
}
