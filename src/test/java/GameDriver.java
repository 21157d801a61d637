import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the programs the way a player does: answers their dialogs, moves the mouse over their
 * screens and clicks. Runs under a display (Xvfb on CI).
 */
class GameDriver {

	static final String[] AREAS = {"Beech Hills", "Beech Hills_Houses", "Tempus Fields", "Valen Castle", "Valen Hall"};

	/** Runs the five map generators, as the README does. */
	static void generateMaps() {
		new File("mapdata").mkdir();
		Beech_Hills.main(new String[0]);
		Beech_Hills_Houses.main(new String[0]);
		Tempus_Fields.main(new String[0]);
		Valen_Castle.main(new String[0]);
		Valen_Hall.main(new String[0]);
	}

	/** Starts the game through its title screen and load dialog, answering the dialogs in turn. */
	static GameObject start(Object... answers) {
		return start(game -> {
			// held until the title has seen it: one released before that is read as held, and the next press is lost
			game.pressedkeys[5].hit();
			while (!game.move) {
				pause(20);
			}
			game.pressedkeys[5].release();
		}, answers);
	}

	/** As start, leaving the title with the given press. */
	static GameObject start(Consumer<GameObject> press, Object... answers) {
		generateMaps();
		new File("savedgames").mkdir();
		GameObject game = new GameObject();
		Thread player = new Thread(() -> {
			while (game.pressedkeys[9] == null) {
				pause(20);
			}
			press.accept(game);
		});
		player.start();
		Thread answering = answer(answers);
		game.init();
		finish(answering);
		return game;
	}

	/** Answers the next dialogs on a thread of their own: an Integer is the option chosen, anything else is typed in. */
	static Thread answer(Object... answers) {
		Thread t = new Thread(() -> {
			for (Object a : answers) {
				JOptionPane pane = pane();
				// The dialog resets its value when the event that it was shown comes through; an answer
				// queued after that event is kept.
				pause(200);
				SwingUtilities.invokeLater(() -> {
					if (a instanceof Integer) {
						pane.setValue(a);
					} else {
						pane.setInputValue(a);
						pane.setValue(JOptionPane.OK_OPTION);
					}
				});
				while (pane.isShowing()) {
					pause(20);
				}
			}
		});
		t.start();
		return t;
	}

	/** Fails when a dialog that was to be answered never came, so that its answer is not given to a later one. */
	static void finish(Thread answering) throws AssertionError {
		try {
			answering.join(5000);
		} catch (InterruptedException e) {
		}
		if (answering.isAlive()) {
			answering.interrupt();
			throw new AssertionError("A dialog was never asked");
		}
	}

	static JOptionPane pane() {
		for (int i = 0; i < 600; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog) {
					Component c = ((JDialog) w).getContentPane().getComponent(0);
					if (c instanceof JOptionPane) {
						return (JOptionPane) c;
					}
				}
			}
			if (Thread.interrupted()) {
				break;
			}
			pause(50);
		}
		throw new AssertionError("No dialog came up");
	}

	/** Moves the mouse over a screen, as the window system reports it. */
	static void point(Component screen, int x, int y) {
		screen.dispatchEvent(new MouseEvent(screen, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false));
	}

	/** Clicks the game's popup button at x, y once the popup is up. */
	static Thread clickPopup(GameObject game, int x, int y) {
		Thread t = new Thread(() -> {
			while (!game.popups.isActive()) {
				pause(20);
			}
			point(game.basic.getScreen(), x, y);
			// the button went up after the click that opened the popup
			game.pressedkeys[7].release();
			game.pressedkeys[7].hit();
			pause(300);
			game.pressedkeys[7].release();
		});
		t.start();
		return t;
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	static void delete(String path) throws IOException {
		Path p = Path.of(path);
		if (Files.exists(p)) {
			try (Stream<Path> s = Files.walk(p)) {
				s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
	}
}
