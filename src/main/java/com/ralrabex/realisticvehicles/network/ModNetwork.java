/*
 * Creates the mod's single network channel and registers five message types on it, each with an
 * encoder, a decoder built from the buffer constructor and a handler run on the main thread.
 * register must be called before any code sends on CHANNEL, which is null until then. A peer is
 * accepted only when its protocol string equals PROTOCOL_VERSION, on both the client and the
 * server check.
 */
package com.ralrabex.realisticvehicles.network;

import com.ralrabex.realisticvehicles.RealisticVehicles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each registration takes the next id, so ids follow call order, from 0 for EngineKeyMessage
     * to 4 for BoardingHoldMessage; both sides must register in the same order for the ids to line
     * up.
     */
    private static int messageId = 0;

    public static SimpleChannel CHANNEL;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(RealisticVehicles.MOD_ID, "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals);

        CHANNEL.messageBuilder(EngineKeyMessage.class, messageId++)
                .encoder(EngineKeyMessage::encode)
                .decoder(EngineKeyMessage::new)
                .consumerMainThread(EngineKeyMessage::handle)
                .add();

        CHANNEL.messageBuilder(EngineStateMessage.class, messageId++)
                .encoder(EngineStateMessage::encode)
                .decoder(EngineStateMessage::new)
                .consumerMainThread(EngineStateMessage::handle)
                .add();

        CHANNEL.messageBuilder(EngineToggleMessage.class, messageId++)
                .encoder(EngineToggleMessage::encode)
                .decoder(EngineToggleMessage::new)
                .consumerMainThread(EngineToggleMessage::handle)
                .add();

        CHANNEL.messageBuilder(CameraShakeMessage.class, messageId++)
                .encoder(CameraShakeMessage::encode)
                .decoder(CameraShakeMessage::new)
                .consumerMainThread(CameraShakeMessage::handle)
                .add();

        CHANNEL.messageBuilder(BoardingHoldMessage.class, messageId++)
                .encoder(BoardingHoldMessage::encode)
                .decoder(BoardingHoldMessage::new)
                .consumerMainThread(BoardingHoldMessage::handle)
                .add();
    }
}
