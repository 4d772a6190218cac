/*
 * Tests /adminecon through ServerTest. Only operators can reach the command, add rounds to cents,
 * remove and set clamp at zero, and giveCheck puts a check item in the target's or the caller's
 * inventory without charging anyone. Most cases are repeated under a decimal-comma locale to show
 * that amounts still parse the same.
 */
package net.mcreator.diamecon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AdminCommandsTest extends ServerTest {
	@Test
	void operatorAddsToBalance() {
		run("/op Alice", "Alice /adminecon add 5.556 Bob");
		// 5.556 rounds to 5.56, and both the stored balance and both messages use the rounded
		// amount.
		assertEquals(5.56, balance("Bob"), 1e-9);
		assertEquals("Added $5.56 to the balance of Bob", last("Alice"));
		assertEquals("An admin added $5.56 to your balance", last("Bob"));
		runWithDecimalComma("Alice /adminecon add 0.5 Bob");
		// Under the comma locale, 0.5 still adds as 0.5: 5.56 + 0.5 = 6.06.
		assertEquals(6.06, balance("Bob"), 1e-9);
	}

	@Test
	void nonOperatorIsRefused() {
		run("Bob /adminecon add 5 Bob");
		// The node's requirement hides it from non-operators, so the failure reads as an unknown
		// command rather than a permission error.
		assertTrue(last("Bob").startsWith("Error: Unknown or incomplete command"));
		assertEquals(0, balance("Bob"));
	}

	@Test
	void removeAndSetClampAtZero() {
		vars("Bob").balance = 30;
		run("/adminecon remove 50 Bob");
		// Taking 50 from 30 leaves 0, not -20, yet the message still names the requested $50.
		assertEquals(0, balance("Bob"));
		assertEquals("An admin removed $50 from your balance", last("Bob"));
		run("/adminecon set 12 Bob");
		assertEquals(12, balance("Bob"));
		run("/adminecon set -5 Bob");
		// A negative target is clamped to 0, and the message reports the clamped value.
		assertEquals(0, balance("Bob"));
		assertEquals("An admin set your balance to $0", last("Bob"));
		runWithDecimalComma("/adminecon set 7.5 Bob", "/adminecon remove 2.25 Bob");
		// 7.5 - 2.25 = 5.25 is exact in binary, so no tolerance is needed.
		assertEquals(5.25, balance("Bob"));
	}

	@Test
	void giveCheckToPlayerOrCaller() {
		run("/op Alice", "Alice /adminecon giveCheck 4 Bob");
		assertEquals(4, checkValue(slot("Bob", 0)));
		assertEquals("Gave a check worth $4 to Bob", last("Alice"));
		// With no player name, the check goes to the caller and the wording becomes "Spawned".
		run("Alice /adminecon giveCheck 2.5");
		assertEquals(2.5, checkValue(slot("Alice", 0)));
		assertEquals("Spawned a check worth $2.5", last("Alice"));
		assertEquals(0, balance("Alice"));
		runWithDecimalComma("Alice /adminecon giveCheck 0.5 Bob", "Alice /adminecon giveCheck 0.75");
		// Each later check lands in the next free slot, 1, for both players.
		assertEquals(0.5, checkValue(slot("Bob", 1)));
		assertEquals(0.75, checkValue(slot("Alice", 1)));
	}
}
