// Stand-in host (Forge's part): loads the mod and runs the game as the game does.
package standin;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.client.KeyMapping;

/**
 * Boards a vehicle, starts its engine and stops it again, printing what the player gets: action-bar
 * messages, sounds and the engine state the client hears. Runs in real time, 20 ticks a second.
 */
public class Example {
    private static int messagesSeen;
    private static int soundsSeen;
    private static boolean started;
    private static Method isStarted;
    private static VehicleEntity vehicle;

    public static void main(String[] args) throws Exception {
        Game.loadMod("com.ralrabex.realisticvehicles.RealisticVehicles");
        isStarted = Class.forName("com.ralrabex.realisticvehicles.client.ClientEngineState").getMethod("isStarted", int.class);
        Game.join();
        vehicle = new VehicleEntity(Game.level);
        vehicle.m_6034_(0, 0, 3);
        Game.level.m_7967_(vehicle);
        KeyMapping use = Game.mc.f_91066_.f_92095_;
        KeyMapping engine = Game.mc.f_91066_.keyMappings.stream()
                .filter(k -> k.m_90860_().equals("key.realisticvehicles.engine")).findFirst().orElseThrow();

        System.out.println("-- holding use on the vehicle");
        use.m_7249_(true);
        run(() -> Game.player.m_20202_() == vehicle);
        use.m_7249_(false);
        System.out.println("-- boarded");
        run(() -> messagesSeen > 0 && Game.player.actionBar.get(messagesSeen - 1).getString().contains("U"));
        System.out.println("-- holding U");
        engine.m_7249_(true);
        run(() -> started);
        engine.m_7249_(false);
        run(20);
        System.out.println("-- pressing U");
        engine.m_7249_(true);
        run(1);
        engine.m_7249_(false);
        run(() -> !started);
        run(20);
    }

    private static void run(int ticks) throws Exception {
        int[] left = {ticks};
        run(() -> --left[0] < 0);
    }

    /** Ticks until done, at most 30 s, printing what changed each tick. */
    private static void run(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Game.tick();
            Thread.sleep(50);
            for (; messagesSeen < Game.player.actionBar.size(); messagesSeen++) {
                System.out.println("[action bar] " + Game.player.actionBar.get(messagesSeen).getString());
            }
            var played = Game.mc.m_91106_().played;
            for (; soundsSeen < played.size(); soundsSeen++) {
                System.out.println("[sound] " + played.get(soundsSeen).m_7904_());
            }
            if ((boolean) isStarted.invoke(null, vehicle.m_19879_()) != started) {
                started = !started;
                System.out.println("[engine] " + (started ? "started" : "stopped"));
            }
        }
    }
}
