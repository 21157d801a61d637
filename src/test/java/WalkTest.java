import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Walking with the left button held (job 5), through the game's own update loop. */
class WalkTest extends StartedGame {

	/** Holds the button toward x, y for ms milliseconds while the update loop runs. */
	static void walk(int x, int y, long ms) throws InterruptedException {
		GameDriver.point(game.basic.getScreen(), x, y);
		game.pressedkeys[7].hit();
		game.move = true;
		Thread loop = new Thread(game.new UpdateLoop());
		loop.start();
		Thread.sleep(ms);
		game.move = false;
		loop.join();
		game.pressedkeys[7].reset();
	}

	@Test
	void heldButtonWalksTowardThePointer() throws Exception {
		game.localarea = new MapTile("imgmap/mapbg1.png");
		game.sprites.get(0).setX(100);
		game.sprites.get(0).setY(240);
		walk(400, 240, 1000);
		// VELOCITY is 0.1 pixels a millisecond
		assertTrue(game.sprites.get(0).getX() > 160, "x " + game.sprites.get(0).getX());
		assertEquals(240, game.sprites.get(0).getY());
		walk(game.sprites.get(0).getX(), 40, 500);
		assertTrue(game.sprites.get(0).getY() < 220, "y " + game.sprites.get(0).getY());

		// Steps shorter than a pixel add up.
		Sprite slow = new Sprite(0, 0, 0.05f, 0, 14, 29, 0, 0);
		for (int i = 0; i < 20; i++) {
			slow.updateSprite(16);
		}
		assertEquals(16, slow.getX());
	}

	@Test
	void blockingObjectStopsThePlayer() throws Exception {
		game.localarea = new MapTile("imgmap/mapbg1.png");
		game.localarea.addObject(new Obj(150, 200, 40, 100));
		game.sprites.get(0).setX(120);
		game.sprites.get(0).setY(240);
		walk(400, 240, 1000);
		int x = game.sprites.get(0).getX();
		assertTrue(x > 125 && x < 150, "x " + x);
	}
}
