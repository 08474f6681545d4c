package net.braretro;

import com.google.protobuf.MessageLite;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

/**
 * Framing of the chat socket, the same both ways: u32 length | u32 cmdId | envelope bytes, where the
 * envelope is an XLNetworkRequest from the client and an XLNetworkResponse from the server, its body
 * the message that cmdId names in CmdParserRegistry. Numbers are big-endian.
 */
public final class FrameCodec {

    public static final int MAX_FRAME = 4 << 20;

    private FrameCodec() {
    }

    /**
     * Adds the length framing; the handler after it gets one ByteBuf of cmdId + envelope per frame.
     */
    public static void install(ChannelPipeline pipeline) {
        pipeline.addLast(new LengthFieldBasedFrameDecoder(MAX_FRAME, 0, 4, 0, 4));
        pipeline.addLast(new LengthFieldPrepender(4));
    }

    public static ByteBuf encode(ByteBufAllocator alloc, int cmdId, MessageLite envelope) {
        byte[] bytes = envelope.toByteArray();
        ByteBuf buf = alloc.buffer(4 + bytes.length);
        buf.writeInt(cmdId);
        buf.writeBytes(bytes);
        return buf;
    }
}
