/*
 * Drives the map editor with scripted dialog answers and a fixed file path, then reads the .mpd
 * files it writes back as serialized lists of rows of MapTiles. describe turns a tile into text,
 * so whole tiles compare with one string. The map files are generated before all tests and again
 * after the test that rewrites Beech Hills, so later tests see it unchanged.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The map editor: a new map (job 19) and an opened one (job 20). */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class EditorTest {

	@BeforeAll
	static void maps() {
		GameDriver.generateMaps();
		// Holds the Java source the editor writes for a new map.
		new File("maps_java").mkdir();
	}

	/** The editor, with its file dialog answered by the given file. */
	static AreaCreator editor(String file) {
		// Every call of loadFile returns the given path, so no file dialog opens.
		return new AreaCreator() {
			public String loadFile(Frame frame, String title, String def, String ff) {
				return file;
			}
		};
	}

	static ArrayList read(String file) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			// Only the first object, the list of rows, is read; others follow it in the file.
			return (ArrayList) in.readObject();
		}
	}

	/** A tile written out as text: background, objects and action objects. */
	static String describe(Object tile) {
		// Objects and action objects appear in list order, so tiles match only with the same boxes
		// in the same order.
		MapTile t = (MapTile) tile;
		StringBuilder s = new StringBuilder(t.getBackground());
		for (Obj o : t.getObjects()) {
			s.append(" O" + o.getX() + "," + o.getY() + "," + o.getWidth() + "," + o.getHeight());
		}
		for (ActionObj a : t.getActionObjects()) {
			s.append(" A" + a.getX() + "," + a.getY() + "," + a.getWidth() + "," + a.getHeight() + "," + a.getType() + "," + a.getArgs());
		}
		return s.toString();
	}

	static void click(AreaCreator ed, int x, int y) {
		GameDriver.point(ed.basic.getScreen(), x, y);
		ed.pressedkeys[0].hit();
		ed.doMouseChecks();
	}

	@Test
	void openedTileIsShownAndSavedInItsOwnPlace() throws Exception {
		String file = "mapdata/Beech Hills.mpd";
		ArrayList before = read(file);
		// YES opens the existing map, with 5 tiles per row and 3 rows; it starts on the tile at
		// row 2, column 4, which is C5.
		Thread answering = GameDriver.answer(JOptionPane.YES_OPTION, "5", "3");
		AreaCreator ed = editor(file);
		ed.init();
		GameDriver.finish(answering);
		assertEquals(5, ed.tilesPerRow);
		assertEquals(3, ed.rowsInMap);
		assertEquals("imgmap/Beech hills/C5.png", ed.strBackIMG);
		MapTile c5 = (MapTile) ((ArrayList) before.get(2)).get(4);
		// Each object and action object of the tile comes back as one box.
		assertEquals(c5.getObjects().size() + c5.getActionObjects().size(), ed.boxes.size());

		// A save with no edits must reproduce every tile of the map.
		ed.saveOpenMPD();
		ArrayList after = read(file);
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 5; c++) {
				assertEquals(describe(((ArrayList) before.get(r)).get(c)), describe(((ArrayList) after.get(r)).get(c)));
			}
		}

		// A box at screen 110,135 is saved at map 100,100: 10 and 35 are taken off x and y.
		ed.boxes.add(ed.new Coords(110, 135, 20, 30));
		ed.saveOpenMPD();
		MapTile saved = (MapTile) ((ArrayList) read(file).get(2)).get(4);
		assertEquals(describe(c5), describe(saved).replace(" O100,100,20,30", ""));
		assertEquals(c5.getObjects().size() + 1, saved.getObjects().size());
		// The third object in the file, the music path, survives the save.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			in.readObject();
			in.readObject();
			assertEquals("music/town.mid", in.readObject());
		}
		GameDriver.generateMaps();
	}

	@Test
	void newMapIsWrittenAsMpdAndAsJavaThatWritesTheSameMap() throws Exception {
		String image = new File(".").getCanonicalPath() + "/imgmap//mapbg1.png";
		// NO starts a new map named Junit Town, 2 tiles per row and 1 row; the OK answers a later
		// dialog.
		Thread answering = GameDriver.answer(JOptionPane.NO_OPTION, "Junit Town", "2", "1", JOptionPane.OK_OPTION);
		AreaCreator ed = editor(image);
		ed.init();
		// The absolute path is cut back to the path under the working directory.
		assertEquals("imgmap//mapbg1.png", ed.strBackIMG);
		// The two clicks mark a box's corners: 160 - 110 = 50 wide, 175 - 135 = 40 high, saved at
		// 100,100.
		click(ed, 110, 135);
		click(ed, 160, 175);
		click(ed, 620, 540);
		// The second tile's box runs 310,235 to 360,285, saved as 300,200 with size 50 by 50.
		click(ed, 310, 235);
		click(ed, 360, 285);
		click(ed, 620, 540);
		GameDriver.finish(answering);

		ArrayList map = read("mapdata/Junit Town.mpd");
		assertEquals(1, map.size());
		assertEquals(2, ((ArrayList) map.get(0)).size());
		assertEquals("imgmap//mapbg1.png O100,100,50,40", describe(((ArrayList) map.get(0)).get(0)));
		assertEquals("imgmap//mapbg1.png O300,200,50,50", describe(((ArrayList) map.get(0)).get(1)));

		File out = new File("target/junit-town");
		out.mkdirs();
		// The generated Java must compile against the test classpath; a result of 0 means success.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", System.getProperty("java.class.path"), "-d", out.getPath(), "maps_java/Junit_Town.java"));
		// Deleting the file first proves the generated program alone writes it again.
		new File("mapdata/Junit Town.mpd").delete();
		String java = System.getProperty("java.home") + "/bin/java";
		assertEquals(0, new ProcessBuilder(java, "-cp", "target/classes" + File.pathSeparator + out, "Junit_Town")
				.inheritIO().start().waitFor());
		ArrayList again = read("mapdata/Junit Town.mpd");
		for (int c = 0; c < 2; c++) {
			assertEquals(describe(((ArrayList) map.get(0)).get(c)), describe(((ArrayList) again.get(0)).get(c)));
		}
		new File("mapdata/Junit Town.mpd").delete();
		new File("maps_java/Junit_Town.java").delete();
	}

	@Test
	void drawsOnTheBufferThatTheFrameShowsNow() throws Exception {
		String image = new File(".").getCanonicalPath() + "/imgmap//mapbg1.png";
		Thread answering = GameDriver.answer(JOptionPane.NO_OPTION, "Junit Town", "1", "1");
		AreaCreator ed = editor(image);
		ed.init();
		GameDriver.finish(answering);
		JFrame screen = ed.basic.getScreen();
		// as the frame may do around the file dialog
		screen.createBufferStrategy(2);
		Thread loop = new Thread(ed.new UpdateLoop());
		// The loop runs as long as its frame; disposing the frame ends it with an exception.
		loop.setUncaughtExceptionHandler((t, e) -> {});
		loop.start();
		Thread.sleep(500);
		Point at = screen.getLocationOnScreen();
		// Samples the frame after the loop has drawn for half a second.
		Color background = new Robot().getPixelColor(at.x + 700, at.y + 500);
		screen.dispose();
		loop.join();
		// the placeholder colour of acimg/bg.jpg
		assertEquals(new Color(64, 65, 96), background);
	}

	@Test
	void cancellingTheItemTypeRemovesTheBoxAndEditingGoesOn() throws Exception {
		String image = new File(".").getCanonicalPath() + "/imgmap//mapbg1.png";
		// Answers the item's name and description, then cancels the type dialog.
		Thread answering = GameDriver.answer(JOptionPane.NO_OPTION, "Junit Town", "1", "1",
				"Potion", "Heals", JOptionPane.CANCEL_OPTION);
		AreaCreator ed = editor(image);
		ed.init();
		click(ed, 690, 270);
		click(ed, 110, 135);
		click(ed, 160, 175);
		GameDriver.finish(answering);
		assertEquals(0, ed.boxes.size());
		// After the cancel a new click still adds a box.
		click(ed, 110, 135);
		assertEquals(1, ed.boxes.size());
	}
}
