/*
 * Registers the econ command tree when Forge fires the command registration event. The tree covers
 * balance, pay, deposit, depositAll, withdraw and showBalanceAfterTransaction, and balance and
 * withdraw each have a bare form and an argument form routed to separate procedures. Each
 * procedure receives its own mix of the level, the command context and the resolved entity.
 */
package net.mcreator.diamecon.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.diamecon.procedures.BalanceCommandProcedure;
import net.mcreator.diamecon.procedures.BalanceCommandSelfProcedure;
import net.mcreator.diamecon.procedures.DepositAllCommandProcedure;
import net.mcreator.diamecon.procedures.DepositCommandProcedure;
import net.mcreator.diamecon.procedures.PayCommandProcedure;
import net.mcreator.diamecon.procedures.ShowBalanceCommandProcedure;
import net.mcreator.diamecon.procedures.WithdrawCommandProcedure;
import net.mcreator.diamecon.procedures.WithdrawCommandSimpleProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommandsCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Each handler below resolves the source the same way: the executing entity, or a fake
		// player for the source's level when there is none, and every handler returns 0 regardless
		// of outcome.
		event.getDispatcher().register(Commands
				.m_82127_("econ")
				.then(Commands.m_82127_("balance").then(Commands.m_82129_("balanceName", EntityArgument.m_91466_()).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					BalanceCommandProcedure.execute(world, arguments, entity);
					return 0;
				})).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					BalanceCommandSelfProcedure.execute(entity);
					return 0;
				})).then(Commands.m_82127_("pay").then(Commands.m_82129_("payName", EntityArgument.m_91466_()).then(Commands.m_82129_("payAmount", DoubleArgumentType.doubleArg(0.01)).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					PayCommandProcedure.execute(world, arguments, entity);
					return 0;
				})))).then(Commands.m_82127_("deposit").executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					DepositCommandProcedure.execute(entity);
					return 0;
				})).then(Commands.m_82127_("depositAll").executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					DepositAllCommandProcedure.execute(world, entity);
					return 0;
				})).then(Commands.m_82127_("withdraw").then(Commands.m_82129_("withdrawAmount", DoubleArgumentType.doubleArg(0.01)).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					WithdrawCommandProcedure.execute(arguments, entity);
					return 0;
				})).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					WithdrawCommandSimpleProcedure.execute(entity);
					return 0;
				}))
				.then(Commands.m_82127_("showBalanceAfterTransaction").then(Commands.m_82129_("showBalanceEnabled", BoolArgumentType.bool()).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					ShowBalanceCommandProcedure.execute(arguments, entity);
					return 0;
				}))));
	}
}
