/*
 * Builds the Valen Castle area as a five-by-five grid of map tiles, each holding blocking
 * rectangles and action rectangles, and serializes it with a monster list and a music path. main
 * fills the outer list row by row, always adding a tile before decorating it through its row and
 * column indices, then hands everything to saveArea. saveArea writes the three objects in a fixed
 * order to one file under mapdata, so a reader must read them back in that same order. Rows follow
 * the image names: letters A to E give rows 0 to 4, and the digit minus one gives the column.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Valen_Castle 
{
	/**
	 * Runs as a standalone generator that takes no arguments; its output is the map file, or a
	 * printed exception and exit status 1.
	 */
	public static void main(String[] args) 
	{
		// Outer index is the row and inner index the column; the raw inner ArrayList holds MapTile
		// objects as plain Objects, which is why every lookup below casts back to MapTile.
		ArrayList<ArrayList> layers = new ArrayList<ArrayList>();
		// Stored as the third and last object in the saved file.
		String music = "music/dungeon.mid";
		// Saved as the second object in the file, between the tile grid and the music path.
		ArrayList<Monster> monsters = new ArrayList<Monster>();
		monsters.add(new Monster("Mouse", "imgbat/monsters/mouse.png", 2, 2));
		// Same name and image as the entry above but with a different last number; each call adds
		// a separate list element, so the list holds two Mouse entries.
		monsters.add(new Monster("Mouse", "imgbat/monsters/mouse.png", 2, 1));
		monsters.add(new Monster("Rat", "imgbat/monsters/rat.png", 3, 2));
		
		/*
		 * MapTile info:
		 * 		new MapTile(image file)
		 * Object info:
		 * 		new Obj((int)xcoord, (int)ycoord, (int)width, (int)height)
		 * ActionObject info:
		 * 		new ActionObj(xcoord, ycoord, xsize, ysize, action, actiondetails, (optional)(boolean))
		 */
		layers.add(new ArrayList());
		// A tile built from the string "null" fills each grid position that has no picture, so
		// every row keeps five entries and each pictured tile lands at the column its file name
		// gives.
		layers.get(0).add(new MapTile("null"));
		// Must be added before the addObject calls below, since they fetch the tile with get(1);
		// moving them above this add would throw IndexOutOfBoundsException.
		layers.get(0).add(new MapTile("imgmap/Valen Castle/A2.png"));

			((MapTile)layers.get(0).get(1)).addObject(new Obj(229, 0, 52, 478));
			((MapTile)layers.get(0).get(1)).addObject(new Obj(345, 0, 295, 224));
			((MapTile)layers.get(0).get(1)).addObject(new Obj(345, 274, 294, 205));
			((MapTile)layers.get(0).get(1)).addObject(new Obj(276, 0, 72, 63));
		
			((MapTile)layers.get(0).get(1)).addActionObject(new ActionObj(295, 65, 38, 37, 11, "Stickster|imgbat/monsters/StickSoldierRed.png|3|1", true));
		
		// Becomes index 2 of row 0, matching the get(2) lookups that follow.
		layers.get(0).add(new MapTile("imgmap/Valen Castle/A3.png"));
			
			((MapTile)layers.get(0).get(2)).addObject(new Obj(0, 275, 281, 204));
			((MapTile)layers.get(0).get(2)).addObject(new Obj(0, 129, 344, 95));
			((MapTile)layers.get(0).get(2)).addObject(new Obj(344, 130, 82, 348));
				
		// Columns 3 and 4 of row 0 have no picture, but both entries are still needed to keep the
		// row at five.
		layers.get(0).add(new MapTile("null"));
		layers.get(0).add(new MapTile("null"));
		
		// Each row list has to exist before layers.get(1) is called; without this add that call
		// would throw IndexOutOfBoundsException.
		layers.add(new ArrayList());
		layers.get(1).add(new MapTile("null"));
		layers.get(1).add(new MapTile("imgmap/Valen Castle/B2.png"));
		
			((MapTile)layers.get(1).get(1)).addObject(new Obj(128, 126, 35, 66));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(127, 154, 54, 51));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(126, 185, 74, 46));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(126, 224, 89, 51));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(124, 257, 105, 61));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(122, 296, 124, 54));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(123, 336, 134, 40));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(122, 361, 151, 50));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(121, 394, 160, 85));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(346, 396, 98, 81));	

			((MapTile)layers.get(1).get(1)).addObject(new Obj(485, 64, 53, 59));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(473, 121, 61, 75));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(456, 141, 72, 66));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(442, 172, 81, 52));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(424, 204, 102, 44));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(412, 242, 118, 51));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(400, 264, 129, 62));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(385, 298, 144, 57));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(369, 332, 159, 43));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(351, 366, 175, 34));
			
			((MapTile)layers.get(1).get(1)).addObject(new Obj(108, 0, 174, 64));
			((MapTile)layers.get(1).get(1)).addObject(new Obj(346, 0, 191, 64));
			
			((MapTile)layers.get(1).get(1)).addObject(new Obj(106, 59, 43, 67));

			((MapTile)layers.get(1).get(1)).addActionObject(new ActionObj(282, 64, 64, 45, 11, "Midget Ogre|imgbat/monsters/ClubImp.png|3|0", true));
						
		// B3 carries a code-7 potion whose details are pipe-separated, unlike the comma-separated
		// details of code-4 area transitions.
		layers.get(1).add(new MapTile("imgmap/Valen Castle/B3.png"));
			
			((MapTile)layers.get(1).get(2)).addObject(new Obj(79, 0, 203, 177));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(228, 160, 346, 113));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(133, 224, 46, 131));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(178, 321, 445, 36));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(623, 273, 16, 205));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(623, 1, 17, 222));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(345, 0, 278, 107));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(0, 0, 79, 479));
			((MapTile)layers.get(1).get(2)).addObject(new Obj(75, 416, 562, 62));
			
			/*
			 * Action codes used here:
			 * 		1 - dialog
			 * 		4 - area transition
			 * 		7 - drinkable
			 * 		8 - equipable
			 * 		11 - monster
			 */
			((MapTile)layers.get(1).get(2)).addActionObject(new ActionObj(571, 355, 21, 12, 7, "Potion|This item heals 20 health points.|2|20|0|true|20", true));
		
		// B4 holds a code-11 monster and a code-4 transition whose details name Valen Hall as the
		// first comma field, the same form Tempus Fields uses to point here.
		layers.get(1).add(new MapTile("imgmap/Valen Castle/B4.png"));
		
			((MapTile)layers.get(1).get(3)).addObject(new Obj(0, 110, 16, 113));
			((MapTile)layers.get(1).get(3)).addObject(new Obj(10, 102, 269, 74));
			((MapTile)layers.get(1).get(3)).addObject(new Obj(264, 169, 16, 213));
			((MapTile)layers.get(1).get(3)).addObject(new Obj(0, 274, 15, 110));
			((MapTile)layers.get(1).get(3)).addObject(new Obj(13, 319, 266, 74));
			
			((MapTile)layers.get(1).get(3)).addActionObject(new ActionObj(16, 204, 93, 79, 11, "King's Guardian|imgbat/monsters/ZombieSoldier.png|4|0", true));
			
			((MapTile)layers.get(1).get(3)).addActionObject(new ActionObj(236, 176, 26, 23, 4, "Valen Hall,0,0,60,100"));
			
		// Column 4 of row 1 has no picture.
		layers.get(1).add(new MapTile("null"));
		
		// Row 2 is added only after row 1 is complete, so the index 2 used below refers to this
		// list.
		layers.add(new ArrayList());
		layers.get(2).add(new MapTile("null"));
		layers.get(2).add(new MapTile("imgmap/Valen Castle/C2.png"));
		
			((MapTile)layers.get(2).get(1)).addObject(new Obj(0, 0, 281, 63));
			((MapTile)layers.get(2).get(1)).addObject(new Obj(346, 2, 293, 222));
			((MapTile)layers.get(2).get(1)).addObject(new Obj(95, 64, 186, 150));
			((MapTile)layers.get(2).get(1)).addObject(new Obj(94, 275, 187, 141));
			((MapTile)layers.get(2).get(1)).addObject(new Obj(345, 274, 294, 205));
			((MapTile)layers.get(2).get(1)).addObject(new Obj(0, 415, 281, 63));
			((MapTile)layers.get(2).get(1)).addObject(new Obj(0, 60, 15, 355));
			
			((MapTile)layers.get(2).get(1)).addActionObject(new ActionObj(40, 61, 24, 29, 7, "Omnipotion|Heals all party members|3|999|0|true|50", true));
			
		// C3 gets only blocking rectangles and no action objects.
		layers.get(2).add(new MapTile("imgmap/Valen Castle/C3.png"));
		
			((MapTile)layers.get(2).get(2)).addObject(new Obj(0, 159, 345, 65));
			((MapTile)layers.get(2).get(2)).addObject(new Obj(344, 158, 79, 321));
			((MapTile)layers.get(2).get(2)).addObject(new Obj(0, 274, 280, 205));
			
		// Columns 3 and 4 of row 2 have no picture.
		layers.get(2).add(new MapTile("null"));
		layers.get(2).add(new MapTile("null"));
		
		// Row 3's D2 tile holds four code-11 monsters, two for each slime name, each with the
		// trailing true argument.
		layers.add(new ArrayList());
		layers.get(3).add(new MapTile("null"));
		layers.get(3).add(new MapTile("imgmap/Valen Castle/D2.png"));
			
			((MapTile)layers.get(3).get(1)).addObject(new Obj(0, 0, 281, 63));
			((MapTile)layers.get(3).get(1)).addObject(new Obj(1, 61, 14, 354));
			((MapTile)layers.get(3).get(1)).addObject(new Obj(0, 414, 639, 16));
			((MapTile)layers.get(3).get(1)).addObject(new Obj(345, 0, 294, 64));
			((MapTile)layers.get(3).get(1)).addObject(new Obj(623, 62, 17, 161));
			((MapTile)layers.get(3).get(1)).addObject(new Obj(623, 273, 16, 140));
			
			((MapTile)layers.get(3).get(1)).addActionObject(new ActionObj(51, 86, 58, 71, 11, "Black Slime Monster|imgbat/monsters/SlimeMonsterBlack.png|2|2", true));
			((MapTile)layers.get(3).get(1)).addActionObject(new ActionObj(501, 100, 30, 41, 11, "Black Slime Monster|imgbat/monsters/SlimeMonsterBlack.png|2|2", true));
			((MapTile)layers.get(3).get(1)).addActionObject(new ActionObj(63, 301, 60, 62, 11, "White Slime Monster|imgbat/monsters/SlimeMonsterWhite.png|2|1", true));
			((MapTile)layers.get(3).get(1)).addActionObject(new ActionObj(498, 305, 50, 68, 11, "White Slime Monster|imgbat/monsters/SlimeMonsterWhite.png|2|1", true));
			
		// D3 gets eight blocking rectangles and no action objects.
		layers.get(3).add(new MapTile("imgmap/Valen Castle/D3.png"));
		
			((MapTile)layers.get(3).get(2)).addObject(new Obj(0, 0, 281, 224));
			((MapTile)layers.get(3).get(2)).addObject(new Obj(190, 233, 295, 50));
			((MapTile)layers.get(3).get(2)).addObject(new Obj(190, 222, 91, 10));
			((MapTile)layers.get(3).get(2)).addObject(new Obj(526, 184, 113, 40));
			
			((MapTile)layers.get(3).get(2)).addObject(new Obj(0, 274, 155, 204));	
			((MapTile)layers.get(3).get(2)).addObject(new Obj(153, 335, 128, 142));
			((MapTile)layers.get(3).get(2)).addObject(new Obj(345, 275, 294, 203));
			((MapTile)layers.get(3).get(2)).addObject(new Obj(344, 0, 294, 184));
			
		// D4 places a code-1 dialog and the code-7 Castle Key on nearly the same spot at 75,224,
		// the dialog 31 by 32 and the key 30 by 30; the dialog uses the six-argument form with no
		// trailing boolean, while the key passes true.
		layers.get(3).add(new MapTile("imgmap/Valen Castle/D4.png"));
		
			((MapTile)layers.get(3).get(3)).addObject(new Obj(1, 114, 172, 60));
			((MapTile)layers.get(3).get(3)).addObject(new Obj(0, 173, 16, 51));
			((MapTile)layers.get(3).get(3)).addObject(new Obj(1, 273, 14, 111));
			((MapTile)layers.get(3).get(3)).addObject(new Obj(158, 175, 14, 210));
			((MapTile)layers.get(3).get(3)).addObject(new Obj(13, 320, 146, 66));
			
			((MapTile)layers.get(3).get(3)).addActionObject(new ActionObj(75, 224, 31, 32, 1, "Hello, Sousuke. The king hired me to take you out. I don't feel that " +
					 "is necessary, however. I've been watching your progress through this dungeon. I don't think you'll make it " +
					 "much further. Here's the key to the locked door. Remember, I'm watching you."));
			
			((MapTile)layers.get(3).get(3)).addActionObject(new ActionObj(75, 224, 30, 30, 7, "Castle Key|Opens a locked door in Valen Castle.|900|0|0|false|0", true));
			
		// Column 4 of row 3 has no picture.
		layers.get(3).add(new MapTile("null"));
		
		// Row 4 is the only row with all five columns pictured, so it needs no "null" tiles.
		layers.add(new ArrayList());
		// E1 carries a code-8 equipable whose details string has many pipe-separated fields,
		// including an image path under imgequip.
		layers.get(4).add(new MapTile("imgmap/Valen Castle/E1.png"));
		
			((MapTile)layers.get(4).get(0)).addObject(new Obj(0, 0, 640, 154));
			((MapTile)layers.get(4).get(0)).addObject(new Obj(624, 154, 16, 70));
			((MapTile)layers.get(4).get(0)).addObject(new Obj(0, 311, 638, 168));
			((MapTile)layers.get(4).get(0)).addObject(new Obj(624, 273, 14, 44));
			((MapTile)layers.get(4).get(0)).addObject(new Obj(0, 155, 16, 159));
			
			((MapTile)layers.get(4).get(0)).addActionObject(new ActionObj(47, 199, 26, 27, 8, "Thief Sword|A sword typically held by a thief.|imgequip/asword.png|1|1|0|0|3|0|0|0|0|0|0|0|0|25", true));
		
		// E2 gets only blocking rectangles.
		layers.get(4).add(new MapTile("imgmap/Valen Castle/E2.png"));
			
			((MapTile)layers.get(4).get(1)).addObject(new Obj(0, 1, 639, 154));
			((MapTile)layers.get(4).get(1)).addObject(new Obj(624, 155, 15, 69));
			((MapTile)layers.get(4).get(1)).addObject(new Obj(623, 273, 16, 48));
			((MapTile)layers.get(4).get(1)).addObject(new Obj(0, 314, 638, 164));
			((MapTile)layers.get(4).get(1)).addObject(new Obj(0, 152, 15, 72));
			((MapTile)layers.get(4).get(1)).addObject(new Obj(0, 274, 15, 39));
			
		// E3 sits at layers.get(4).get(2) and holds the code-4 exit to Tempus Fields; the Tempus
		// Fields entrance to this area carries the numbers 2 and 4 after the area name.
		layers.get(4).add(new MapTile("imgmap/Valen Castle/E3.png"));
		
			((MapTile)layers.get(4).get(2)).addObject(new Obj(0, 0, 17, 223));
			((MapTile)layers.get(4).get(2)).addObject(new Obj(16, 0, 265, 63));
			((MapTile)layers.get(4).get(2)).addObject(new Obj(346, 0, 293, 64));
			((MapTile)layers.get(4).get(2)).addObject(new Obj(624, 63, 16, 161));
			((MapTile)layers.get(4).get(2)).addObject(new Obj(623, 274, 17, 205));
			((MapTile)layers.get(4).get(2)).addObject(new Obj(0, 274, 15, 204));
			((MapTile)layers.get(4).get(2)).addObject(new Obj(9, 414, 614, 64));
			
			((MapTile)layers.get(4).get(2)).addActionObject(new ActionObj(302, 393, 65, 23, 4, "Tempus Fields,0,0,300,100"));
			
		// E4 holds a second potion with its own description text.
		layers.get(4).add(new MapTile("imgmap/Valen Castle/E4.png"));
		
			((MapTile)layers.get(4).get(3)).addObject(new Obj(1, 164, 112, 61));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(259, 141, 380, 85));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(113, 142, 148, 24));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(0, 274, 149, 31));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(147, 200, 74, 217));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(145, 416, 201, 61));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(396, 274, 243, 85));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(342, 403, 297, 32));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(623, 357, 16, 50));
			((MapTile)layers.get(4).get(3)).addObject(new Obj(267, 273, 77, 143));
			
			((MapTile)layers.get(4).get(3)).addActionObject(new ActionObj(220, 381, 48, 33, 7, "Potion|Heals a member of your party.|2|20|0|true|20", true));
			
		// E5 holds a code-8 dagger that reuses the sword image path given for the Thief Sword.
		layers.get(4).add(new MapTile("imgmap/Valen Castle/E5.png"));

			((MapTile)layers.get(4).get(4)).addObject(new Obj(0, 0, 639, 160));
			((MapTile)layers.get(4).get(4)).addObject(new Obj(0, 159, 16, 64));
			((MapTile)layers.get(4).get(4)).addObject(new Obj(0, 274, 16, 203));
			((MapTile)layers.get(4).get(4)).addObject(new Obj(13, 312, 625, 166));
			((MapTile)layers.get(4).get(4)).addObject(new Obj(624, 145, 15, 170));
			
			((MapTile)layers.get(4).get(4)).addActionObject(new ActionObj(560, 198, 25, 28, 8, "Dagger|An old rusty dagger.|imgequip/asword.png|1|2|0|0|3|0|0|0|0|0|0|0|1|25", true));
			
		// Writes mapdata/Valen Castle.mpd; the area name must match the first field of the
		// transition details that lead here, such as the one in Tempus Fields.
		saveArea("Valen Castle", layers, monsters, music);
	}
	
	/**
	 * Same file format as Tempus_Fields.saveArea; tiles is a raw ArrayList, so any list of tile
	 * rows can be passed.
	 */
	public static void saveArea(String area, ArrayList tiles, ArrayList<Monster> monsters, String music)
	{
		// The name is concatenated as given, spaces included, so "Valen Castle" yields
		// mapdata/Valen Castle.mpd, and the mapdata directory must already exist.
		String file = "mapdata/" + area + ".mpd";
		try 
		{
			// Opening an existing file truncates it, so each run replaces the area rather than
			// appending to it.
			FileOutputStream fileout = new FileOutputStream(file);
			// Constructing the ObjectOutputStream writes the serialization stream header at once,
			// before any object.
			ObjectOutputStream out = new ObjectOutputStream(fileout);
			
			// Serializing the grid also serializes every MapTile, Obj and ActionObj it holds; if
			// any of them is not Serializable, writeObject throws NotSerializableException, an
			// IOException caught below.
			out.writeObject(tiles);
			// The order of the three writeObject calls is the file format: grid, then monsters,
			// then music.
			out.writeObject(monsters);
			out.writeObject(music);
			// close flushes buffered bytes to the file; without it the written file could be
			// incomplete.
			out.close();
		} 
		catch (IOException e) 
		{
			// Errors are printed and end the generator with status 1, as the file was not written
			// whole.
			System.out.println(e);
			// Exit status 1 lets a calling script see that this area's file was not written in
			// full.
			System.exit(1);
		}
	}
}
