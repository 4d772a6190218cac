// Stand-in for Minecraft's FriendlyByteBuf: holds the NBT tags written to it and reads them back in order.
package net.minecraft.network;

import java.util.LinkedList;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
	private final LinkedList<CompoundTag> tags = new LinkedList<>();

	public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
		tags.add(tag == null ? null : tag.m_6426_());
		return this;
	}

	@Nullable
	public CompoundTag m_130260_() {
		return tags.poll();
	}
}
