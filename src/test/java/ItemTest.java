/*
 * Tests items used in battle against a battle set up by hand: the static battle flag is set and
 * the enemy list replaced with two ogres of 30 health before each test, and the flag is cleared
 * after it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Items used in battle. */
class ItemTest {

	@BeforeEach
	void battle() {
		BattleSystem.battle = true;
		BattleSystem.badGuys = new ArrayList<Characters>();
		BattleSystem.badGuys.add(new Characters(30, 0, "Ogre", 0));
		BattleSystem.badGuys.add(new Characters(30, 0, "Ogre", 0));
	}

	@AfterEach
	void end() {
		BattleSystem.battle = false;
	}

	@Test
	void attackItemHurtsTheChosenEnemyOnly() {
		Item bomb = new Item("Bomb", "", Item.ATTACK, 12, 0, 10);
		assertTrue(bomb.usable() && bomb.isWeapon() && bomb.needsCharacter());
		// Index 1 picks the second ogre: 30 - 12 = 18, and the first keeps 30.
		bomb.useItem(1);
		assertEquals(30, BattleSystem.badGuys.get(0).getHealth());
		assertEquals(18, BattleSystem.badGuys.get(1).getHealth());
		bomb.useItem(1);
		// Two more hits would reach -6, but health stops at 0.
		bomb.useItem(1);
		assertEquals(0, BattleSystem.badGuys.get(1).getHealth());
	}

	@Test
	void attackAllItemHurtsEveryEnemy() {
		// Type ATTACK + 100 hits all enemies, so needs no target: 30 - 7 = 23 each.
		Item storm = new Item("Storm", "", Item.ATTACK + 100, 7, 0, 10);
		assertFalse(storm.needsCharacter());
		storm.useItem(0);
		assertEquals(23, BattleSystem.badGuys.get(0).getHealth());
		assertEquals(23, BattleSystem.badGuys.get(1).getHealth());
	}
}
