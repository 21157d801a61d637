import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Battles (jobs 12 to 14) and the enemies that no game code creates yet (job 23). */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class BattleTest extends StartedGame {

	static void hold(int x, int y, java.util.function.BooleanSupplier until) {
		GameDriver.point(game.basic.getScreen(), x, y);
		game.pressedkeys[7].release();
		while (!until.getAsBoolean()) {
			game.pressedkeys[7].hit();
			GameDriver.pause(20);
		}
		game.pressedkeys[7].release();
	}

	@Test
	void attackBeatsTheEnemyForExperienceAndDarna() throws Exception {
		int ogre = SuperImage.addPic(new ImageIcon("imgbat/ogre.png").getImage());
		ArrayList<Characters> enemies = new ArrayList<Characters>();
		enemies.add(new Characters("Weak Ogre", "imgbat/ogre.png", ogre, 1, 0, 1, 1, 1, 3, 1, 4, 1, 1, 1, 1));
		int cash = GameObject.cash;
		int exp = GameObject.currentChar.get(1).getExp();

		// As drawLoop and playGame run them: the battle on the draw thread, its logic on the update thread.
		Thread draw = new Thread(() -> {
			game.bat.changeRun(false);
			game.bat.drawBattle(enemies);
			game.bat.cleanUp();
		});
		draw.start();
		game.move = true;
		Thread update = new Thread(game.new UpdateLoop());
		update.start();
		while (!BattleSystem.battle) {
			Thread.sleep(20);
		}
		// Holds the button on Sousuke's Attack until the menu takes it, then on the ogre.
		Characters sousuke = BattleSystem.goodGuys.get(0);
		hold(30, 405, () -> sousuke.getAction() == Characters.ATTACK);
		hold(470, 120, () -> game.popups.isActive());
		GameDriver.clickPopup(game, 310, 235).join();
		draw.join();
		game.move = false;
		update.join();

		assertEquals(0, BattleSystem.badGuys.size());
		assertEquals(exp + 6, GameObject.currentChar.get(1).getExp());
		assertEquals(cash + 4, GameObject.cash);
	}

	@Test
	void spellsOnAGroupReachEveryoneAndAnEmptyBagIsNoTurn() throws Exception {
		int rat = SuperImage.addPic(new ImageIcon("imgbat/monsters/rat.png").getImage());
		ArrayList<Characters> enemies = new ArrayList<Characters>();
		enemies.add(new Characters(5, 0, "Rat", rat));
		enemies.add(new Characters(5, 0, "Rat", rat));
		Thread draw = new Thread(() -> {
			game.bat.drawBattle(enemies);
			game.bat.cleanUp();
		});
		draw.start();
		while (!BattleSystem.battle) {
			Thread.sleep(20);
		}
		ArrayList<Characters> party = BattleSystem.goodGuys;
		ArrayList<Item> bag = GameObject.items;
		try {
			// A heal on all allies (type 8) heals every member, not only the first.
			for (Characters c : party) {
				c.setHP(10);
			}
			party.get(2).setMagic(2, Magic.makeRevProjectile("Mend", 10, 0, new ArrayList<String>(java.util.List.of("imgbat/magic/fireballl.png")), true));
			party.get(2).setAction(13);
			game.bat.doAction(party.get(2), 2);
			for (Characters c : party) {
				assertTrue(c.getHealth() > 10, c.getName() + " " + c.getHealth());
			}

			// A spell on all enemies that kills both removes both, with both rewards.
			party.get(0).setMagic(2, Magic.makeAttack("Quake", 20, 0, game.bat.slash, true));
			party.get(0).setAction(13);
			game.bat.doAction(party.get(0), 0);
			assertEquals(0, BattleSystem.badGuys.size());
			assertEquals(16, game.bat.incexp);
			assertEquals(8, game.bat.earnedmoney);

			// Items chosen with nothing in the bag: no menu and no crash.
			GameObject.items = new ArrayList<Item>();
			game.pressedkeys[5].hit();
			party.get(0).setAction(4);
			game.bat.doAction(party.get(0), 0);
		} finally {
			game.pressedkeys[5].reset();
			GameObject.items = bag;
			for (Characters c : party) {
				c.setMagic(2, null);
				c.setAction(Characters.NOTHING);
				c.setHP(c.getMaxHP());
			}
			BattleSystem.battle = false;
			draw.join();
		}
	}

	@Test
	void baseEnemyFightsOnItsTimer() {
		BattleChars ogre = new BaseEnemy(20, 5).createMe();
		BattleChars knight = new BaseEnemy(30, 0, 4, 4, 9, 4, 3, 4, 4, 4, 4, "imgbat/ogre.png").createMe();
		knight.setTime(5000);
		assertEquals(2000, knight.getTime());
		assertEquals(BattleChars.WAITING, knight.getFightStatus());
		knight.updateTime(1500);
		assertEquals(BattleChars.WAITING, knight.getFightStatus());
		knight.updateTime(500);
		assertEquals(BattleChars.READY, knight.getFightStatus());

		knight.physicalAttack(ogre);
		assertEquals(15, ogre.getHealth());
		assertEquals(BattleChars.FINISHED, knight.getFightStatus());
		knight.updateTime(100);
		assertEquals(4900, knight.getTime());
		assertEquals(BattleChars.WAITING, knight.getFightStatus());

		// Hits weaker than the armour do no harm, and never heal.
		BattleChars rat = new BaseEnemy(30, 0, 4, 4, 1, 4, 3, 4, 100, 100, 4, "imgbat/ogre.png").createMe();
		BattleChars armoured = new BaseEnemy(30, 0, 4, 0, 9, 9, 9, 4, 4, 4, 0, "imgbat/ogre.png").createMe();
		rat.physicalAttack(armoured);
		rat.magicAttack(armoured);
		assertEquals(30, armoured.getHealth());
	}
}
