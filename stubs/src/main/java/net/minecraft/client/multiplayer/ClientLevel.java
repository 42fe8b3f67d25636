// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's copy of a server level: in this integrated stand-in it shares the server level's entities and blocks. */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server);
        this.server = server;
    }

    public boolean mirrors(ServerLevel level) {
        return server == level;
    }

    public Iterable<Entity> m_104735_() {
        return m_142646_().m_142273_();
    }

    @Override
    public long m_46467_() {
        return server.m_46467_();
    }
}
