import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.io.File;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Title, the load dialog, a new game and loading it again (jobs 1 to 4). */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class GameTest {

	String name = "junit-" + System.nanoTime();

	@AfterEach
	void removeSave() throws Exception {
		GameDriver.delete("savedgames/" + name);
	}

	@Test
	void newGameMakesItsSaveAndStartsInBeechHills() {
		GameObject game = GameDriver.start("New Game", "", name);
		assertEquals(name, GameObject.user);
		for (String db : new String[] {"items.db", "characters.db", "equip.db", "main.db"}) {
			assertTrue(new File("savedgames/" + name + "/" + db).exists(), db);
		}
		assertEquals("Beech Hills", game.areaname);
		assertEquals("imgmap/Beech hills/C2.png", game.localarea.getBackground());
		assertEquals(3, GameObject.currentChar.size());
		assertEquals(290, game.sprites.get(0).getX());

		// A member made from a name read at run time is the same as one made from the literal.
		Characters devona = new Characters(new StringBuilder("Devona").toString(), 0);
		assertEquals("Devona", devona.getName());
		assertEquals(25, devona.getMaxMP());
		assertEquals("Heal", devona.getMagic(0).getName());
	}

	@Test
	void loadedGameComesBackAsSavedAndWearsItsOwnEquipment() {
		GameObject game = GameDriver.start("New Game", name);
		Characters sousuke = GameObject.currentChar.get(0);
		Characters bayel = GameObject.currentChar.get(1);
		sousuke.setHP(12);
		sousuke.incExp(40);
		GameObject.equip.get(0).equip(bayel);
		int defense = bayel.getDefense();
		GameObject.cash = 321;
		GameObject.items.remove(0);
		game.reloadArea("Tempus Fields", 0, 0, 100, 200);
		game.saveGame();

		GameDriver.start(name);
		sousuke = GameObject.currentChar.get(0);
		bayel = GameObject.currentChar.get(1);
		assertEquals(12, sousuke.getHP());
		assertEquals(40, sousuke.getExp());
		assertEquals(defense, bayel.getDefense());
		assertEquals(321, GameObject.cash);
		assertEquals(15, GameObject.items.size());
		assertEquals(12, BattleSystem.goodGuys.get(0).getHP());

		Equipment armor = GameObject.equip.get(0);
		assertSame(armor, bayel.getArmor());
		armor.remove(bayel);
		assertFalse(armor.isHeld());
		assertNull(bayel.getArmor());
		assertEquals(defense - 10, bayel.getDefense());
		armor.equip(bayel);
		assertSame(armor, bayel.getArmor());
		assertEquals(defense, bayel.getDefense());
	}

	@Test
	void drawsOnTheBufferThatTheFrameShowsNow() throws Exception {
		GameObject game = GameDriver.start("New Game", name);
		JFrame screen = game.basic.getScreen();
		// as the frame may do around the load dialog
		screen.createBufferStrategy(2);
		Thread play = new Thread(game::playGame);
		// The draw loop runs as long as its frame; disposing the frame ends it with an exception.
		play.setUncaughtExceptionHandler((t, e) -> {});
		play.start();
		Thread.sleep(500);
		Point at = screen.getLocationOnScreen();
		Color map = new Robot().getPixelColor(at.x + 100, at.y + 100);
		game.move = false;
		screen.dispose();
		play.join();
		// the placeholder colour of Beech Hills C2
		assertEquals(new Color(90, 143, 78), map);
	}

	@Test
	void aClickStillHeldWhenTheTitleEndsDoesNotWalkThePlayer() throws Exception {
		// The button goes down on the title and comes up on the load dialog, which the game never hears.
		GameObject game = GameDriver.start(g -> g.pressedkeys[7].hit(), "New Game", name);
		GameDriver.point(game.basic.getScreen(), 600, 100);
		Thread loop = new Thread(game.new UpdateLoop());
		loop.start();
		Thread.sleep(500);
		game.move = false;
		loop.join();
		assertEquals(290, game.sprites.get(0).getX());
		assertEquals(320, game.sprites.get(0).getY());
	}
}
