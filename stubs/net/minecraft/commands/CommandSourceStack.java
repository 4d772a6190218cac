// Stand-in for Minecraft's CommandSourceStack: who runs a command, in which level, and at which permission level.
package net.minecraft.commands;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
	private final Entity entity;
	private final ServerLevel level;
	private final int permissionLevel;

	public CommandSourceStack(@Nullable Entity entity, ServerLevel level, int permissionLevel) {
		this.entity = entity;
		this.level = level;
		this.permissionLevel = permissionLevel;
	}

	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	public ServerLevel m_81372_() {
		return level;
	}

	@Nullable
	public Entity m_81373_() {
		return entity;
	}

	/** A reply to the source: a player's chat, else the server console. */
	public void sendSystemMessage(String text) {
		// Minecraft's takes a Component, not a String.
		if (entity instanceof Player player)
			player.m_5661_(Component.m_237113_(text), false);
		else
			System.out.println(text);
	}
}
