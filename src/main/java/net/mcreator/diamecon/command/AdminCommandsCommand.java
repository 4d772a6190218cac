/*
 * Registers an adminecon command tree when Forge fires the command registration event. Its add,
 * remove, set and giveCheck branches each parse an amount and a target entity, then pass the whole
 * command context and the resolved source entity to a matching procedure. A single requires
 * predicate on the root gates every branch beneath it.
 */
package net.mcreator.diamecon.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.diamecon.procedures.AdminAddCommandProcedure;
import net.mcreator.diamecon.procedures.AdminCheckCommandProcedure;
import net.mcreator.diamecon.procedures.AdminCheckCommandSelfProcedure;
import net.mcreator.diamecon.procedures.AdminRemoveCommandProcedure;
import net.mcreator.diamecon.procedures.AdminSetCommandProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AdminCommandsCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Amounts for add, remove and giveCheck are rejected by the parser below 0.01, but set
		// uses an unbounded double, so 0 or a negative value reaches its procedure as typed.
		event.getDispatcher().register(Commands.m_82127_("adminecon").requires(s -> s.m_6761_(4)).then(Commands.m_82127_("add").then(Commands.m_82129_("addAmount", DoubleArgumentType.doubleArg(0.01)).then(Commands.m_82129_("addName", EntityArgument.m_91466_()).executes(arguments -> {
			ServerLevel world = arguments.getSource().m_81372_();
			Entity entity = arguments.getSource().m_81373_();
			// A source with no entity, such as the server console, gets the level's fake player in
			// its place, so the procedures are never handed null.
			if (entity == null)
				entity = FakePlayerFactory.getMinecraft(world);
			AdminAddCommandProcedure.execute(arguments, entity);
			// The result is 0 whatever the procedure did, so anything reading the command result
			// cannot tell success from failure.
			return 0;
		})))).then(Commands.m_82127_("remove").then(Commands.m_82129_("removeAmount", DoubleArgumentType.doubleArg(0.01)).then(Commands.m_82129_("removeName", EntityArgument.m_91466_()).executes(arguments -> {
			ServerLevel world = arguments.getSource().m_81372_();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null)
				entity = FakePlayerFactory.getMinecraft(world);
			AdminRemoveCommandProcedure.execute(arguments, entity);
			return 0;
		})))).then(Commands.m_82127_("set").then(Commands.m_82129_("setAmount", DoubleArgumentType.doubleArg()).then(Commands.m_82129_("setName", EntityArgument.m_91466_()).executes(arguments -> {
			ServerLevel world = arguments.getSource().m_81372_();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null)
				entity = FakePlayerFactory.getMinecraft(world);
			AdminSetCommandProcedure.execute(arguments, entity);
			return 0;
		})))).then(Commands.m_82127_("giveCheck").then(Commands.m_82129_("giveCheckAmount", DoubleArgumentType.doubleArg(0.01)).then(Commands.m_82129_("giveCheckName", EntityArgument.m_91466_()).executes(arguments -> {
			ServerLevel world = arguments.getSource().m_81372_();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null)
				entity = FakePlayerFactory.getMinecraft(world);
			AdminCheckCommandProcedure.execute(arguments, entity);
			return 0;
		})).executes(arguments -> {
			ServerLevel world = arguments.getSource().m_81372_();
			Entity entity = arguments.getSource().m_81373_();
			if (entity == null)
				entity = FakePlayerFactory.getMinecraft(world);
			AdminCheckCommandSelfProcedure.execute(arguments, entity);
			return 0;
		}))));
	}
}
