/*
 * Covers what the mod does outside commands. It checks the registered check item and the game-rule
 * defaults, and redeeming a held check by use. It checks that players are added to the shared
 * balance register on login, and that part of a balance drops as a check when another player kills
 * its owner. It also checks that variables carry over to a new player entity. Where no command
 * line can trigger an event, the test posts the event straight to the Forge event bus.
 */
package net.mcreator.diamecon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.mcreator.diamecon.init.DiameconModGameRules;
import net.mcreator.diamecon.item.DiamondCheckItem;
import net.mcreator.diamecon.network.DiameconModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModEventsTest extends ServerTest {
	@Test
	void modLoadsItemRulesVariablesAndCommands() {
		assertInstanceOf(DiamondCheckItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("diamecon:diamond_check")));
		GameRules rules = level().m_6106_().m_5470_();
		// Expected defaults: paying is allowed, viewing other balances is allowed, and a balance
		// drop percent of 0.
		assertTrue(!rules.m_46207_(DiameconModGameRules.DISABLE_PAY) && rules.m_46207_(DiameconModGameRules.VIEW_OTHER_BALANCES));
		assertEquals(0, rules.m_46215_(DiameconModGameRules.BALANCE_DROP_PERCENT));
		assertEquals(0, balance("Alice"));
		run("Alice /econ balance");
		assertEquals("Your Balance: $0", last("Alice"));
	}

	@Test
	void rightClickingCheckRedeemsIt() {
		vars("Alice").balance = 1;
		hold("Alice", check(3.25));
		run("Alice use");
		// Using the check adds 3.25 to the existing 1 and consumes the held stack.
		assertEquals(4.25, balance("Alice"));
		assertEquals("Deposited a check worth $3.25", last("Alice"));
		assertTrue(player("Alice").m_21205_().m_41619_());
	}

	@Test
	void loginRegistersPlayer() {
		JsonObject register = JsonParser.parseString(DiameconModVariables.MapVariables.get(level()).balanceReg).getAsJsonObject();
		// Both players joined in start(), so both are already in the register, Alice with 0.
		assertEquals(0, register.get("Alice").getAsDouble());
		assertTrue(register.has("Bob"));
		vars("Alice").balance = 3;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player("Alice")));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player("Alice")));
		register = JsonParser.parseString(DiameconModVariables.MapVariables.get(level()).balanceReg).getAsJsonObject();
		// Posting the login twice shows that repeat logins leave Alice's entry at her current
		// balance of 3.
		assertEquals(3, register.get("Alice").getAsDouble());
	}

	@Test
	void pvpKillDropsShareOfBalance() {
		vars("Bob").balance = 10;
		run("/gamerule balanceDropPercent 50", "Alice kill Bob");
		// At 50%, the balance of 10 is split: 5 is kept and 5 drops as one check item entity.
		assertEquals(5, balance("Bob"));
		ItemEntity drop = (ItemEntity) level().entities.get(0);
		assertEquals(5, checkValue(drop.m_32055_()));
		assertEquals("You were killed and dropped $5", last("Bob"));
		runWithDecimalComma("Alice kill Bob");
		// The second kill, under a comma locale, halves the remaining 5 to 2.5.
		assertEquals(2.5, balance("Bob"));
	}

	@Test
	void noDropAtRuleZeroOrWithoutPlayerKiller() {
		vars("Bob").balance = 10;
		// The first kill happens while the rule is still 0, and the posted death has a killer that
		// is not a player, so neither drops anything.
		run("Alice kill Bob", "/gamerule balanceDropPercent 50");
		MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player("Bob"), new DamageSource(new Entity(level(), 0, 0, 0))));
		assertEquals(10, balance("Bob"));
		assertTrue(level().entities.isEmpty());
	}

	@Test
	void cloneKeepsVariablesAfterDeath() {
		vars("Alice").balance = 7.5;
		vars("Alice").showNewBalance = true;
		ServerPlayer respawned = new ServerPlayer(level(), "Alice");
		// The new entity starts with default variables; the Clone event, with its death flag true,
		// must copy both fields.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player("Alice"), true));
		DiameconModVariables.PlayerVariables copied = respawned.getCapability(DiameconModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		assertEquals(7.5, copied.balance);
		assertTrue(copied.showNewBalance);
	}
}
