// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.network.syncher;

/** A key into an entity's synced data; compared by identity. */
public class EntityDataAccessor<T> {
}
