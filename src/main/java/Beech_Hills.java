/*
 * Builds the Beech Hills area as nested lists of map tiles and writes it to one file with Java
 * object serialization. main fills a three-element outer list; each element is an inner list of
 * five MapTile objects whose image paths run A1 to A5, B1 to B5 and C1 to C5. Each tile gets Obj
 * entries through addObject and ActionObj entries through addActionObject. main then passes that
 * structure, an empty extras list and a music path to saveArea, which writes the three objects in
 * a fixed order. Nothing is read back here; a run either leaves the .mpd file or prints an error
 * and exits.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Holds no state: both methods are static, and all area data lives in locals of main until it is
 * handed to saveArea, so each run rebuilds the whole area from scratch.
 */
public class Beech_Hills{

	/**
	 * args is never read; the area content is fixed in code, so changing the map means editing the
	 * calls below and running this class again to regenerate the file. Every tile is reached by
	 * index through layers.get(outer).get(inner). Each layers.add and each tile add must therefore
	 * run before any get that uses its index. Reordering them, or inserting a tile in the middle
	 * of an inner list, would throw IndexOutOfBoundsException or silently attach objects to a
	 * different tile.
	 */
	public static void main(String[] args)
	{
		// A raw ArrayList returns its elements as Object, which is why every access below casts
		// first to ArrayList and then to MapTile; a wrong cast fails only at run time with
		// ClassCastException. The image file names pair outer index 0, 1 and 2 with the letters A,
		// B and C, and inner index 0 to 4 with the digits 1 to 5. For example,
		// layers.get(2).get(3) holds C4.png. Nothing enforces this pairing beyond the order of the
		// add calls.
		ArrayList layers = new ArrayList();
		// Nothing is added to this list, but it is still written between layers and musicPath, so
		// the stream carries the same three objects in the same order whether or not an area has
		// extras.
		ArrayList extras = new ArrayList();
		//Add music file path
		String musicPath = "music/town.mid";

		// Outer index 0 holds the A tiles. Each ActionObj call here passes four integers, then a
		// small integer (1 or 4 in this area) and then a string. With 1 the string is plain
		// readable text. With 4 it is a name followed by four comma-separated integers, as in
		// "Beech Hills_Houses,3,0,300,330" or the single "Tempus Fields,0,0,275,420" on A3. Across
		// the whole area, the first integer after "Beech Hills_Houses" runs from 0 through 10 over
		// eleven entries, and no value repeats.
		layers.add(new ArrayList());
			((ArrayList)layers.get(0)).add(new MapTile("imgmap/Beech hills/A1.png"));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(0,0,156,201));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(1,202,42,276));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(38,287,16,44));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(157,1,57,174));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(215,1,20,127));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(235,1,155,62));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(128,322,54,66));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(144,266,49,64));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(501,1,138,116));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(452,33,48,93));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(390,31,34,94));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(447,241,117,58));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(519,298,41,9));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(463,283,57,60));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(415,289,48,68));
				((MapTile)((ArrayList)layers.get(0)).get(0)).addObject(new Obj(413,185,127,71));

				((MapTile)((ArrayList)layers.get(0)).get(0)).addActionObject(new ActionObj(423,30,28,95,4,"Beech Hills_Houses,0,0,300,400"));
			((ArrayList)layers.get(0)).add(new MapTile("imgmap/Beech hills/A2.png"));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(1,1,135,64));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(136,0,34,85));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(197,1,50,83));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(247,1,128,65));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(375,1,33,101));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(376,102,21,10));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(436,1,47,100));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(485,0,155,62));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(537,61,103,29));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(30,423,43,28));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(131,255,59,66));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(299,193,55,64));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(233,352,62,64));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(420,288,44,31));
				((MapTile)((ArrayList)layers.get(0)).get(1)).addObject(new Obj(418,374,53,71));

				((MapTile)((ArrayList)layers.get(0)).get(1)).addActionObject(new ActionObj(169,55,27,29,4,"Beech Hills_Houses,1,0,300,330"));

				((MapTile)((ArrayList)layers.get(0)).get(1)).addActionObject(new ActionObj(408,74,27,27,4,"Beech Hills_Houses,2,0,300,330"));
			((ArrayList)layers.get(0)).add(new MapTile("imgmap/Beech hills/A3.png"));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(38,0,31,95));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(143,0,3,1));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(98,0,48,94));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(484,0,32,97));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(545,1,47,94));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(40,216,57,65));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(132,327,56,69));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(413,202,131,103));
				((MapTile)((ArrayList)layers.get(0)).get(2)).addObject(new Obj(501,369,56,66));

				((MapTile)((ArrayList)layers.get(0)).get(2)).addActionObject(new ActionObj(69,67,28,28,4,"Beech Hills_Houses,3,0,300,330"));

				//Traveler Notes
				((MapTile)((ArrayList)layers.get(0)).get(2)).addActionObject(new ActionObj(364,93,14,17,1,"Up: Tempus Plains. Down: Town Center. Note: Tempus Plain will be replaced by Verdian Plains when they are done."));

				((MapTile)((ArrayList)layers.get(0)).get(2)).addActionObject(new ActionObj(553,85,12,26,1,"I've always loved the shops in this town. They don't stock much but they're so homely..."));

				((MapTile)((ArrayList)layers.get(0)).get(2)).addActionObject(new ActionObj(517,69,27,27,4,"Beech Hills_Houses,4,0,300,330"));

				//Tempus Fields
				((MapTile)((ArrayList)layers.get(0)).get(2)).addActionObject(new ActionObj(225,0,135,20,4,"Tempus Fields,0,0,275,420"));
			((ArrayList)layers.get(0)).add(new MapTile("imgmap/Beech hills/A4.png"));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(0,21,2,1));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(0,0,31,25));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(31,0,58,78));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(89,0,28,29));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(116,0,49,48));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(166,0,46,26));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(212,1,32,107));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(268,0,167,112));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(434,1,84,23));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(519,0,120,43));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(495,24,56,57));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(57,215,55,65));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(190,302,53,66));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(358,215,56,64));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(356,332,53,66));
				((MapTile)((ArrayList)layers.get(0)).get(3)).addObject(new Obj(516,325,54,66));

				((MapTile)((ArrayList)layers.get(0)).get(3)).addActionObject(new ActionObj(243,82,27,27,4,"Beech Hills_Houses,5,0,105,330"));

				//Elder Sign
				((MapTile)((ArrayList)layers.get(0)).get(3)).addActionObject(new ActionObj(281,107,16,19,1,"The Elder's House"));

				//Elder's House
				((MapTile)((ArrayList)layers.get(0)).get(3)).addActionObject(new ActionObj(303,106,13,21,1,"This is our elder's house. He's such a kind man. He leaves part of his house open to total strangers, though. Isn't he afraid of what could happen?"));
			((ArrayList)layers.get(0)).add(new MapTile("imgmap/Beech hills/A5.png"));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(1,1,71,70));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(72,3,40,75));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(112,0,247,64));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(358,0,57,42));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(414,0,225,66));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(458,67,180,48));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(483,114,154,53));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(512,167,127,310));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(70,207,54,67));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(108,337,57,67));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(195,378,54,68));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(263,193,32,95));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(321,193,51,96));
				((MapTile)((ArrayList)layers.get(0)).get(4)).addObject(new Obj(295,193,26,66));

				((MapTile)((ArrayList)layers.get(0)).get(4)).addActionObject(new ActionObj(294,260,26,28,4,"Beech Hills_Houses,6,0,300,330"));

		// Outer index 1 holds the B tiles. B3 has the only seven-argument ActionObj in the area.
		// It passes code 7 and a trailing true, and its string has seven fields split by '|'
		// instead of commas, so that text follows a different layout from the code-4 strings. B4
		// and B5 get Obj entries only and no action objects.
		layers.add(new ArrayList());
			((ArrayList)layers.get(1)).add(new MapTile("imgmap/Beech hills/B1.png"));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(1,2,43,475));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(41,14,41,63));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(40,250,21,63));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(158,292,51,70));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(450,41,58,69));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(506,358,56,76));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(176,90,34,96));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(236,91,52,97));
				((MapTile)((ArrayList)layers.get(1)).get(0)).addObject(new Obj(210,91,25,70));

				((MapTile)((ArrayList)layers.get(1)).get(0)).addActionObject(new ActionObj(210,162,26,24,4,"Beech Hills_Houses,7,0,300,320"));
			((ArrayList)layers.get(1)).add(new MapTile("imgmap/Beech hills/B2.png"));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(56,21,55,70));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(237,38,56,71));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(499,24,57,72));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(106,346,395,133));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(30,298,56,69));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(16,403,55,63));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(548,315,58,72));
				((MapTile)((ArrayList)layers.get(1)).get(1)).addObject(new Obj(521,406,54,63));

				((MapTile)((ArrayList)layers.get(1)).get(1)).addActionObject(new ActionObj(169,41,16,28,1,"I love this part of town. The trees make it so beautiful. Some people say that there are places in the world where people got rid of all of the trees, but I don't believe that."));
			((ArrayList)layers.get(1)).add(new MapTile("imgmap/Beech hills/B3.png"));
				((MapTile)((ArrayList)layers.get(1)).get(2)).addObject(new Obj(65,25,53,70));
				((MapTile)((ArrayList)layers.get(1)).get(2)).addObject(new Obj(405,50,51,70));
				((MapTile)((ArrayList)layers.get(1)).get(2)).addObject(new Obj(156,296,52,64));
				((MapTile)((ArrayList)layers.get(1)).get(2)).addObject(new Obj(485,327,55,72));
				((MapTile)((ArrayList)layers.get(1)).get(2)).addObject(new Obj(67,386,52,66));

				//Health Well
				((MapTile)((ArrayList)layers.get(1)).get(2)).addActionObject(new ActionObj(275,200,34,29,7,"Well Water|This clear water is very pure and should replish much health.|2|100|0|true|50",true));
			((ArrayList)layers.get(1)).add(new MapTile("imgmap/Beech hills/B4.png"));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(58,20,56,67));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(237,39,56,67));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(499,20,58,72));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(30,299,58,66));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(0,403,130,74));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(79,364,445,58));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(524,371,53,106));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(550,319,53,66));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(497,421,25,17));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(158,437,10,9));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(230,442,9,9));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(310,453,12,9));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(387,444,12,10));
				((MapTile)((ArrayList)layers.get(1)).get(3)).addObject(new Obj(470,432,11,11));
			((ArrayList)layers.get(1)).add(new MapTile("imgmap/Beech hills/B5.png"));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(79,14,53,67));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(218,27,53,70));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(580,0,57,478));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(466,44,52,69));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(499,169,51,72));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(464,315,53,72));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(259,328,54,69));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(76,324,53,66));
				((MapTile)((ArrayList)layers.get(1)).get(4)).addObject(new Obj(158,395,56,67));

		// Outer index 2 holds the C tiles and is the last inner list, so outer indexes stop at 2.
		// C1 and C4 carry no code-4 entries; C1 has no action objects at all. The "Beech
		// Hills_Houses" entries on C2, C3 and C5 use the first integers 8, 9 and 10, which close
		// the 0 to 10 sequence started on A1.
		layers.add(new ArrayList());
			((ArrayList)layers.get(2)).add(new MapTile("imgmap/Beech hills/C1.png"));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(0,1,53,369));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(92,36,55,67));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(495,26,50,69));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(544,197,54,68));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(208,198,58,66));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(49,339,13,32));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(46,372,593,102));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(114,360,45,17));
				((MapTile)((ArrayList)layers.get(2)).get(0)).addObject(new Obj(2,370,44,105));
			((ArrayList)layers.get(2)).add(new MapTile("imgmap/Beech hills/C2.png"));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(17,13,55,65));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(40,156,51,68));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(105,0,395,193));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(247,191,33,98));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(303,191,56,99));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(110,223,58,64));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(0,369,639,109));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(485,207,51,65));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(485,194,13,14));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(522,15,53,70));
				((MapTile)((ArrayList)layers.get(2)).get(1)).addObject(new Obj(556,123,55,65));

				((MapTile)((ArrayList)layers.get(2)).get(1)).addActionObject(new ActionObj(280,192,22,96,4,"Beech Hills_Houses,8,0,300,330"));
			((ArrayList)layers.get(2)).add(new MapTile("imgmap/Beech hills/C3.png"));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(50,20,60,66));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(99,134,58,72));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(403,38,57,67));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(552,101,53,70));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(531,235,57,63));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(512,233,20,26));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(0,368,638,109));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(402,162,33,98));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(458,165,53,94));
				((MapTile)((ArrayList)layers.get(2)).get(2)).addObject(new Obj(433,163,25,67));

				((MapTile)((ArrayList)layers.get(2)).get(2)).addActionObject(new ActionObj(467,246,15,27,1,"I heard that the elder wants to talk to you. You should go see him."));

				((MapTile)((ArrayList)layers.get(2)).get(2)).addActionObject(new ActionObj(434,230,23,29,4,"Beech Hills_Houses,9,0,300,330"));
			((ArrayList)layers.get(2)).add(new MapTile("imgmap/Beech hills/C4.png"));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(76,145,56,150));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(0,371,639,108));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(75,0,53,100));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(233,33,57,66));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(219,80,20,20));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(215,158,24,25));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(235,137,56,64));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(132,233,390,62));
				((MapTile)((ArrayList)layers.get(2)).get(3)).addObject(new Obj(521,0,58,291));

				((MapTile)((ArrayList)layers.get(2)).get(3)).addActionObject(new ActionObj(340,61,14,23,1,"Many people come here to pray... I come here to be alone."));
			((ArrayList)layers.get(2)).add(new MapTile("imgmap/Beech hills/C5.png"));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(53,41,57,66));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(85,146,56,66));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(465,23,52,68));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(296,182,56,73));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(160,233,55,66));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(494,250,58,67));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(589,0,51,372));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(0,370,639,108));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(208,108,35,26));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(208,42,110,66));
				((MapTile)((ArrayList)layers.get(2)).get(4)).addObject(new Obj(264,109,53,26));

				((MapTile)((ArrayList)layers.get(2)).get(4)).addActionObject(new ActionObj(244,110,19,27,4,"Beech Hills_Houses,10,0,300,330"));

		// The area name becomes the file name, giving mapdata/Beech Hills.mpd. It has to match the
		// name other areas use when they point here, because the reader finds the file by that
		// name.
		saveArea("Beech Hills",layers,extras,musicPath);
	}

	/**
	 * The path is built by plain concatenation, so areaName keeps its spaces, giving
	 * "mapdata/Beech Hills.mpd". It must be a legal file name on the host system. The path is
	 * relative, so it resolves against the working directory of the process, and the mapdata
	 * directory must already exist because FileOutputStream does not create directories. Any
	 * existing file with that name is overwritten. writeObject serializes each object together
	 * with everything reachable from it, so MapTile, Obj, ActionObj and the objects their fields
	 * hold must all be Serializable.
	 */
	public static void saveArea(String areaName,ArrayList layers,ArrayList extras,String musicPath)
	{
		//Build file name
		String fileName = "mapdata/" + areaName + ".mpd";
		// Every IOException from opening, writing or closing lands in the one catch below. That
		// covers FileNotFoundException when mapdata is missing or the file cannot be created. It
		// also covers NotSerializableException, itself an IOException, when some object reachable
		// from layers cannot be serialized.
		try{
			//Prepare streams
			FileOutputStream fileOut = new FileOutputStream(fileName);
			// The ObjectOutputStream constructor writes the serialization stream header to the
			// file right away, before any object. A failure after this point can therefore leave a
			// file that holds a header but no complete area.
			ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);

			//Write objects
			objectOut.writeObject(layers);
			// The write order defines the file layout: layers first, then extras, then musicPath.
			// A reader using ObjectInputStream must call readObject three times in this same order
			// and cast each result to the matching type: ArrayList, ArrayList, String. Objects
			// shared between writes are written once and referenced afterwards, which keeps object
			// identity across the three calls.
			objectOut.writeObject(extras);
			// musicPath is stored as a String object holding "music/town.mid" here; the MIDI file
			// itself is not copied into the .mpd. The close call after it also flushes buffered
			// data and closes the underlying FileOutputStream, so the file is complete only once
			// close returns.
			objectOut.writeObject(musicPath);

			//Close the streams
			objectOut.close();
		}
		catch(IOException i)
		{
			// The exception is printed and the generator ends with status 1, as the file on disk
			// may be missing, empty or cut short partway through.
			System.out.println(i);
			// System.exit stops the whole JVM here, so after a failure saveArea never returns to
			// main and nothing after the call runs.
			System.exit(1);
		}
	}
}
