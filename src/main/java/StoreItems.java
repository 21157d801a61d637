import java.util.ArrayList;

//This class stores all equipment and items available in stores
public class StoreItems
	{

	//Load all possible equipment for the given tier
	public static ArrayList<Equipment> loadEquipment(int tier)
		{
		// A new list is built on each call. Tier 1 differs from every other tier only in the last
		// argument, 50 instead of 10.
		ArrayList<Equipment> total = new ArrayList();
		
		if (tier == 1)
			{
			total.add(Equipment.makeWeapon("Sword", "A simple sword from Beech Hills", "imgequip/asword.png", 9, 5, 50));
			total.add(Equipment.makeArmor("Armor", "Some simple armor from Beech Hills", "imgequip/asword.png", 9, 5, 50));
			}
		else
			{
			total.add(Equipment.makeWeapon("Sword", "A simple sword from Beech Hills", "imgequip/asword.png", 9, 5, 10));
			total.add(Equipment.makeArmor("Armor", "Some simple armor from Beech Hills", "imgequip/asword.png", 9, 5, 10));
			}
		return total;
		}
	
	//Load all possible items for the given tier
	public static ArrayList<Item> loadItems(int tier)
		{
		// Every tier gets the same two items.
		ArrayList<Item> total = new ArrayList();
		
		if (tier == 1)
			{
			total.add(new Item("Potion", "Restores 30 Health Points", 2, 30, 0, 10));
			total.add(new Item("Ether", "Restore 10 Magic Points", 5, 10, 0, 10));
			}
		else
			{
			total.add(new Item("Potion", "Restores 30 Health Points", 2, 30, 0, 10));
			total.add(new Item("Ether", "Restore 10 Magic Points", 5, 10, 0, 10));
			}
		return total;
		}
	
	}
