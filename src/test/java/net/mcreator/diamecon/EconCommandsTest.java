/*
 * Exercises the /econ subcommands from a player's side. It covers balance lookups and the
 * viewOtherBalances rule, and pay with its rounding and refusals. It also covers deposit and
 * depositAll of diamonds, diamond blocks and checks, withdraw as a check or as Items.f_42415_, and
 * the per-player switch that adds a new-balance line after a transaction. Each case checks the
 * stored balances and the chat lines that each party receives.
 */
package net.mcreator.diamecon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.diamecon.init.DiameconModItems;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class EconCommandsTest extends ServerTest {
	@Test
	void balanceShowsOwnAndOtherBalances() {
		vars("Alice").balance = 12.5;
		vars("Bob").balance = 3;
		run("Alice /econ balance", "Bob /econ balance Alice", "Alice /econ balance Alice");
		// The test reads get(0) because Alice's later lookup of herself also prints; naming
		// yourself uses the "Your Balance" wording.
		assertEquals("Your Balance: $12.5", messages("Alice").get(0));
		assertEquals("Balance of Alice: $12.5", last("Bob"));
		assertEquals("Your Balance: $12.5", last("Alice"));
	}

	@Test
	void balanceOfOthersRefusedWhenRuleOff() {
		vars("Alice").balance = 12.5;
		run("/gamerule viewOtherBalances false", "Bob /econ balance Alice");
		assertEquals("Viewing other players' balances is disabled on this server", last("Bob"));
		// With the rule back on, an unknown name gives the generic player-not-found error.
		run("/gamerule viewOtherBalances true", "Bob /econ balance Carol");
		assertEquals("Error: No player was found", last("Bob"));
	}

	@Test
	void payMovesRoundedAmount() {
		vars("Alice").balance = 10;
		run("Alice /econ pay Bob 1.239");
		// 1.239 rounds to 1.24, and that amount is both taken and given: 10 - 1.24 = 8.76. The
		// tolerance covers binary rounding.
		assertEquals(8.76, balance("Alice"), 1e-9);
		assertEquals(1.24, balance("Bob"), 1e-9);
		assertEquals("Paid $1.24 to Bob", last("Alice"));
		assertEquals("Alice paid you $1.24", last("Bob"));
		runWithDecimalComma("Alice /econ pay Bob 0.5");
		// Under the comma locale, 1.24 + 0.5 = 1.74.
		assertEquals(1.74, balance("Bob"), 1e-9);
	}

	@Test
	void payRefusals() {
		vars("Alice").balance = 5;
		run("Alice /econ pay Alice 1");
		assertEquals("You can't pay yourself", last("Alice"));
		run("Alice /econ pay Bob 6");
		assertEquals("Your balance is not high enough to pay that amount", last("Alice"));
		run("Alice /econ pay Carol 1");
		assertEquals("Error: No player was found", last("Alice"));
		run("Alice /econ pay Bob 0.001");
		// 0.001 is below the 0.01 minimum, so it is refused while the argument is parsed, before
		// the command runs.
		assertTrue(last("Alice").startsWith("Error: Double must not be less than 0.01"));
		run("/gamerule disablePay true", "Alice /econ pay Bob 1");
		assertEquals("Paying via commands is disabled on this server", last("Alice"));
		// None of the refused payments moved money or sent Bob a message.
		assertEquals(5, balance("Alice"));
		assertEquals(0, balance("Bob"));
		assertTrue(messages("Bob").isEmpty());
	}

	@Test
	void depositHeldDiamonds() {
		run("/give Alice minecraft:diamond 5", "Alice /econ deposit");
		// The whole held stack is taken at $1 a diamond, and the slot is left empty.
		assertEquals(5, balance("Alice"));
		assertEquals("Deposited $5", last("Alice"));
		assertTrue(slot("Alice", 0).m_41619_());
	}

	@Test
	void depositBlocksChecksAndRefusal() {
		run("/give Alice minecraft:diamond_block 3", "Alice /econ deposit");
		// A diamond block counts as $9, so 3 blocks give 27.
		assertEquals(27, balance("Alice"));
		hold("Alice", check(2.5));
		run("Alice /econ deposit");
		// A held check adds its stored value: 27 + 2.5 = 29.5. It is used up, so the next deposit
		// finds nothing it can take.
		assertEquals(29.5, balance("Alice"));
		run("Alice /econ deposit");
		assertEquals("Can't deposit the held item", last("Alice"));
		assertEquals(29.5, balance("Alice"));
	}

	@Test
	void depositAllTakesEveryDiamondBlockAndCheck() {
		run("/give Alice minecraft:diamond 70", "/give Alice minecraft:diamond_block 2");
		player("Alice").m_150109_().items.set(5, check(1.5));
		player("Alice").m_150109_().items.set(6, check(0));
		run("Alice /econ depositAll");
		// 70 diamonds + 2 blocks × 9 + a 1.5 check = 89.5. The check worth 0 is skipped and stays
		// in slot 6.
		assertEquals(89.5, balance("Alice"));
		assertEquals("Deposited $89.5", last("Alice"));
		for (int i = 0; i < 6; i++)
			assertTrue(slot("Alice", i).m_41619_(), "slot " + i);
		assertEquals(DiameconModItems.DIAMOND_CHECK.get(), slot("Alice", 6).m_41720_());
	}

	@Test
	void depositAllWithNothingToDeposit() {
		player("Alice").m_150109_().items.set(0, check(0));
		run("Alice /econ depositAll");
		// A check worth 0 on its own counts as nothing to deposit, and it is kept.
		assertEquals("Nothing in your inventory can be deposited", last("Alice"));
		assertFalse(slot("Alice", 0).m_41619_());
	}

	@Test
	void withdrawGivesCheckOrDiamond() {
		vars("Alice").balance = 10;
		run("Alice /econ withdraw 3.5");
		assertEquals(6.5, balance("Alice"));
		// An amount gives a check of that value; with no amount, $1 becomes Items.f_42415_ in the
		// next free slot.
		assertEquals(3.5, checkValue(slot("Alice", 0)));
		run("Alice /econ withdraw");
		assertEquals(5.5, balance("Alice"));
		assertEquals(Items.f_42415_, slot("Alice", 1).m_41720_());
	}

	@Test
	void withdrawRefusals() {
		vars("Alice").balance = 0.5;
		run("Alice /econ withdraw");
		assertEquals("Your balance is not high enough to withdraw a Diamond!", last("Alice"));
		run("Alice /econ withdraw 2");
		assertEquals("Your balance is not high enough to withdraw that amount!", last("Alice"));
		// At 0.5 both forms are refused, each with its own message, and neither the balance nor
		// the inventory changes.
		assertEquals(0.5, balance("Alice"));
		assertTrue(slot("Alice", 0).m_41619_());
	}

	@Test
	void withdrawWithBalanceOfOneFollowsTheAmount() {
		vars("Alice").balance = 1;
		// A balance of exactly 1 does not force the item form; the amount decides. 0.5 gives a
		// check, 5 is refused, and 1 gives Items.f_42415_ and leaves 0.
		run("Alice /econ withdraw 0.5");
		assertEquals(0.5, checkValue(slot("Alice", 0)));
		assertEquals(0.5, balance("Alice"));
		vars("Alice").balance = 1;
		run("Alice /econ withdraw 5");
		assertEquals("Your balance is not high enough to withdraw that amount!", last("Alice"));
		assertEquals(1, balance("Alice"));
		run("Alice /econ withdraw 1");
		assertEquals(Items.f_42415_, slot("Alice", 1).m_41720_());
		assertEquals(0, balance("Alice"));
	}

	@Test
	void showBalanceAfterTransactionTogglesNewBalanceLines() {
		// The flag is stored per player and adds a trailing "Your new balance" line. Once it is
		// off, the transaction message is last again.
		run("Alice /econ showBalanceAfterTransaction true", "/give Alice minecraft:diamond 5", "Alice /econ deposit");
		assertTrue(vars("Alice").showNewBalance);
		assertEquals("Your new balance: $5", last("Alice"));
		run("Alice /econ showBalanceAfterTransaction false", "/give Alice minecraft:diamond 1", "Alice /econ deposit");
		assertFalse(vars("Alice").showNewBalance);
		assertEquals("Deposited $1", last("Alice"));
	}

	@Test
	void newBalanceLinesFollowEachPartysOwnSetting() {
		vars("Alice").balance = 10;
		// Only Bob has the flag on, so only he gets the extra line: 0 + 4 = 4.
		run("Bob /econ showBalanceAfterTransaction true", "Alice /econ pay Bob 4");
		assertEquals("Paid $4 to Bob", last("Alice"));
		assertEquals("Your new balance: $4", last("Bob"));
	}
}
