/*
 * Saves and loads game data as Java-serialized lists. Map areas go to "mapdata/<name>.mpd", and
 * party items, equipment and characters go to "savedgames/<GameObject.user>/". loadArea keeps the
 * tile grid of the last area it read in static fields, so later calls for the same area only index
 * that grid, and getMapWidth/getMapHeight report its size. Every method catches I/O and
 * class-lookup errors and prints them instead of throwing. The load methods then return an empty
 * list, or the tile from the grid already held.
 */
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class FileIO{
	
	/**
	 * Name of the area whose tiles are in currAreaTiles. It starts as the text "null", so the
	 * first loadArea call with any other name reads from disk.
	 */
	static String currArea="null";
	/**
	 * Grid of rows: each element is an ArrayList of MapTile for one row, indexed by column.
	 */
	static ArrayList currAreaTiles = new ArrayList();
	static SuperImage images = new SuperImage();
//Creates a file of a game area so that it can be loaded later in the game.
public static void saveArea(String name,ArrayList area){
	// Writes an empty monster list, so the file still has the two objects loadArea reads before it
	// tries for music.
	System.out.println("A method is using the deprecated version of saveArea\nrandomBattles set to false for "+name);
	saveArea(name,area,new ArrayList());
}
public static void saveArea(String name,ArrayList area,ArrayList monsters){
	
try{
	// For example, name "town" gives "mapdata/town.mpd" relative to the working directory. An
	// existing file is overwritten.
	String areaName = "mapdata/"+name+".mpd";
	FileOutputStream saveFile = new FileOutputStream(areaName);
	ObjectOutputStream saveAreaFile = new ObjectOutputStream(saveFile);
		//Saving the area and the monster list to the file
		saveAreaFile.writeObject(area);
		// loadArea reads objects back in this exact order: tiles, then monsters, then optional
		// music. No music is written here, so loading this file leaves the current music playing.
		saveAreaFile.writeObject(monsters);
	saveAreaFile.close();
}catch(IOException i){
	System.out.println("Error in saving map: "+i);
}
}
	
	public static void saveItems(ArrayList<Item> items){
		// If the user's folder does not exist, the FileOutputStream constructor throws
		// FileNotFoundException, an IOException. It is printed and nothing is saved.
		String saveItems = "savedgames/"+GameObject.user+"/items.db";
		try{
		FileOutputStream saveData = new FileOutputStream(saveItems);
		ObjectOutputStream writeItems = new ObjectOutputStream(saveData);
		writeItems.writeObject(items);
		writeItems.close();
	}catch(IOException i){
	    System.out.println("Error in saving items: "+i);
	}
	}
	
		public static void saveEquipment(ArrayList<Equipment> equipment){
		String saveItems = "savedgames/"+GameObject.user+"/equip.db";
		try{
		FileOutputStream saveData = new FileOutputStream(saveItems);
		ObjectOutputStream writeItems = new ObjectOutputStream(saveData);
		writeItems.writeObject(equipment);
		writeItems.close();
	}catch(IOException i){
	    System.out.println("Error in saving equipment: "+i);
	}
	}
	
	public static ArrayList<Item> loadItems(){
		// Starts as an empty list and is only replaced when the whole read succeeds, so a missing
		// or unreadable file yields an empty inventory rather than null.
		ArrayList<Item> items = new ArrayList<Item>();
		try{
		String loadItems = "savedgames/"+GameObject.user+"/items.db";
		FileInputStream loadData = new FileInputStream(loadItems);
		ObjectInputStream readItems = new ObjectInputStream(loadData);
		items=(ArrayList<Item>) readItems.readObject();
		readItems.close();
		} catch(IOException i){
		    System.out.println("Error in loading items: "+i);
		}
		catch(ClassNotFoundException c){
	    System.out.println("Error in loading items: "+c);
	}
		return items;
	}

	public static ArrayList<Equipment> loadEquipment(){
		ArrayList<Equipment> equip = new ArrayList<Equipment>();
		try{
		String loadItems = "savedgames/"+GameObject.user+"/equip.db";
		FileInputStream loadData = new FileInputStream(loadItems);
		ObjectInputStream readItems = new ObjectInputStream(loadData);
		equip=(ArrayList<Equipment>) readItems.readObject();
		readItems.close();
		} catch(IOException i){
		    System.out.println("Error in loading equipment: "+i);
		}
		catch(ClassNotFoundException c){
	    System.out.println("Error in loading equipment: "+c);
	}
		return equip;
	}
	
	public static void saveCharacters(ArrayList<Characters> characters){
		// Same per-user folder as items.db and equip.db; the same missing-folder handling applies.
		String saveChars = "savedgames/"+GameObject.user+"/characters.db";
		try{
		FileOutputStream saveData = new FileOutputStream(saveChars);
		ObjectOutputStream writeChars = new ObjectOutputStream(saveData);
		writeChars.writeObject(characters);
		writeChars.close();
	}catch(IOException i){
	    System.out.println("Error in saving characters: "+i);
	}
	}
	
	public static ArrayList<Characters> loadCharacters(){
		// An empty party list is returned if the file is absent or cannot be deserialized.
		ArrayList<Characters> characters = new ArrayList<Characters>();
		try{
		String loadChars = "savedgames/"+GameObject.user+"/characters.db";
		FileInputStream loadData = new FileInputStream(loadChars);
		ObjectInputStream readChar = new ObjectInputStream(loadData);
		characters=(ArrayList<Characters>) readChar.readObject();
		readChar.close();
		} catch(IOException i){
		    System.out.println("Error in loading characters: "+i);
		}
		catch(ClassNotFoundException c){
	    System.out.println("Error in loading characters: "+c);
	}
		return characters;
	}
	
	//Loads a game map into the program so that it can be used to populate the game map panel.
	public static MapTile loadArea(String area,int column,int row,SuperImage images){
		// Reset on every call, even when the area is already loaded and nothing is read from disk.
		GameObject.drawUs = new ArrayList<>();
		GameObject.firstRun = true;
		
		// Cache check: the file is read only when a different area is requested, so per-tile
		// lookups for one area reuse the grid in memory.
		if(!currArea.equals(area)){
		try{
			//Gets the files from the proper area.
			String areaName = "mapdata/"+area+".mpd";
			FileInputStream loadFile = new FileInputStream(areaName);
			ObjectInputStream loadAreaFile = new ObjectInputStream(loadFile);
			//Gets the tile list
			currAreaTiles = (ArrayList)loadAreaFile.readObject();
			//Gets the monster list
			GameObject.setMonsters((ArrayList)loadAreaFile.readObject());
			//Gets the name of the music; a map written with its tiles and monsters alone keeps the
			//music that plays
			try{
			GameObject.setMusic((String)loadAreaFile.readObject());
			}catch(EOFException e){
			}
			loadAreaFile.close();
			// Updated only after all reads succeed, so a failed load is attempted again on the
			// next call for that area.
			currArea = area;
		}catch(IOException i){
		    System.out.println(i);
		}catch(ClassNotFoundException c){
	    System.out.println(c);
		}
	}
			// Row selects the inner list and column the tile within it. For example, row 2 and
			// column 5 return currAreaTiles.get(2).get(5).
			return (MapTile)((ArrayList)(currAreaTiles.get(row))).get(column);
	}//End load area
	
public static int getMapWidth(){
	// Width is taken from row 0, assuming every row has the same length. With no rows loaded,
	// get(0) throws IndexOutOfBoundsException.
	return ((ArrayList)(currAreaTiles.get(0))).size();
}
public static int getMapHeight(){
	return currAreaTiles.size();
}
}
