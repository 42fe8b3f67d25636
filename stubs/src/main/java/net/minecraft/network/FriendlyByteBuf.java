// Stand-in for Minecraft 1.20.1 (the host game): only what the mod calls, doing plain work.
package net.minecraft.network;

import java.nio.ByteBuffer;

/** Reads back what was written, in the order written. */
public class FriendlyByteBuf {
    private final ByteBuffer buf = ByteBuffer.allocate(1024);
    private int readAt;

    public void writeInt(int v) {
        buf.putInt(v);
    }

    public void writeBoolean(boolean v) {
        buf.put((byte) (v ? 1 : 0));
    }

    public void writeFloat(float v) {
        buf.putFloat(v);
    }

    public int readInt() {
        int v = buf.getInt(readAt);
        readAt += 4;
        return v;
    }

    public boolean readBoolean() {
        return buf.get(readAt++) != 0;
    }

    public float readFloat() {
        float v = buf.getFloat(readAt);
        readAt += 4;
        return v;
    }
}
