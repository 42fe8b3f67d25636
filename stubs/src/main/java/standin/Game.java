// Stand-in host (Forge's part): loads the mod and runs the game as the game does.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

/** The mod loader and the game loop: a client with its integrated server and one level. */
public final class Game {
    public static final Minecraft mc = Minecraft.m_91087_();
    public static final Camera camera = new Camera();
    public static EventBus modBus;
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static double fov;

    /** Constructs the @Mod class once per JVM as FML does, then posts the registration events on its bus. */
    public static synchronized void loadMod(String className) throws ReflectiveOperationException {
        if (modBus != null) return;
        Class<?> type = Class.forName(className);
        modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        type.getConstructor().newInstance();
        modBus.post(new RegisterEvent());
        if (FMLEnvironment.dist == Dist.CLIENT) modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        Language.m_128107_().load(type.getAnnotation(Mod.class).value());
    }

    /** Starts the integrated server and the local player joins its level. */
    public static void join() {
        server = new MinecraftServer();
        level = server.levels.get(0);
        player = new ServerPlayer(level);
        level.m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        mc.f_91073_ = new ClientLevel(level);
        mc.f_91074_ = player;
        post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** One game tick: the server's, each of its levels', then the client's and its sounds. */
    public static void tick() {
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel l : server.levels) {
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, l));
            l.tickTime();
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, l));
        }
        server.countTick();
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        mc.m_91106_().m_120389_(false);
    }

    public static void tick(int times) {
        for (int i = 0; i < times; i++) tick();
    }

    /** One frame: the camera, its angles and field of view, then each entity of the client level is drawn. */
    public static void frame() {
        camera.m_90575_(mc.f_91073_, mc.f_91074_, false, false, 1.0F);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera.m_90590_(), camera.m_90589_());
        post(angles);
        camera.setAnglesInternal(angles.getYaw(), angles.getPitch());
        ViewportEvent.ComputeFov computeFov = new ViewportEvent.ComputeFov(70.0);
        post(computeFov);
        fov = computeFov.getFOV();
        for (Entity e : mc.f_91073_.m_104735_()) {
            mc.m_91290_().m_114384_(e, e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), 1.0F, new PoseStack(), null,
                    15728880);
        }
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }
}
