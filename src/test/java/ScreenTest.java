import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Escape's switch to full screen and back (job 16), and popups afterwards. */
class ScreenTest extends StartedGame {

	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void switchesToFullScreenAndBackThenAnswersPopupsOnTheNewScreen() throws Exception {
		game.updateThread = new Thread(game.new UpdateLoop());
		game.updateThread.start();
		game.modeSwitch();
		assertEquals(BasicLayout.FULL_SCREEN, game.basic.getMode());
		assertTrue(game.updateThread.isAlive());
		game.modeSwitch();
		assertEquals(BasicLayout.WINDOWED_SCREEN, game.basic.getMode());
		assertSame(game.g, game.popups.gr);

		// The OK button of a one-line popup lies at 300..330, 225..245.
		Thread click = GameDriver.clickPopup(game, 310, 235);
		game.popups.drawBasicPopup("Found Item", "You obtained a Potion!", true);
		click.join();
		assertFalse(game.popups.isActive());
	}
}
