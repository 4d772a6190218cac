// Stand-in for Forge's SimpleChannel: keeps its registered messages and encodes what is sent; the stand-in
// server has no client to receive it.
package net.minecraftforge.network.simple;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private final IndexedMessageCodec codec = new IndexedMessageCodec();

	public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
		return codec.addCodecIndex(index, messageType, encoder, decoder, messageConsumer);
	}

	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		codec.encode(message);
	}
}
