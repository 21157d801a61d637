/*
 * Builds the interior maps of the Beech Hills houses as one area made of eleven tiles, then
 * serializes that area with an empty extras list and a music path into one file under mapdata. The
 * main method fills the nested lists in a fixed order: each tile is added, then its blocking
 * objects, then its action objects, always through index 0 of the outer list and the tile's
 * position in the inner list. The saveArea method writes the three values in sequence with Java
 * object serialization, so whatever loads the file must read them back in that same order. Nothing
 * here runs beyond building and writing; the whole program ends after one save.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Holds only static methods and no state, so it runs as a standalone generator whose single
 * product is the map file.
 */
public class Beech_Hills_Houses {
    

    /**
     * Ignores its arguments; every tile, coordinate and string is a literal, so changing a house
     * means editing this method and running it again to rewrite the file.
     */
    public static void main( String[] args )
    {
        // The outer list holds areas and each inner list holds tiles; only one area, at index 0,
        // is ever created below.
        ArrayList<ArrayList<MapTile>> areas = new ArrayList<>();
        // Stays empty and is written as the second serialized object, the traders parameter of
        // saveArea; keeping it in the file keeps the three-object layout intact.
        ArrayList extras = new ArrayList<>();
        // Written as the third serialized object, after the areas and the extras list.
        String music = "music/town.mid";

        // Must run before any tile is added, since every later call reaches the tiles through
        // areas.get(0).
        areas.add(new ArrayList<MapTile>());

        // Becomes tile 0; each tile's index is its position in add order, so inserting a tile
        // above another shifts every later get(n) by one and sends objects to the wrong house.
        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H1.png"));

        // Objects added without a trailing label, here and on later tiles, are kept like the
        // labelled ones; their four values follow the same pattern as the walls and furniture.
        areas.get(0).get(0).addObject(new Obj(42, 190, 2, 1));
        areas.get(0).get(0).addObject(new Obj(29, 45, 18, 400));//left wall 
        areas.get(0).get(0).addObject(new Obj(592, 41, 14, 401));//right wall 
        areas.get(0).get(0).addObject(new Obj(45, 434, 237, 16));//wall 
        areas.get(0).get(0).addObject(new Obj(331, 434, 276, 22));//wall 
        areas.get(0).get(0).addObject(new Obj(48, 42, 544, 57));//top wall
        areas.get(0).get(0).addObject(new Obj(157, 120, 32, 41));//bed
        areas.get(0).get(0).addObject(new Obj(189, 126, 14, 22));//bed
        areas.get(0).get(0).addObject(new Obj(577, 126, 16, 35));//desk left
        areas.get(0).get(0).addObject(new Obj(577, 198, 17, 36));//desk right
        areas.get(0).get(0).addObject(new Obj(576, 278, 18, 36));//desk right
        areas.get(0).get(0).addObject(new Obj(45, 229, 34, 36));//couch top
        areas.get(0).get(0).addObject(new Obj(368, 124, 65, 46));//table
        areas.get(0).get(0).addObject(new Obj(48, 278, 31, 48));//left desk
        areas.get(0).get(0).addObject(new Obj(78, 281, 16, 17));

        // Code 1 entries carry a line of plain text as their last argument; this tile has one.
        areas.get(0).get(0).addActionObject(new ActionObj(291, 270, 18, 28, 1, "Uh, hi... could you please leave? I wouldn't mind talking to you normally, but this is my house and I'd like to be alone."));

        // Every tile ends with exactly one code 4 entry whose text is the name Beech Hills
        // followed by four comma-separated integers, which differ per tile. Its first value lines
        // up with the walls beside it: 45 + 237 from the wall two lines above is 282, and 282 + 48
        // is 330, one short of the next wall's 331.
        areas.get(0).get(0).addActionObject(new ActionObj(282, 434, 48, 17, 4, "Beech Hills,0,0,435,150"));

        //-----------------------

        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H2.png"));

        // Tile 1; objects are added to get(1), which exists only because the H2 tile was appended
        // right after tile 0.
        areas.get(0).get(1).addObject(new Obj(88, 126, 39, 264));//left wall 
        areas.get(0).get(1).addObject(new Obj(71, 84, 440, 92));//top wall extra 
        areas.get(0).get(1).addObject(new Obj(511, 85, 22, 273));//right wall 
        areas.get(0).get(1).addObject(new Obj(482, 176, 30, 64));//bed 
        areas.get(0).get(1).addObject(new Obj(465, 222, 18, 15));//night stand 
        areas.get(0).get(1).addObject(new Obj(226, 175, 60, 46));//stove 
        areas.get(0).get(1).addObject(new Obj(383, 174, 79, 15));//counter 
        areas.get(0).get(1).addObject(new Obj(124, 176, 34, 64));//piano 
        areas.get(0).get(1).addObject(new Obj(159, 226, 16, 16));
        areas.get(0).get(1).addObject(new Obj(499, 339, 16, 16));
        areas.get(0).get(1).addObject(new Obj(122, 337, 16, 17));
        areas.get(0).get(1).addObject(new Obj(329, 354, 184, 16));//wall right 
        areas.get(0).get(1).addObject(new Obj(126, 353, 156, 16));//wall left 

        // Two code 1 entries share this tile; each keeps its own four values and text, and they
        // are stored in the order added.
        areas.get(0).get(1).addActionObject(new ActionObj(271, 192, 13, 28, 1, "As much as I like this town, sometimes I wish I lived somewhere bigger. I want to meet new people every day, instead of just seeing the same ones day after day."));
        areas.get(0).get(1).addActionObject(new ActionObj(226, 196, 14, 25, 1, "My brother is such a weird person. He thinks that big cities are so cool and wants to live in one some day. I'm perfectly happy here, where I'm safe and I know everyone. They say twins are perfectly alike but I don't think that's true."));
        // Same arithmetic as the first tile: the left wall's 126 + 156 gives 282, and 282 + 48 is
        // 330, just past the right wall's 329.
        areas.get(0).get(1).addActionObject(new ActionObj(282, 362, 48, 15, 4, "Beech Hills,1,0,180,110"));

        //-----------------------

        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H3.png"));

        // Tile 2 follows the same layout as tile 1, with a left wall, two lower walls split by the
        // gap for the code 4 entry, a right wall and a top wall.
        areas.get(0).get(2).addObject(new Obj(93, 126, 34, 238));//left wall 
        areas.get(0).get(2).addObject(new Obj(119, 353, 164, 25));//wall left 
        areas.get(0).get(2).addObject(new Obj(330, 353, 186, 22));//wall right
        areas.get(0).get(2).addObject(new Obj(512, 124, 10, 230));//right wall 
        areas.get(0).get(2).addObject(new Obj(111, 98, 402, 78));//top wall
        areas.get(0).get(2).addObject(new Obj(222, 173, 31, 10));
        areas.get(0).get(2).addObject(new Obj(380, 176, 33, 8));
        areas.get(0).get(2).addObject(new Obj(424, 188, 12, 13));
        areas.get(0).get(2).addObject(new Obj(128, 191, 20, 30));
        areas.get(0).get(2).addObject(new Obj(278, 217, 60, 28));
        areas.get(0).get(2).addObject(new Obj(294, 245, 31, 12));
        areas.get(0).get(2).addObject(new Obj(481, 315, 31, 42));

        // The single code 1 entry of this tile carries its text; the values before it differ from
        // the other tiles' entries.
        areas.get(0).get(2).addActionObject(new ActionObj(149, 183, 45, 53, 1, "Sorry my house isn't in the best of shape. I haven't been feeling my best."));
        areas.get(0).get(2).addActionObject(new ActionObj(282, 359, 48, 18, 4, "Beech Hills,1,0,415,130"));
        
        //-----------------------
        
        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/Inn.png"));
        
        areas.get(0).get(3).addObject(new Obj(512, 125, 18, 249)); //right wall
        areas.get(0).get(3).addObject(new Obj(330, 353, 182, 16)); //wall 
        areas.get(0).get(3).addObject(new Obj(126, 353, 156, 14)); //wall
        areas.get(0).get(3).addObject(new Obj(104, 119, 23, 235)); //left wall
        areas.get(0).get(3).addObject(new Obj(118, 110, 396, 66)); //top wall
        areas.get(0).get(3).addObject(new Obj(119, 167, 111, 45)); //desk
        areas.get(0).get(3).addObject(new Obj(353, 172, 161, 35)); //desk
        
        // Code 9 appears only on this tile, and its text argument is a number written as a string,
        // "25".
        areas.get(0).get(3).addActionObject(new ActionObj(304, 237, 45, 29, 9, "25"));
        
        // The code 4 entry has the same first value, 282, and width, 48, as tile 2's, as the lower
        // walls here leave the same gap.
        areas.get(0).get(3).addActionObject(new ActionObj(282, 359, 48, 18, 4, "Beech Hills,2,0,80,120"));
        
        //-----------------------
        
        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/Store.png"));
        
        // Tile 4 has the most labelled blocking objects of the tiles, twelve, several of them
        // small pieces along the left wall.
        areas.get(0).get(4).addObject(new Obj(112, 84, 15, 272)); //Left wall
        areas.get(0).get(4).addObject(new Obj(124, 331, 19, 24)); //left wall stuff
        areas.get(0).get(4).addObject(new Obj(125, 275, 18, 22)); //left wall stuff
        areas.get(0).get(4).addObject(new Obj(127, 235, 17, 24)); //left wall stuff
        areas.get(0).get(4).addObject(new Obj(125, 123, 33, 117)); //left wall door and desk
        areas.get(0).get(4).addObject(new Obj(479, 162, 43, 211)); //right desk
        areas.get(0).get(4).addObject(new Obj(105, 100, 410, 75)); //top wall
        areas.get(0).get(4).addObject(new Obj(221, 172, 32, 46)); //lower left desk
        areas.get(0).get(4).addObject(new Obj(297, 170, 35, 48)); //lower center desk
        areas.get(0).get(4).addObject(new Obj(377, 175, 35, 43)); //lower right desk
        areas.get(0).get(4).addObject(new Obj(123, 353, 160, 18)); //wall left
        areas.get(0).get(4).addObject(new Obj(331, 353, 150, 16)); //wall right
        
        // The comment names this code 1 entry the shopkeeper; its text is stored exactly as
        // written.
        areas.get(0).get(4).addActionObject(new ActionObj(252, 176, 45, 40, 1, "Thank you for coming to our store! We appreciate your buisness. ")); //shopkeeper
        // Code 6 appears only here, with the numeric string "1" as its text.
        areas.get(0).get(4).addActionObject(new ActionObj(332, 176, 45, 41, 6, "1")); //shop
        
        // Starts at 283 rather than 282, still inside the gap: 123 + 160 from the left wall is
        // 283, and 283 + 48 is 331, equal to the right wall's first value.
        areas.get(0).get(4).addActionObject(new ActionObj(283, 359, 48, 22, 4, "Beech Hills,2,0,525,120"));
        
        //-----------------------

        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/Elder.png"));

        // Tile 5 is wider than most: its top wall's 36 + 557 reaches 593, close to the right wall
        // starting at 592.
        areas.get(0).get(5).addObject(new Obj(36, 104, 557, 75)); //top wall
        areas.get(0).get(5).addObject(new Obj(88, 179, 32, 27)); //TV
        areas.get(0).get(5).addObject(new Obj(35, 177, 12, 176)); //left wall
        areas.get(0).get(5).addObject(new Obj(47, 354, 42, 16)); //wall
        areas.get(0).get(5).addObject(new Obj(138, 353, 454, 17)); //wall
        areas.get(0).get(5).addObject(new Obj(592, 174, 20, 191)); //right wall
        areas.get(0).get(5).addObject(new Obj(46, 214, 17, 59)); //left table
        areas.get(0).get(5).addObject(new Obj(236, 195, 30, 40)); //kitchen table
        areas.get(0).get(5).addObject(new Obj(221, 203, 59, 22)); //kitchen table
        areas.get(0).get(5).addObject(new Obj(306, 179, 8, 144)); //kitchen wall
        areas.get(0).get(5).addObject(new Obj(314, 179, 277, 108)); //kitchen wall
        
        // This code 1 entry holds the longest text in the file; as a plain string it is serialized
        // in full whatever its length.
        areas.get(0).get(5).addActionObject(new ActionObj(163, 207, 15, 26, 1, "Welcome to my home. I'm certain you are wondering why I wished to contact you. I'm afraid I have some bad news. Bayel, your sister was kidnapped, and is being held in the castle north of here. I am afraid there is nothing I can do about this. You will need to save her yourselves. Be sure to buy yourselves some weaponry and armor before you leave.")); //elder
        // Unlike the others, this code 4 entry sits at 89: the wall before it gives 47 + 42 = 89,
        // and 89 + 48 = 137 stops one short of the next wall's 138.
        areas.get(0).get(5).addActionObject(new ActionObj(89, 358, 48, 12, 4, "Beech Hills,3,0,255,130"));
        
        //-----------------------

        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H7.png"));

        // Tile 6 is built the same way, with only eight blocking objects.
        areas.get(0).get(6).addObject(new Obj(111, 107, 407, 68)); //top wall
        areas.get(0).get(6).addObject(new Obj(194, 174, 47, 5)); //bed
        areas.get(0).get(6).addObject(new Obj(127, 305, 32, 49)); //wardrobe
        areas.get(0).get(6).addObject(new Obj(295, 201, 29, 15)); //night stand
        areas.get(0).get(6).addObject(new Obj(76, 160, 51, 197)); //left wall
        areas.get(0).get(6).addObject(new Obj(125, 353, 158, 7)); //door left
        areas.get(0).get(6).addObject(new Obj(331, 353, 184, 8)); //door right
        areas.get(0).get(6).addObject(new Obj(513, 159, 17, 215)); //right wall

        // The only code 1 entry of this tile; it is added before the code 4 entry, as on every
        // tile that has both.
        areas.get(0).get(6).addActionObject(new ActionObj(295, 214, 31, 27, 1, "I will be gone a long time. Please leave the house alone."));

        // Its height value is 10, smaller than the 12 to 22 used by the other code 4 entries.
        areas.get(0).get(6).addActionObject(new ActionObj(283, 359, 47, 10, 4, "Beech Hills,4,0,305,310"));
        
        //-----------------------
        
        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H8.png"));

        // Tile 7 has no code 1 entry, so its only action object is the code 4 entry added last.
        areas.get(0).get(7).addObject(new Obj(111, 126, 16, 238)); //left wall 
        areas.get(0).get(7).addObject(new Obj(114, 353, 169, 17)); //wall left
        areas.get(0).get(7).addObject(new Obj(330, 353, 204, 18)); //wall right
        areas.get(0).get(7).addObject(new Obj(512, 126, 54, 251)); //right wall 
        areas.get(0).get(7).addObject(new Obj(114, 119, 403, 57)); //top wall
        areas.get(0).get(7).addObject(new Obj(120, 164, 39, 70)); //tv stand
        areas.get(0).get(7).addObject(new Obj(159, 173, 48, 16)); 
        areas.get(0).get(7).addObject(new Obj(429, 172, 51, 17)); //left couch
        areas.get(0).get(7).addObject(new Obj(479, 176, 34, 59)); //right couch
        areas.get(0).get(7).addObject(new Obj(498, 338, 16, 16)); //plant
        areas.get(0).get(7).addObject(new Obj(123, 338, 17, 16)); //plant
        areas.get(0).get(7).addObject(new Obj(285, 206, 58, 61)); //coffee table
        
        // The second integer in the text is 1 here, where tiles 0 to 6 use 0.
        areas.get(0).get(7).addActionObject(new ActionObj(282, 357, 48, 15, 4, "Beech Hills,0,1,220,210"));
                
        //-----------------------

        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H9.png"));
        
        // Tile 8 again has only blocking objects and one code 4 entry.
        areas.get(0).get(8).addObject(new Obj(127, 353, 156, 16)); //wall left 
        areas.get(0).get(8).addObject(new Obj(331, 353, 183, 16)); //wall right 
        areas.get(0).get(8).addObject(new Obj(512, 127, 17, 228)); //right wall 
        areas.get(0).get(8).addObject(new Obj(108, 124, 19, 228)); //left wall 
        areas.get(0).get(8).addObject(new Obj(124, 115, 389, 61)); //top wall 
        areas.get(0).get(8).addObject(new Obj(155, 172, 52, 17)); //tv stand 
        areas.get(0).get(8).addObject(new Obj(124, 169, 35, 65)); //piano 
        areas.get(0).get(8).addObject(new Obj(430, 176, 50, 14)); //left couch
        areas.get(0).get(8).addObject(new Obj(480, 179, 32, 56)); //right couch
        areas.get(0).get(8).addObject(new Obj(284, 203, 59, 64)); //table
        
        // Width 49, one more than most code 4 entries; 282 + 49 is 331, equal to the right wall's
        // first value.
        areas.get(0).get(8).addActionObject(new ActionObj(282, 359, 49, 16, 4, "Beech Hills,1,2,290,310"));

        //-----------------------

        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H10.png"));
        
        // Tile 9 has the fewest blocking objects, eight, and no code 1 entry.
        areas.get(0).get(9).addObject(new Obj(118, 116, 398, 60)); //top wall
        areas.get(0).get(9).addObject(new Obj(436, 175, 32, 32)); //kitchen left
        areas.get(0).get(9).addObject(new Obj(296, 196, 31, 15)); //kitchen right
        areas.get(0).get(9).addObject(new Obj(126, 175, 32, 15)); //kitchen left
        areas.get(0).get(9).addObject(new Obj(115, 173, 12, 184)); //left wall
        areas.get(0).get(9).addObject(new Obj(116, 354, 166, 16)); //wall left
        areas.get(0).get(9).addObject(new Obj(331, 354, 193, 15)); //wall right
        areas.get(0).get(9).addObject(new Obj(513, 172, 27, 189)); //right wall
        
        // Width 50 starting at 281: the left wall's 116 + 166 is 282, and 281 + 50 is 331, the
        // right wall's first value.
        areas.get(0).get(9).addActionObject(new ActionObj(281, 359, 50, 19, 4, "Beech Hills,2,2,442,280"));
        
        //-----------------------

        areas.get(0).add(new MapTile("imgmap/Beech hills/Houses/H10.png"));        
        
        // Tile 10, the last; its index must stay 10 for every get(10) call below to reach it.
        areas.get(0).get(10).addObject(new Obj(89, 98, 38, 257)); //left wall 
        areas.get(0).get(10).addObject(new Obj(120, 354, 163, 17)); //wall left 
        areas.get(0).get(10).addObject(new Obj(330, 354, 185, 14)); //wall right 
        areas.get(0).get(10).addObject(new Obj(512, 118, 42, 261)); //right wall 
        areas.get(0).get(10).addObject(new Obj(120, 81, 398, 95)); //top wall
        areas.get(0).get(10).addObject(new Obj(435, 177, 34, 29)); //table
        areas.get(0).get(10).addObject(new Obj(292, 194, 36, 17)); //table
        areas.get(0).get(10).addObject(new Obj(123, 172, 37, 20)); //desk
        
        // The final code 4 entry; its text has first integer 4 and second 2.
        areas.get(0).get(10).addActionObject(new ActionObj(281, 359, 50, 19, 4, "Beech Hills,4,2,250,160"));
        
        // The name becomes part of the file name: mapdata/Beech Hills_Houses.mpd.
        saveArea("Beech Hills_Houses", areas, extras, music);
    } 
    
    /**
     * Takes raw ArrayList types, so any lists are accepted at compile time; the only check on
     * their contents happens when serialization meets an element it cannot write.
     */
    public static void saveArea(String name, ArrayList newArea, ArrayList traders, String track) {
        // The path is relative to the working directory and uses a / separator. The
        // mapdata directory must already exist, or FileOutputStream throws. An existing file of
        // the same name is overwritten.
        String fileName = "mapdata/" + name + ".mpd";
        try {
            // Opening the stream creates or truncates the file before anything is written, so a
            // failure later leaves a partial file behind.
            FileOutputStream fileOut = new FileOutputStream(fileName);
            // Writes the serialization stream header at once, before any object.
            ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
            // Serializes the nested lists and every element reachable from them; an object
            // reachable more than once is written once and later referenced.
            objOut.writeObject(newArea);
            objOut.writeObject(traders);
            objOut.writeObject(track);
            // Flushes the buffered object data and closes the underlying file stream as well;
            // without it the written objects could stay in the buffer and never reach the file.
            objOut.close();
        } catch (IOException e) {
            // Any IOException, including a missing directory or a non-serializable object, is
            // printed and ends the generator with status 1, as the file may be absent or incomplete.
            System.out.println(e);
            System.exit(1);
        }
    }   

}
