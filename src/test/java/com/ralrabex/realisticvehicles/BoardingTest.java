/*
 * Checks when a player ends up in a vehicle while the mod is loaded in Game. A plain interaction
 * does not board. Holding use, or sending BoardingHoldMessage every 10 ticks, boards after about
 * 70 ticks, as long as the hold stays on one vehicle, within reach, and is refreshed in time.
 * Scene.reset runs before each test, so vehicles and keys from earlier tests do not carry over.
 */
package com.ralrabex.realisticvehicles;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.ralrabex.realisticvehicles.network.BoardingHoldMessage;
import com.ralrabex.realisticvehicles.network.ModNetwork;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class BoardingTest {
    static class TowRopeItem extends Item {
    }

    @BeforeEach
    void setUp() throws InterruptedException {
        Scene.reset();
    }

    /** Sends the hold for a vehicle through the channel every 10 ticks, as the client does. */
    private static void holdFor(VehicleEntity v, int ticks) {
        // Sending on ticks 0, 10, 20 and so on keeps each hold well inside the 30-tick limit. A
        // run of 80 ticks sends eight messages.
        for (int i = 0; i < ticks; i++) {
            if (i % 10 == 0) ModNetwork.CHANNEL.sendToServer(new BoardingHoldMessage(v.m_19879_(), true));
            Game.tick();
        }
    }

    @Test
    void holdingUseOnAVehicleShowsTheBarAndBoardsAfter70Ticks() {
        VehicleEntity v = Scene.vehicle();
        Scene.player().m_36157_(v, InteractionHand.MAIN_HAND);
        assertNull(Scene.player().m_20202_(), "a plain click does not board");

        Scene.USE.m_7249_(true);
        // 35 of the 70 ticks is half, so the bar shows five of ten cells and 50%.
        Game.tick(35);
        assertTrue(Scene.shown().contains("Boarding █████░░░░░ 50%"));
        // 35 + 34 = 69 ticks is one short. Two more, 71 in all, must board v.
        Game.tick(34);
        assertNull(Scene.player().m_20202_());
        Game.tick(2);
        assertSame(v, Scene.player().m_20202_());
    }

    @Test
    void aTowItemKeepsThePlainClick() {
        VehicleEntity v = Scene.vehicle();
        Scene.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(new TowRopeItem()));
        Scene.player().m_36157_(v, InteractionHand.MAIN_HAND);
        assertSame(v, Scene.player().m_20202_());
    }

    @Test
    void releaseAndStaleHoldsResetTheCount() {
        VehicleEntity v = Scene.vehicle();
        Scene.holdReleaseHold(Scene.USE);
        assertNull(Scene.player().m_20202_(), "a release starts over");
        Scene.USE.m_7249_(false);
        Game.tick();

        // One message with no repeats goes unrefreshed far past 30 ticks over the next 80, so it
        // must not board.
        ModNetwork.CHANNEL.sendToServer(new BoardingHoldMessage(v.m_19879_(), true));
        Game.tick(80);
        assertNull(Scene.player().m_20202_(), "a hold not refreshed for 30 ticks is dropped");
    }

    @Test
    void reachGrowsWithTheVehicleBox() {
        VehicleEntity small = Scene.spawn(new VehicleEntity(Game.level), 0, 0, 6);
        small.width = 1;
        // small is 6 blocks out with width 1, giving a reach of 5 + 1/2 = 5.5. wide at -6 with
        // width 4 gets 5 + 4/2 = 7 and boards.
        holdFor(small, 80);
        assertNull(Scene.player().m_20202_(), "6 blocks is past 5 + 1/2");

        VehicleEntity wide = Scene.spawn(new VehicleEntity(Game.level), 0, 0, -6);
        wide.width = 4;
        holdFor(wide, 80);
        assertSame(wide, Scene.player().m_20202_(), "6 blocks is within 5 + 4/2");
    }

    @Test
    void switchingVehiclesRestartsTheCount() {
        VehicleEntity first = Scene.vehicle();
        VehicleEntity second = Scene.spawn(new VehicleEntity(Game.level), 0, 0, -3);
        // 40 ticks on first, then 40 on second, leave second at 40, not 80. 31 more bring it to 71
        // and board.
        holdFor(first, 40);
        holdFor(second, 40);
        assertNull(Scene.player().m_20202_());
        holdFor(second, 31);
        assertSame(second, Scene.player().m_20202_());
    }
}
