/*
 * Tests what the player meets on the map, all against the shared game of StartedGame, whose static
 * lists, cash and party carry over between tests, so tests that change the bag put it back. Before
 * each test the player stands at 300,240 on a blank tile; touch then adds one ActionObj under the
 * player and runs checkCollisions. Where a popup opens, a clickPopup thread is started before the
 * touch so it is waiting for the popup, and is joined afterwards.
 */
import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** What the player meets on the map: action objects, screen edges, E, the shop and the menu. */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ActionsTest extends StartedGame {

	@BeforeEach
	void middleOfAnEmptyTile() {
		// Loads the area to set the player at 300,240, then swaps in a tile with no objects and
		// clears hasBeenSaid so an earlier answer cannot silence this test's question.
		game.reloadArea("Beech Hills", 1, 2, 300, 240);
		game.localarea = new MapTile("imgmap/mapbg1.png");
		game.hasBeenSaid = false;
	}

	/** Puts the object under the player and lets the game look at it. */
	static ActionObj touch(ActionObj obj) {
		// An object at 295,235 sized 20 by 30 covers the player's point 300,240.
		game.localarea.addActionObject(obj);
		game.checkCollisions();
		return obj;
	}

	static void click(int x, int y) {
		// Moves the mouse first so the press on key 7 lands at that point.
		GameDriver.point(game.basic.getScreen(), x, y);
		game.pressedkeys[7].hit();
	}

	@Test
	void talkingShowsTheLines() {
		ActionObj elder = touch(new ActionObj(295, 235, 20, 30, 1, "Welcome to my home."));
		// The displayed text is the object's own list, not a copy.
		assertSame(elder.getArrayListDialog(), game.dispTXT);
		assertEquals("Welcome to my home.", game.dispTXT.get(0));
		// A blank tile takes the speaker away, so the next collision check clears the text.
		game.localarea = new MapTile("imgmap/mapbg1.png");
		game.checkCollisions();
		assertNull(game.dispTXT);
	}

	@Test
	void warpLeadsToItsAreaTileAndPlace() {
		touch(new ActionObj(295, 235, 20, 30, 4, "Valen Castle,2,4,300,300"));
		assertEquals("Valen Castle", game.areaname);
		assertEquals("imgmap/Valen Castle/E3.png", game.localarea.getBackground());
		assertEquals(300, game.sprites.get(0).getX());
		assertEquals(300, game.sprites.get(0).getY());
	}

	@Test
	void screenEdgeLeadsToTheNextTileUnlessItIsTheLast() {
		// At x 630 the player is at the right edge: tile 1 gives way to tile 2 with the player at
		// x 20, while tile 4, the last, drops "r" from the allowed directions instead.
		game.reloadArea("Beech Hills", 1, 2, 630, 240);
		game.checkCollisions();
		assertEquals(2, game.locx);
		assertEquals(20, game.sprites.get(0).getX());
		game.reloadArea("Beech Hills", 4, 2, 630, 240);
		game.checkCollisions();
		assertEquals(4, game.locx);
		assertFalse(game.alloweddirections.contains("r"));
	}

	@Test
	void eLoadsAMapByName() throws Exception {
		// The name is typed into the dialog key 6 opens; the dialog is handled on the update loop,
		// so the test runs the loop and polls areaname until the load is done.
		Thread answering = GameDriver.answer("Tempus Fields");
		game.pressedkeys[6].hit();
		game.move = true;
		Thread loop = new Thread(game.new UpdateLoop());
		loop.start();
		while (!"Tempus Fields".equals(game.areaname)) {
			Thread.sleep(20);
		}
		// Clearing move lets the loop end, so join returns.
		game.move = false;
		loop.join();
		GameDriver.finish(answering);
		assertEquals("imgmap/Tempus Fields/tf.png", game.localarea.getBackground());
		assertEquals(3, GameObject.monsters.size());
	}

	@Test
	void foundItemsAndEquipmentGoToTheBagUntilItIsFull() throws Exception {
		int bag = GameObject.items.size();
		Thread ok = GameDriver.clickPopup(game, 310, 235);
		ActionObj potion = touch(new ActionObj(295, 235, 20, 30, 7, "Potion|Heals|2|30|0|true|10", true));
		ok.join();
		assertEquals(bag + 1, GameObject.items.size());
		assertEquals("Potion", GameObject.items.get(bag).getName());
		assertTrue(potion.hasActed());

		int equipment = GameObject.equip.size();
		ok = GameDriver.clickPopup(game, 310, 235);
		touch(new ActionObj(295, 235, 20, 30, 8, "Dagger|Rusty|imgequip/asword.png|1|2|0|0|3|0|0|0|0|0|0|0|1|25", true));
		ok.join();
		assertEquals("Dagger", GameObject.equip.get(equipment).getName());

		// Fills the bag to 20; the ether is then refused, the count stays 20 and the object has
		// not acted, so it could be picked up later.
		while (GameObject.items.size() < 20) {
			GameObject.items.add(new Item("Rock", "", 0, 0, 0, 1));
		}
		ok = GameDriver.clickPopup(game, 310, 235);
		ActionObj ether = touch(new ActionObj(295, 235, 20, 30, 7, "Ether|Magic|5|10|0|true|10", true));
		ok.join();
		assertEquals(20, GameObject.items.size());
		assertFalse(ether.hasActed());
		// Removing at index bag until the size is back drops only what this test added.
		while (GameObject.items.size() > bag) {
			GameObject.items.remove(bag);
		}
	}

	@Test
	void foundMoneyIsAdded() throws Exception {
		int cash = GameObject.cash;
		Thread ok = GameDriver.clickPopup(game, 310, 235);
		touch(new ActionObj(295, 235, 20, 30, 10, "250", true));
		ok.join();
		assertEquals(cash + 250, GameObject.cash);
	}

	@Test
	void innTakesItsFeeAndHealsThePartyOnlyOnYes() throws Exception {
		// Lowered HP and MP make the inn's healing visible.
		GameObject.currentChar.get(0).setHP(1);
		GameObject.currentChar.get(2).setMP(0);
		int cash = GameObject.cash;
		// No is the right button of a one-line yes/no popup, Yes the left.
		Thread no = GameDriver.clickPopup(game, 310, 235);
		ActionObj desk = touch(new ActionObj(295, 235, 20, 30, 9, "25"));
		no.join();
		assertEquals(cash, GameObject.cash);
		assertEquals(1, GameObject.currentChar.get(0).getHP());
		// answered: not asked again while the player stays at the desk
		assertTrue(game.hasBeenSaid);

		// Stepping off the desk lets it ask again on the next touch.
		game.localarea = new MapTile("imgmap/mapbg1.png");
		game.checkCollisions();
		Thread yes = GameDriver.clickPopup(game, 250, 235);
		touch(desk);
		yes.join();
		// Only Yes charges the fee of 25 and refills HP and MP.
		assertEquals(cash - 25, GameObject.cash);
		assertEquals(GameObject.currentChar.get(0).getMaxHP(), GameObject.currentChar.get(0).getHP());
		assertEquals(GameObject.currentChar.get(2).getMaxMP(), GameObject.currentChar.get(2).getMP());
	}

	@Test
	void fixedBattleMonsterWaitsOnTheMapAndFightsOnce() {
		// The monster's box at 400,100 is away from the player at 300,240.
		ActionObj stick = new ActionObj(400, 100, 40, 40, 11, "Stickster|imgbat/monsters/StickSoldierRed.png|3|1", true);
		game.localarea.addActionObject(stick);
		// With firstRun set, the check only puts the monster's picture into drawUs; no battle
		// starts yet.
		GameObject.firstRun = true;
		game.checkCollisions();
		assertEquals(1, GameObject.drawUs.size());
		assertNull(game.pendingBattle);

		// 405,105 lies inside the 40 by 40 box, so the battle is queued and the picture removed.
		game.sprites.get(0).setX(405);
		game.sprites.get(0).setY(105);
		game.checkCollisions();
		assertEquals("Stickster", game.pendingBattle.get(0).getName());
		assertEquals(0, GameObject.drawUs.size());
		// After one fight the object queues no further battle.
		game.pendingBattle = null;
		game.checkCollisions();
		assertNull(game.pendingBattle);
	}

	@Test
	void lockedObjectLetsThroughOnlyTheHolderOfItsItem() {
		// as read from a map file: not the same String object as the item's name
		touch(new ActionObj(295, 235, 20, 30, 12, new String("Fish Canister")));
		// "lrud" means every direction stays open for the holder of the item.
		assertEquals("lrud", game.alloweddirections);
		game.localarea = new MapTile("imgmap/mapbg1.png");
		touch(new ActionObj(295, 235, 20, 30, 12, "Golden Key"));
		assertNotEquals("lrud", game.alloweddirections);
	}

	@Test
	void shopBuysAndSellsAtThreeQuarters() {
		game.initStore(1);
		int cash = GameObject.cash;
		int bag = GameObject.items.size();
		// Buying the first stock entry adds a Potion and costs 10.
		shop(100, 95);
		shop(400, 92);
		shop(70, 190);
		assertEquals(bag + 1, GameObject.items.size());
		assertEquals("Potion", GameObject.items.get(bag).getName());
		assertEquals(cash - 10, GameObject.cash);

		shop(100, 110);
		shop(400, 92);
		int price = GameObject.items.get(0).getPrice();
		shop(120, 190);
		assertEquals(bag, GameObject.items.size());
		// Selling pays price * 3 / 4 in integer arithmetic: a price of 10 pays 7.
		assertEquals(cash - 10 + price * 3 / 4, GameObject.cash);

		shop(30, 440);
		assertFalse(game.inStore);

		// A shop that stocks equipment alone sells it too.
		game.initStore(1);
		// With no items in stock, the first entry is equipment, a Sword.
		game.storeItems.clear();
		int pieces = GameObject.equip.size();
		shop(100, 95);
		shop(400, 92);
		shop(70, 190);
		assertEquals(pieces + 1, GameObject.equip.size());
		assertEquals("Sword", GameObject.equip.get(pieces).getName());
		// Removing the bought Sword leaves the equipment list as before.
		GameObject.equip.remove(pieces);
		shop(30, 440);
	}

	static void shop(int x, int y) {
		click(x, y);
		game.doStore();
		// Releasing after each pass makes every call a new press.
		game.pressedkeys[7].release();
	}

	@Test
	void menuEquipsAPieceOnAMemberAndTakesItOff() throws Exception {
		Characters bayel = GameObject.currentChar.get(1);
		Equipment armor = GameObject.equip.get(0);
		int defense = bayel.getDefense();
		// Set for the menu and restored at the end so later tests get the usual condition.
		game.pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
		game.menuStatus = 3;
		game.menusel = 0;
		GameDriver.point(game.basic.getScreen(), 300, 50);
		game.pressedkeys[5].hit();
		game.doMenu();
		game.pressedkeys[5].release();
		menu(100, 200);
		assertSame(armor, bayel.getArmor());
		assertEquals(defense + 10, bayel.getDefense());

		// Clicking the worn piece asks whether to take it off; Yes is the left button.
		Thread yes = GameDriver.clickPopup(game, 250, 235);
		menu(300, 195);
		yes.join();
		assertNull(bayel.getArmor());
		assertFalse(armor.isHeld());
		assertEquals(defense, bayel.getDefense());

		// A click just below the last piece picks none.
		game.menusel = 0;
		game.oldmenusel = -2;
		// Rows lie 15 pixels apart from y 87, so with n pieces this y falls just past the last
		// row.
		menu(500, 87 + 15 * GameObject.equip.size());
		assertEquals(0, game.menusel);

		// A selection the Items page left past the last piece starts again at the first.
		game.menusel = GameObject.equip.size();
		// Drawing resets a selection past the last piece to 0.
		game.doMenuDraw();
		assertEquals(0, game.menusel);
		game.pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
	}

	static void menu(int x, int y) {
		click(x, y);
		game.doMenu();
		game.pressedkeys[7].release();
	}
}
