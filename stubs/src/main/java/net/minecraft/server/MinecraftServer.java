// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    /** Host-side: the server's levels, ticked by the game loop. */
    public final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    public MinecraftServer() {
        ServerLifecycleHooks.currentServer = this;
        levels.add(new ServerLevel(this));
    }

    public int m_129921_() {
        return tickCount;
    }

    /** Host-side: the game loop counts a tick. */
    public void countTick() {
        tickCount++;
    }

    public PlayerList m_6846_() {
        return playerList;
    }
}
