import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** A new game started through the title screen and the load dialog, removed again afterwards. */
abstract class StartedGame {

	static String name;
	static GameObject game;

	@BeforeAll
	static void start() {
		name = "junit-" + System.nanoTime();
		game = GameDriver.start("New Game", name);
	}

	@AfterAll
	static void removeSave() throws Exception {
		game.move = false;
		GameDriver.delete("savedgames/" + name);
	}
}
