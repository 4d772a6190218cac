// Stand-in for Minecraft's ServerPlayer: a player online on the server; the messages that it gets are printed
// as [name] text, without the colour codes, and kept.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final List<String> messages = new ArrayList<>();

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		String text = message.getString().replaceAll("\u00A7.", "");
		messages.add(text);
		System.out.println("[" + m_5446_().getString() + "] " + text);
	}
}
