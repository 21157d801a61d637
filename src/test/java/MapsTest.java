/*
 * Generates the game's maps once, then loads them back through FileIO and checks what each load
 * leaves in static state: the map size, the monster list, the music playing and the tile
 * background. One test writes a one-tile map with AreaCreator and checks three things: it is read
 * only while its name differs from the current area, its file is closed afterwards, and a null
 * name keeps the loaded map. Another test follows every action object of type 4 to the area and
 * tile its arguments name.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The five generated maps, read back as the game reads them (job 21). */
class MapsTest {

	@BeforeAll
	static void generate() {
		GameDriver.generateMaps();
		// Gives the static sound engine a value before any map is loaded, since loads set
		// GameObject.nowPlaying.
		GameObject.snd = new SoundEngine();
	}

	static MapTile load(String area, int column, int row) {
		// Clearing the current area name forces a real read, because a load of the area already
		// current keeps the map it has.
		FileIO.currArea = "";
		return FileIO.loadArea(area, column, row, null);
	}

	@Test
	void eachGeneratedMapLoadsWithItsTilesMonstersAndMusic() {
		// The three tables run in the order of GameDriver.AREAS; each size pair is width then
		// height.
		String[] music = {"music/town.mid", "music/town.mid", "music/forest.mid", "music/dungeon.mid", "music/castle.mid"};
		int[] monsters = {0, 0, 3, 3, 0};
		int[][] size = {{5, 3}, {11, 1}, {1, 1}, {5, 5}, {2, 2}};
		for (int a = 0; a < GameDriver.AREAS.length; a++) {
			MapTile tile = load(GameDriver.AREAS[a], 0, 0);
			assertNotNull(tile.getBackground());
			assertEquals(size[a][0], FileIO.getMapWidth(), GameDriver.AREAS[a]);
			assertEquals(size[a][1], FileIO.getMapHeight(), GameDriver.AREAS[a]);
			assertEquals(monsters[a], GameObject.monsters.size(), GameDriver.AREAS[a]);
			assertEquals(music[a], GameObject.nowPlaying, GameDriver.AREAS[a]);
		}
		assertEquals("imgmap/Beech hills/C2.png", load("Beech Hills", 1, 2).getBackground());
	}

	/** Writes a one-tile map as the editor does: tiles and monsters, no music. */
	static void edited(String area, String background) {
		ArrayList<ArrayList<MapTile>> rows = new ArrayList<ArrayList<MapTile>>();
		rows.add(new ArrayList<MapTile>());
		rows.get(0).add(new MapTile(background));
		AreaCreator.saveArea(area, rows, new ArrayList<Monster>());
	}

	static boolean open(String file) throws Exception {
		// Each entry of /proc/self/fd is a link to what this process has open, so the file counts
		// as open if any link's target ends with its name; entries that close or can't be read
		// give false.
		try (java.util.stream.Stream<java.nio.file.Path> fds = java.nio.file.Files.list(java.nio.file.Path.of("/proc/self/fd"))) {
			return fds.anyMatch(fd -> {
				try {
					return java.nio.file.Files.readSymbolicLink(fd).toString().endsWith(file);
				} catch (Exception e) {
					return false;
				}
			});
		}
	}

	@Test
	void anEditedMapLoadsOnceAndItsFileIsClosed() throws Exception {
		// Loads a generated area first, so the music asserted below is what that load set; the
		// edited map carries none.
		load("Tempus Fields", 0, 0);
		edited("Junit Plain", "imgmap/mapbg1.png");
		// A new String object with the same text shows that the already-loaded check compares
		// names by content.
		assertEquals("imgmap/mapbg1.png", FileIO.loadArea(new String("Junit Plain"), 0, 0, null).getBackground());
		assertFalse(open("Junit Plain.mpd"));
		assertEquals("music/forest.mid", GameObject.nowPlaying);
		// read once: a later change to the file is not seen while the area stays the same
		edited("Junit Plain", "imgmap/Tempus Fields/tf.png");
		assertEquals("imgmap/mapbg1.png", FileIO.loadArea(new String("Junit Plain"), 0, 0, null).getBackground());
		// a cancelled name (null): the load is tried and fails, and the loaded map stays
		assertEquals("imgmap/mapbg1.png", FileIO.loadArea(null, 0, 0, null).getBackground());
		new java.io.File("mapdata/Junit Plain.mpd").delete();
	}

	@Test
	void everyWarpLeadsToATileThatExists() {
		for (String area : GameDriver.AREAS) {
			load(area, 0, 0);
			ArrayList rows = FileIO.currAreaTiles;
			for (int r = 0; r < rows.size(); r++) {
				for (Object t : (ArrayList) rows.get(r)) {
					for (ActionObj obj : ((MapTile) t).getActionObjects()) {
						if (obj.getType() == 4) {
							// The arguments are area name, column and row, split on commas.
							String[] to = obj.getArgs().split(",");
							String where = area + " " + r + ": " + obj.getArgs();
							assertTrue(java.util.Arrays.asList(GameDriver.AREAS).contains(to[0]), where);
							// Loading the target area gives its size for the bounds checks. The
							// next load puts the scanned area back as FileIO's current one.
							load(to[0], 0, 0);
							assertTrue(Integer.parseInt(to[1]) < FileIO.getMapWidth(), where);
							assertTrue(Integer.parseInt(to[2]) < FileIO.getMapHeight(), where);
							load(area, 0, 0);
						}
					}
				}
			}
		}
	}
}
